package com.almelor.cassava.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages and tab titles pair by index: page i is mFragments[i] under mTitles[i].
 */
class OnChainViewPagerAdapter(var mFragments: List<Fragment>, var mTitles: List<String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount() = mFragments.size

    override fun getItem(position: Int) = mFragments[position]

    override fun getPageTitle(position: Int): CharSequence = mTitles[position]

}
