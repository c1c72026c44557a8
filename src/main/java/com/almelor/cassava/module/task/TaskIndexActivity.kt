/*
 * Shows a pager of task pages with two tab buttons and a back button; the pager's noScroll flag is
 * set, and tab clicks move it between page 0 and page 1. hasSelected records the highlighted tab,
 * and each tab click restyles both tabs through clearState before highlighting its own. binding
 * and back are lateinit, so they are usable only after initView has run.
 */
package com.almelor.cassava.module.task

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.almelor.cassava.R
import com.almelor.cassava.adapter.TasksViewPagerAdapter
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.databinding.ActivityTaskIndexLayoutBinding
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.widget.NoScrollViewPager

class TaskIndexActivity : BaseActivity(), View.OnClickListener {
    override fun getContentLayout(): Int {
        return R.layout.activity_task_index_layout
    }

    override fun isStatusBarDefaultEnable(): Boolean {
        return false;
    }

    private var viewPager: NoScrollViewPager? = null
    private lateinit var binding: ActivityTaskIndexLayoutBinding
    /**
     * Tab identifiers compared with hasSelected; only their being different matters.
     */
    private var SEARCH_TASKS_SELECTED = 200
    private var SEARCH_COMMUNITIES_SELECTED = 201

    /**
     * Starts on the tasks tab, matching the pager's first page; clicking the tab already held
     * returns early, leaving styles and page untouched.
     */
    private var hasSelected = SEARCH_TASKS_SELECTED
    private lateinit var back: ImageView

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, false)
        binding = DataBindingUtil.setContentView(this, getContentLayout())
        viewPager = findViewById<NoScrollViewPager>(R.id.vp)
        viewPager?.noScroll = true
        back = findViewById(R.id.answer_back)
        back.setOnClickListener(this)
        binding.navCommunities.setOnClickListener(this)
        binding.navTasks.setOnClickListener(this)
        // viewPager的adapter
        val viewPagerAdapter = TasksViewPagerAdapter(supportFragmentManager)
        viewPager?.adapter = viewPagerAdapter
    }

    override fun initDate(savedInstanceState: Bundle?) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The pager restores its page; the tabs follow it.
        if (viewPager?.currentItem == 1) {
            // performClick runs the communities branch of onClick. Because hasSelected still holds
            // its starting tasks value, the early return does not fire, and the highlight moves
            // with the page.
            binding.navCommunities.performClick()
        }
    }

    /**
     * Sets both tabs to the unselected color and background, so only the tab styled afterwards
     * looks selected.
     */
    private fun clearState() {
        binding.navTasks.setTextColor(resources.getColor(R.color.color_7A9BB9))
        binding.navCommunities.setTextColor(resources.getColor(R.color.color_7A9BB9))

        binding.navTasks.setBackgroundResource(R.mipmap.icon_task_normal)
        binding.navCommunities.setBackgroundResource(R.mipmap.icon_task_normal)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.answer_back -> {
                finish()
            }

            R.id.nav_tasks -> {
                if (hasSelected == SEARCH_TASKS_SELECTED) return
                hasSelected = SEARCH_TASKS_SELECTED
                clearState()
                binding.navTasks.setTextColor(resources.getColor(R.color.color_904322))
                binding.navTasks.setBackgroundResource(R.mipmap.icon_task_selected)

                // Tasks maps to page 0 and communities to page 1; this pairing has to follow the
                // order of pages the adapter supplies.
                viewPager!!.currentItem = 0
            }

            R.id.nav_communities -> {
                if (hasSelected == SEARCH_COMMUNITIES_SELECTED) return
                hasSelected = SEARCH_COMMUNITIES_SELECTED
                clearState()
                binding.navCommunities.setTextColor(resources.getColor(R.color.color_904322))
                binding.navCommunities.setBackgroundResource(R.mipmap.icon_task_selected)

                viewPager!!.currentItem = 1
            }
            else -> {}
        }
    }
}
