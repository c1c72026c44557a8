/*
 * Serves pages to a ViewPager straight from the mutable mFragments list: the page count is its
 * size and page n is element n.
 */
package com.almelor.cassava.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommunitiesViewPagerAdapter(var mFragments: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount() = mFragments.size

    override fun getItem(position: Int) = mFragments[position]

}
