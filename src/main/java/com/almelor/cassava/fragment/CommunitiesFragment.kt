/*
 * Shows community lists under three tab labels that switch a pager between three
 * CommunityItemFragment pages, each created with a different sort key. Each tap goes through
 * onClick to one handler per tab. That handler returns early if its tab is already recorded in
 * hasSelected. Otherwise it records the tab, greys out every tab through clearState, highlights
 * its own tab, moves the pager to the matching page and logs the click. initView has to run before
 * any tap, since it wires the listeners and builds the pager.
 */
package com.almelor.cassava.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.almelor.cassava.R
import com.almelor.cassava.adapter.CommunitiesViewPagerAdapter
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.widget.NoScrollViewPager

class CommunitiesFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * These are tab ids compared against hasSelected, not pager indices: newest maps to page
         * 0, followers to page 1 and tasks to page 2.
         */
        const val NEWEST_CREATEED_SELECTED = 1
        const val MOST_FOLLOWERS_SELECTED = 2;
        const val MOST_TASKS_SELECTED = 3;
    }

    private var newest_createed: TextView? = null;
    private var most_followers: TextView? = null;
    private var most_tasks: TextView? = null;
    private var viewPager: NoScrollViewPager? = null;

    /**
     * This starts on newest, so a first tap on the newest tab changes nothing and logs nothing;
     * only a tap on a different tab moves the pager.
     */
    private var hasSelected = NEWEST_CREATEED_SELECTED;

    override fun getContentLayout(): Int {
        return R.layout.fragment_communities_layout
    }

    override fun initView() {
        newest_createed = mViewGroup.findViewById(R.id.newest_createed);
        most_followers = mViewGroup.findViewById(R.id.most_followers);
        most_tasks = mViewGroup.findViewById(R.id.most_tasks);
        viewPager = mViewGroup.findViewById(R.id.communities_view_pager);

        newest_createed?.setOnClickListener(this);
        most_followers?.setOnClickListener(this);
        most_tasks?.setOnClickListener(this);

        initViewPager();
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    private fun initViewPager() {
        val list: MutableList<Fragment> = mutableListOf();
        // The order of this list fixes the page indices used by the click handlers: created_at is
        // 0, follower_count is 1 and task_count is 2, so reordering it means changing each
        // handler's currentItem value.
        list.add(CommunityItemFragment.newInstance("created_at"));
        list.add(CommunityItemFragment.newInstance("follower_count"));
        list.add(CommunityItemFragment.newInstance("task_count"));
        // Using childFragmentManager makes the three pages children of this fragment, so their
        // lifecycle follows it.
        var adapter = CommunitiesViewPagerAdapter(list, childFragmentManager);
        viewPager?.setNoScroll(true);
        // With three pages and a limit of 3, no page is torn down when switching tabs, so each
        // keeps the list it has already loaded.
        viewPager?.offscreenPageLimit = 3;
        viewPager?.adapter = adapter;
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.newest_createed -> {
                newestCreateedClicked();
            }
            R.id.most_followers -> {
                mostFollowersClicked();
            }
            R.id.most_tasks -> {
                mostTasksClicked();
            }
        }
    }

    private fun mostTasksClicked() {
        if (hasSelected == MOST_TASKS_SELECTED) {
            return;
        }
        hasSelected = MOST_TASKS_SELECTED;

        // This must run before the highlight below, because it resets every tab, including this
        // one.
        clearState();
        most_tasks?.setTextColor(resources.getColor(R.color.color_83F05F));
        most_tasks?.background = resources.getDrawable(R.drawable.bg_corner_stroke_blue_10_width_1);
        viewPager?.currentItem = 2;

        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "communities_most_tasks");
    }

    private fun mostFollowersClicked() {
        if (hasSelected == MOST_FOLLOWERS_SELECTED) {
            return;
        }
        hasSelected = MOST_FOLLOWERS_SELECTED;
        clearState();
        most_followers?.setTextColor(resources.getColor(R.color.color_83F05F));
        most_followers?.background = resources.getDrawable(R.drawable.bg_corner_stroke_blue_10_width_1);
        viewPager?.currentItem = 1;

        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "communities_most_followers");
    }

    private fun newestCreateedClicked() {
        if (hasSelected == NEWEST_CREATEED_SELECTED) {
            return;
        }

        hasSelected = NEWEST_CREATEED_SELECTED;
        clearState();
        newest_createed?.setTextColor(resources.getColor(R.color.color_83F05F));
        newest_createed?.background =
            resources.getDrawable(R.drawable.bg_corner_stroke_blue_10_width_1);
        viewPager?.currentItem = 0;

        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "communities_newest");
    }

    /**
     * Resets all three tabs to grey text with no background; each handler calls it just before
     * highlighting the newly chosen tab.
     */
    private fun clearState() {
        newest_createed?.setTextColor(resources.getColor(R.color.color_97A1A9))
        most_followers?.setTextColor(resources.getColor(R.color.color_97A1A9))
        most_tasks?.setTextColor(resources.getColor(R.color.color_97A1A9));

        newest_createed?.background = null;
        most_followers?.background = null;
        most_tasks?.background = null;
    }

    /**
     * Passed as the screen argument of every click log in this fragment.
     */
    override fun getScreenName(): String {
        return "communities_view"
    }
}
