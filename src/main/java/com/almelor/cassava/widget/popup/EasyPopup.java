/*
 * Subclass of BasePopup that hands content-view setup to a caller-supplied listener. The setter
 * returns the popup, so create() and setOnViewListener can be chained.
 */
package com.almelor.cassava.widget.popup;

import android.view.View;

/**
 * BasePopup whose content views are set up by an OnViewListener.
 */
public class EasyPopup extends BasePopup<EasyPopup> {

    private OnViewListener onViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        onViewListener = listener;
        return this;
    }

    @Override
    protected void initViews(View view, EasyPopup popup) {
        // With no listener set, this does nothing.
        if (onViewListener != null) onViewListener.initViews(view, popup);
    }

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
