package com.almelor.cassava.widget.easywindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The non-generic part of EasyWindow: the content, showing and closing. findViewById lives here so
 * that a raw EasyWindow reference still returns the caller's view type.
 */
public abstract class BaseEasyWindow {

    protected final Activity activity;
    protected final PopupWindow popupWindow;

    protected BaseEasyWindow(Activity activity) {
        this.activity = activity;
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // It stays up until cancel(): touches outside pass through to the activity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View content = getContentView();
        return content == null ? null : (V) content.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void cancel() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    /**
     * Shows the window next to the anchor: Gravity.BOTTOM puts it below, Gravity.TOP above; the
     * horizontal part (LEFT, RIGHT, CENTER_HORIZONTAL) aligns it with the anchor's edge or centre.
     * xOff and yOff then move it further.
     */
    public void showAsDropDown(View anchor, int showGravity, int xOff, int yOff) {
        if (activity.isFinishing() || getContentView() == null) return;
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1] + anchor.getHeight();
        switch (showGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                x = loc[0] + anchor.getWidth() - w;
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                break;
            default:
                break;
        }
        if ((showGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) y = loc[1] - h;
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, x + xOff, y + yOff);
    }
}
