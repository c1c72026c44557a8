/*
 * Shows three text-view tabs that switch a pager among three community list fragments, each given
 * one of the keys "created_at", "follower_count" or "task_count". initView inflates the layout
 * through data binding, looks up the tabs and pager, registers this activity as the click listener
 * for the tabs and the back arrow, and fills the pager. Each tab handler returns early on a repeat
 * click. Otherwise it records the tab in hasSelected, restyles the tabs, moves the pager and logs
 * an analytics click.
 */
package com.almelor.cassava.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.almelor.cassava.R
import com.almelor.cassava.adapter.CommunitiesViewPagerAdapter
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.databinding.FragmentCommunitiesLayoutBinding
import com.almelor.cassava.fragment.CommunityItemFragment
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.widget.NoScrollViewPager

class CommunitiesActivity : BaseActivity() ,View.OnClickListener{
    private var newest_createed: TextView?=null
    private var most_followers: TextView?=null
    private var most_tasks: TextView?=null
    private var viewPager: NoScrollViewPager?=null
    companion object{
        const val NEWEST_CREATEED_SELECTED=1
        const val   MOST_FOLLOWERS_SELECTED=2
        const val   MOST_TASKS_SELECTED=3
    }
    /**
     * Starts on the first tab, the same as pager page 0, which the pager shows before any click.
     * Clicking that tab first therefore does nothing.
     */
    private var hasSelected = NEWEST_CREATEED_SELECTED
    private  lateinit var binding: FragmentCommunitiesLayoutBinding
    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarColor(this,R.color.color_FFFFFF,true)
        // binding is lateinit, so it must be set here before the back-arrow lookup below and
        // before initDate reads it, or that access throws.
        binding=DataBindingUtil.setContentView(this, contentLayout)
        newest_createed=findViewById(R.id.newest_createed)
        most_followers=findViewById(R.id.most_followers)
        most_tasks=findViewById(R.id.most_tasks)
        viewPager=findViewById<NoScrollViewPager>(R.id.communities_view_pager)
        newest_createed?.setOnClickListener(this)
        most_followers?.setOnClickListener(this)
        most_tasks?.setOnClickListener(this)
        val leftArror:ImageView? =binding.appBar.leftArror
        leftArror?.setOnClickListener(this)
        initViewPager()

    }
    private fun initViewPager(){

        // The list order fixes the page indices 0, 1 and 2 that the tab handlers pass to
        // setCurrentItem. Reordering the list means changing those indices too.
        var list:MutableList<Fragment> = ArrayList<Fragment>()
        list.add(CommunityItemFragment.newInstance("created_at"))//0
        list.add(CommunityItemFragment.newInstance("follower_count"))//1
        list.add(CommunityItemFragment.newInstance("task_count"))//2
        val adapter = CommunitiesViewPagerAdapter(list,supportFragmentManager)
        viewPager?.setNoScroll(true)
        // There are only three pages, so a limit of 3 keeps every page alive on either side of the
        // current one. Switching tabs then does not rebuild fragments.
        viewPager?.setOffscreenPageLimit(3)
        viewPager?.setAdapter(adapter)
    }

    override fun initDate(savedInstanceState: Bundle?) {
        binding!!.appBar.appBarTitle.text="Communities"
    }

    /**
     * The back arrow closes the screen. Clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_arror -> finish()
            R.id.newest_createed -> newestCreateedClicked()

            R.id.most_followers -> mostFollowersClicked()

            R.id.most_tasks -> mostTasksClicked()

            else -> {
            }
        }
    }

    private fun mostTasksClicked() {
        // A repeat click on the current tab skips the restyling, the page change and the analytics
        // event, so no duplicate log is sent.
        if (hasSelected ==MOST_TASKS_SELECTED) {
            return
        }
        hasSelected =MOST_TASKS_SELECTED
        // Resets all tabs first. Without this, the previously selected tab would keep its white
        // text and highlight.
        clearState()
        most_tasks?.setTextColor(resources.getColor(R.color.color_FFFFFF))
        most_tasks?.setBackground(resources.getDrawable(R.drawable.bg_tab_righe_selected))
        // Index 2 is the fragment built with "task_count".
        viewPager?.setCurrentItem(2)
        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "communities_most_tasks")
    }

    private fun mostFollowersClicked() {
        if (hasSelected ==MOST_FOLLOWERS_SELECTED) {
            return
        }
        hasSelected =MOST_FOLLOWERS_SELECTED
        clearState()
        most_followers?.setTextColor(resources.getColor(R.color.color_FFFFFF))
        most_followers?.setBackground(resources.getDrawable(R.drawable.bg_tab_center_selected))
        // Index 1 is the fragment built with "follower_count".
        viewPager?.setCurrentItem(1)
        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "communities_most_followers")
    }

    private fun newestCreateedClicked() {
        if (hasSelected ==NEWEST_CREATEED_SELECTED) {
            return
        }
        hasSelected =NEWEST_CREATEED_SELECTED
        clearState()
        newest_createed?.setTextColor(resources.getColor(R.color.color_FFFFFF))
        newest_createed?.setBackground(resources.getDrawable(R.drawable.bg_tab_left_selected))
        // Index 0 is the fragment built with "created_at".
        viewPager?.setCurrentItem(0)
        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "communities_newest")
    }


    /**
     * Puts all three tabs into the unselected look, green text and no background. Each handler
     * calls this and then restyles only its own tab.
     */
    private fun clearState() {
        newest_createed?.setTextColor(resources.getColor(R.color.color_32BE4B))
        most_followers?.setTextColor(resources.getColor(R.color.color_32BE4B))
        most_tasks?.setTextColor(resources.getColor(R.color.color_32BE4B))
        newest_createed?.setBackground(null)
        most_followers?.setBackground(null)
        most_tasks?.setBackground(null)
    }


    override fun getContentLayout(): Int {
        return R.layout.fragment_communities_layout
    }

    override fun getScreenName(): String {
        return "communities_view"
    }

}
