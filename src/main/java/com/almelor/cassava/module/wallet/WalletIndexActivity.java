/*
 * Builds the credits wallet screen: a title bar with a back arrow, two tab labels, and a pager
 * holding an off-chain page and an on-chain page. initView creates all of it. Each tab's click
 * handler first checks hasSelected and returns if that tab is already current. Otherwise it
 * records the new tab, resets both tabs through clearState, styles the tapped tab white on its
 * selected background, and moves the pager. hasSelected is the only state the handlers share, and
 * clearState must run before the new styling or it would erase it.
 */
package com.almelor.cassava.module.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.CommunitiesViewPagerAdapter;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityWalletIndexLayoutBinding;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class WalletIndexActivity extends BaseActivity {

        private ActivityWalletIndexLayoutBinding binding;

        /**
         * Marker values stored in hasSelected, 200 for the left tab and 201 for the right; only
         * the fact that they differ matters to the handlers.
         */
        int SEARCH_TASKS_SELECTED = 200;
        int SEARCH_COMMUNITIES_SELECTED = 201;

        String PAGE_INDEX = "page_index";

        private TextView leftTab;
        private TextView rightTab;

        private NoScrollViewPager viewPager;

        private List<Fragment> fragmentList = new ArrayList<>();

        private int index;
        /**
         * Starts on the left-tab marker, so a first tap on the left tab returns early and changes
         * nothing until the right tab has been tapped.
         */
        private int hasSelected = SEARCH_TASKS_SELECTED;
        @Override
        protected int getContentLayout() {
                return R.layout.activity_wallet_index_layout;
        }

        @Override
        protected void initDate(Bundle savedInstanceState) {

        }

        @Override
        protected void initView(Bundle savedInstanceState) {
                SystemBarUtils.setStatusBarColor(this, R.color.color_F5F5F5, true);
                // The binding is created from getContentLayout's layout; the app bar is reached
                // through it, while the tabs and pager are looked up with findViewById.
                binding = DataBindingUtil.setContentView(this, getContentLayout());
                // AppBar
                binding.appBar.getRoot().setBackgroundResource(R.color.color_F5F5F5);
                binding.appBar.appBarTitle.setText("Credits");

                // The back arrow only finishes this activity, returning to whatever screen started
                // it.
                binding.appBar.leftArror.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                WalletIndexActivity.this.finish();
                        }
                });

                // Order matters: the adapter receives this list, and the tab handlers ask for page
                // 0 for the off-chain wallet and page 1 for the on-chain one.
                fragmentList.add(new OffChainWalletFragment());
                fragmentList.add(new NewOnChainFragment());

                leftTab = findViewById(R.id.nav_tasks);
                rightTab = findViewById(R.id.nav_communities);

                viewPager = findViewById(R.id.wallet_view_pager);

                // The pages are managed by the activity's own fragment manager, since the activity
                // hosts them directly.
                CommunitiesViewPagerAdapter walletViewPagerAdapter = new CommunitiesViewPagerAdapter(fragmentList, getSupportFragmentManager());
                // With this flag set, the page changes made in this class come from setCurrentItem
                // in the two tab handlers.
                viewPager.setNoScroll(true);
                viewPager.setAdapter(walletViewPagerAdapter);


                leftTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // Tapping the already-current tab is a no-op, so its style and the
                                // pager page are not reapplied.
                                if (hasSelected == SEARCH_TASKS_SELECTED) {
                                        return;
                                }

                                hasSelected = SEARCH_TASKS_SELECTED;
                                clearState();

                                leftTab.setTextColor(getResources().getColor(R.color.white));
                                leftTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_left_selected));

                                viewPager.setCurrentItem(0);
                        }
                });

                rightTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                if (hasSelected == SEARCH_COMMUNITIES_SELECTED) {
                                        return;
                                }

                                hasSelected = SEARCH_COMMUNITIES_SELECTED;

                                clearState();
                                rightTab.setTextColor(getResources().getColor(R.color.white));
                                rightTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_righe_selected));
                                viewPager.setCurrentItem(1);
                        }
                });
        }


        /**
         * Puts both tabs back in the unselected look, green text and no background. The handlers
         * call it first and then style only the tapped tab, so exactly one tab ends up
         * highlighted.
         */
        private void clearState() {
                leftTab.setTextColor(getResources().getColor(R.color.color_32BE4B));
                rightTab.setTextColor(getResources().getColor(R.color.color_32BE4B));

                leftTab.setBackground(null);
                rightTab.setBackground(null);
        }

}
