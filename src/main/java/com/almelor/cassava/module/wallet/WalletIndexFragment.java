/*
 * Shows the same two-tab wallet view as the activity, but as a fragment. Views are looked up
 * inside mViewGroup, and the pages live in the child fragment manager, so they belong to this
 * fragment rather than to the host activity. initView adds the off-chain and on-chain pages and
 * wires the pager. It then attaches tab handlers that skip a repeated tap, reset both tabs through
 * clearState, highlight the tapped tab, and switch the pager. hasSelected, which starts on the
 * left-tab marker, is the state those handlers share, and initViewPager is called last with the
 * configured pager.
 */
package com.almelor.cassava.module.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.CommunitiesViewPagerAdapter;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class WalletIndexFragment extends BaseFragment {

        int SEARCH_TASKS_SELECTED = 200;
        int SEARCH_COMMUNITIES_SELECTED = 201;
        String PAGE_INDEX = "page_index";
        private TextView leftTab;
        private TextView rightTab;

        private NoScrollViewPager viewPager;

        private List<Fragment> fragmentList = new ArrayList<>();

        private int index;
        private int hasSelected = SEARCH_TASKS_SELECTED;


        @Override
        protected void initData(Bundle savedInstanceState) {

        }

        @Override
        protected int getContentLayout() {
                return R.layout.fragment_wallet_index_layout;
        }

        @Override
        protected void initView() {

                fragmentList.add(new OffChainWalletFragment());
                fragmentList.add(new NewOnChainFragment());

                leftTab = mViewGroup.findViewById(R.id.nav_tasks);
                rightTab = mViewGroup.findViewById(R.id.nav_communities);

                viewPager = mViewGroup.findViewById(R.id.wallet_view_pager);
                // getChildFragmentManager is used because these pages are nested inside this
                // fragment. Page 0 is off-chain and page 1 is on-chain, matching the order in
                // which they are added above.
                CommunitiesViewPagerAdapter walletViewPagerAdapter = new CommunitiesViewPagerAdapter(fragmentList, getChildFragmentManager());
                viewPager.setNoScroll(true);
                viewPager.setAdapter(walletViewPagerAdapter);

                leftTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // A repeated tap on the left tab returns here; because hasSelected
                                // starts with this marker, the left tab's first tap does too.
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

                                // clearState runs before the right tab is styled; reversing the
                                // order would wipe out the highlight just applied.
                                clearState();
                                rightTab.setTextColor(getResources().getColor(R.color.white));
                                rightTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_righe_selected));
                                viewPager.setCurrentItem(1);
                        }
                });

                initViewPager(viewPager);

        }

        /**
         * Resets both tabs to green text with no background, just before a handler highlights one
         * of them.
         */
        private void clearState() {
                leftTab.setTextColor(getResources().getColor(R.color.color_32BE4B));
                rightTab.setTextColor(getResources().getColor(R.color.color_32BE4B));

                leftTab.setBackground(null);
                rightTab.setBackground(null);
        }

        private void initViewPager(NoScrollViewPager viewPager) {
        }

}
