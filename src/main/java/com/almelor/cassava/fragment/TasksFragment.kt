/*
 * Hosts a tabbed pager in which TasksViewPagerAdapter supplies the pages and an XTabLayout shows
 * them as tabs. The page setup is done entirely in initView, while initData does nothing.
 */
package com.almelor.cassava.fragment

import android.os.Bundle
import com.androidkun.xtablayout.XTabLayout
import com.almelor.cassava.R
import com.almelor.cassava.adapter.TasksViewPagerAdapter
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.widget.NoScrollViewPager

class TasksFragment : BaseFragment() {
    override fun getContentLayout(): Int {
        return R.layout.fragment_tasks_layout
    }

    private var tabLayout: XTabLayout? = null
    private var viewPager: NoScrollViewPager? = null

    override fun initView() {
        tabLayout = mViewGroup.findViewById(R.id.xTablayout)
        viewPager = mViewGroup.findViewById(R.id.vp)
        // The pager's pages are managed by this fragment's child fragment manager.
        val pagerAdapter = TasksViewPagerAdapter(childFragmentManager)
        viewPager?.adapter = pagerAdapter
        // The tab layout builds its tabs from the pager's adapter and keeps the selected tab and
        // the current page in step.
        tabLayout?.setupWithViewPager(viewPager)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
