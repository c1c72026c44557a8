package com.almelor.cassava.ui.banner.listener;

/**
 * Page callbacks of a Banner; positions are indexes into the adapter's data list.
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
