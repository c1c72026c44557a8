package com.almelor.cassava.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * A PopupWindow built by chained setters and shown relative to an anchor view. Set the content and
 * options, call apply(), then showAtAnchorView.
 */
public abstract class BasePopup<T extends BasePopup<T>> {

    /** Vertical placement for showAtAnchorView. */
    public static final int Y_CENTER = 0, Y_ABOVE = 1, Y_BELOW = 2, Y_ALIGN_TOP = 3, Y_ALIGN_BOTTOM = 4;
    /** Horizontal placement for showAtAnchorView. */
    public static final int X_CENTER = 0, X_LEFT = 1, X_RIGHT = 2, X_ALIGN_LEFT = 3, X_ALIGN_RIGHT = 4;

    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private OnRealWHAlreadyListener onRealWHAlreadyListener;

    /**
     * Called with the content's inflated view once, from apply().
     */
    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContentView(Context context, @LayoutRes int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return self();
    }

    /**
     * true: the popup takes focus and a touch outside it closes it; false: it stays until dismiss().
     */
    public T setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return self();
    }

    public T setOnRealWHAlreadyListener(OnRealWHAlreadyListener listener) {
        onRealWHAlreadyListener = listener;
        return self();
    }

    public T apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        initViews(contentView, self());
        return self();
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Places the popup by the anchor: yGravity Y_* and xGravity X_* choose the side or edge it
     * lines up with, then x and y shift it.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        // showAsDropDown starts from the anchor's bottom-left corner.
        switch (yGravity) {
            case Y_ABOVE: y -= anchorH + h; break;
            case Y_ALIGN_BOTTOM: y -= h; break;
            case Y_CENTER: y -= anchorH / 2 + h / 2; break;
            case Y_ALIGN_TOP: y -= anchorH; break;
            default: break;
        }
        switch (xGravity) {
            case X_LEFT: x -= w; break;
            case X_ALIGN_RIGHT: x -= w - anchorW; break;
            case X_CENTER: x += anchorW / 2 - w / 2; break;
            case X_RIGHT: x += anchorW; break;
            default: break;
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
        if (onRealWHAlreadyListener != null) {
            // The real size is known after the popup's first layout.
            contentView.post(() -> onRealWHAlreadyListener.onRealWHAlready(this,
                    contentView.getWidth(), contentView.getHeight(), anchorW, anchorH));
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    public interface OnRealWHAlreadyListener {
        void onRealWHAlready(BasePopup basePopup, int popWidth, int popHeight, int anchorW, int anchorH);
    }
}
