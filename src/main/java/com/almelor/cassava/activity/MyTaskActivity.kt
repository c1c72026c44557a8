/*
 * Shows a three-tab task screen in which a non-swiping pager holds one MyTasksFragment each for
 * Available, Pending and Ended, and three text tabs switch between them. initView looks up the
 * views, attaches this activity as their click listener and then builds the pager. Each tab
 * handler checks hasSelected to skip a repeat tap, records the new tab, resets every tab's look
 * through clearState, highlights itself, moves the pager and logs a click event. The order of
 * fragments in the pager list must match the indices the handlers set: Available 0, Pending 1,
 * Ended 2.
 */
package com.almelor.cassava.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.almelor.cassava.R
import com.almelor.cassava.adapter.TaskCenterViewPagerAdapter
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.databinding.ActivityTaskCenterLayoutBinding
import com.almelor.cassava.fragment.MyTasksFragment
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.widget.NoScrollViewPager

class MyTaskActivity : BaseActivity(), View.OnClickListener {
    /**
     * Selection codes stored in hasSelected and only compared for equality; each is one more than
     * its pager index, e.g. PENDING_SELECTED 2 maps to page 1.
     */
    companion object {
        const val AVAILABLE_SELECTED = 1
        const val PENDING_SELECTED = 2
        const val ENDED_SELECTED = 3
    }

    private var left_arror: ImageView? = null
    /**
     * Starts at Available, which matches the pager's default first page, so a first tap on
     * Available returns early and changes nothing.
     */
    private var hasSelected = AVAILABLE_SELECTED
    private var pending: TextView? = null
    private var available: TextView? = null
    private var ended: TextView? = null
    private var viewPager: NoScrollViewPager? = null
    private lateinit var binding: ActivityTaskCenterLayoutBinding

    override fun getContentLayout(): Int {
        return R.layout.activity_task_center_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, false)

        binding = DataBindingUtil.setContentView(this, contentLayout)
        left_arror = findViewById(R.id.answer_back)
        left_arror?.setOnClickListener(this)
        pending = findViewById(R.id.pending)
        available = findViewById(R.id.available)
        ended = findViewById(R.id.ended)
        viewPager = findViewById(R.id.communities_view_pager)
        pending?.setOnClickListener(this)
        available?.setOnClickListener(this)
        ended?.setOnClickListener(this)
        // Runs after the lookups above because initViewPager configures viewPager; if that id is
        // not found, viewPager stays null and the safe calls skip pager setup.
        initViewPager()

    }

    private fun initViewPager() {
        // The order of the adds fixes the page indices used by the click handlers: Available 0,
        // Pending 1, Ended 2.
        val list: MutableList<Fragment> = ArrayList()

        val availableFragment = MyTasksFragment.newInstance("Available")
        list.add(availableFragment)

        val pendingFragment = MyTasksFragment.newInstance("Pending")
        list.add(pendingFragment)
        val endFragment = MyTasksFragment.newInstance("Ended")
        list.add(endFragment)
        val taskCenterViewPager =
            TaskCenterViewPagerAdapter(list, supportFragmentManager)
        //禁止viewpager左右滑动
        viewPager?.apply {
            setNoScroll(true)
            // With three pages, a limit of 2 keeps every other page alive from any position, so
            // switching tabs never tears down a tab's fragment.
            offscreenPageLimit = 2
            adapter = taskCenterViewPager
        }
    }

    override fun initDate(savedInstanceState: Bundle?) {

    }

    override fun getScreenName(): String {
        return "my_tasks_view"
    }

    override fun onClick(v: View?) {
        // Dispatches on view id; a null view or an id not listed matches no branch and nothing
        // happens.
        when (v?.id) {
            R.id.pending -> {
                pendingClicked()
            }
            R.id.available -> {
                availableClicked()
            }
            R.id.ended -> {
                endedClicked()
            }
            R.id.answer_back -> {
                finish()
            }
        }
    }

    /**
     * Selects the Ended tab, pager page 2. A repeat tap on the current tab returns early, so there
     * is no restyle, no page change and no analytics event.
     */
    private fun endedClicked() {
        if (hasSelected == ENDED_SELECTED) {
            return
        }
        hasSelected = ENDED_SELECTED
        // clearState must run before the highlight, otherwise the reset would overwrite this tab's
        // selected color and background.
        clearState()
        ended?.setTextColor(resources.getColor(R.color.color_904322))
        ended?.setBackgroundResource(R.mipmap.icon_task_selected)
        viewPager?.currentItem = 2
        AnalyticsInstance.getInstance(context).logClickItem(screenName, "myTasks_claimed")
    }

    /**
     * Same flow as endedClicked, for the Available tab and pager page 0.
     */
    private fun availableClicked() {
        if (hasSelected == AVAILABLE_SELECTED) {
            return
        }
        hasSelected = AVAILABLE_SELECTED
        clearState()
        available?.setTextColor(resources.getColor(R.color.color_904322))
        available?.setBackgroundResource(R.mipmap.icon_task_selected)
        viewPager?.currentItem = 0
        AnalyticsInstance.getInstance(context).logClickItem(screenName, "myTasks_claimable")
    }

    /**
     * Same flow as endedClicked, for the Pending tab and pager page 1.
     */
    private fun pendingClicked() {
        if (hasSelected == PENDING_SELECTED) {
            return
        }
        hasSelected = PENDING_SELECTED
        clearState()
        pending?.setTextColor(resources.getColor(R.color.color_904322))
        pending?.setBackgroundResource(R.mipmap.icon_task_selected)
        viewPager?.currentItem = 1
        AnalyticsInstance.getInstance(context).logClickItem(screenName, "myTasks_pending")
    }

    /**
     * Puts all three tabs back to the unselected color and background; callers then restyle only
     * the chosen tab.
     */
    private fun clearState() {
        pending?.setTextColor(resources.getColor(R.color.color_7A9BB9))
        available?.setTextColor(resources.getColor(R.color.color_7A9BB9))
        ended?.setTextColor(resources.getColor(R.color.color_7A9BB9))
        pending?.setBackgroundResource(R.mipmap.icon_task_normal)
        available?.setBackgroundResource(R.mipmap.icon_task_normal)
        ended?.setBackgroundResource(R.mipmap.icon_task_normal)
    }

}
