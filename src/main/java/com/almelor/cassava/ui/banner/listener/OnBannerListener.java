package com.almelor.cassava.ui.banner.listener;

/**
 * Called when a banner page is tapped, with that page's item and its position in the data list.
 */
public interface OnBannerListener<T> {

    void OnBannerClick(T data, int position);
}
