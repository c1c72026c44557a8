package com.almelor.cassava.ui.banner.indicator;

import android.view.View;

import com.almelor.cassava.ui.banner.listener.OnPageChangeListener;

/**
 * A page indicator a Banner shows over its pages. The banner hands it the page count and the
 * current page, and forwards its page callbacks.
 */
public interface Indicator extends OnPageChangeListener {

    View getIndicatorView();

    void onPageChanged(int count, int currentPosition);
}
