/*
 * Adds chained setters on top of BaseEasyWindow. setContentView inflates a layout into the
 * PopupWindow, and setOnTouchListener forwards the content's touches together with this window.
 * Call setContentView first, because the listener is attached only to the content that exists at
 * that moment.
 */
package com.almelor.cassava.widget.easywindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * A small floating window over an activity, built by chained setters.
 */
public class EasyWindow<X extends EasyWindow<?>> extends BaseEasyWindow {

    public EasyWindow(Activity activity) {
        super(activity);
    }

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    @SuppressWarnings("unchecked")
    public X setContentView(@LayoutRes int layoutId) {
        // The layout is inflated with no parent, so its root layout params are not applied.
        popupWindow.setContentView(LayoutInflater.from(activity).inflate(layoutId, null));
        return (X) this;
    }

    /**
     * Touches on the content view reach the listener; returning true consumes them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings({"unchecked", "rawtypes"})
    public X setOnTouchListener(OnTouchListener<? extends View> listener) {
        View content = getContentView();
        // With no content yet, the listener is dropped without an error.
        if (content != null) {
            content.setOnTouchListener((v, event) -> ((OnTouchListener) listener).onTouch(this, v, event));
        }
        return (X) this;
    }

    public interface OnTouchListener<V extends View> {
        boolean onTouch(EasyWindow<?> easyWindow, V view, MotionEvent event);
    }
}
