package com.almelor.cassava.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.almelor.cassava.fragment.CommunitiesFragment
import com.almelor.cassava.fragment.TaskCenterItemFragment

/**
 * The task center's two pages: 0 is the task list, 1 the communities. The titles feed the tab strip.
 */
class TasksViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mFragments: List<Fragment> = listOf(TaskCenterItemFragment.newInstance(), CommunitiesFragment())
    private val mTitles = listOf("Tasks", "Communities")

    override fun getCount() = mFragments.size

    override fun getItem(position: Int) = mFragments[position]

    override fun getPageTitle(position: Int): CharSequence = mTitles[position]

}
