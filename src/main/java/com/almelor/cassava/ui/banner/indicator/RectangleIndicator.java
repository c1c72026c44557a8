/*
 * Draws one pill per page, sizing itself from the page count, and marks the current page with a
 * wider opaque bar. onPageChanged sets both the count and the current page, then relayouts and
 * redraws. onPageSelected only moves the highlight and redraws, since the measured width does not
 * depend on which page is current.
 */
package com.almelor.cassava.ui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Row of small rounded rectangles, one per page; the current page's is wider and opaque.
 */
public class RectangleIndicator extends View implements Indicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float normalWidth;
    private final float selectedWidth;
    private final float barHeight;
    private final float space;
    private int count;
    private int current;

    public RectangleIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels; at density 2 they become 12, 28, 6 and 8
        // px.
        normalWidth = 6 * density;
        selectedWidth = 14 * density;
        barHeight = 3 * density;
        space = 4 * density;
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.current = currentPosition;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One page shows no indicator.
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Measure specs are ignored: the width is one wide bar, count-1 narrow bars and count-1
        // gaps, so 3 pages at density 2 give 28 + 24 + 16 = 68 px by 6 px.
        int width = (int) (selectedWidth + normalWidth * (count - 1) + space * (count - 1));
        setMeasuredDimension(width, (int) barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) return;
        float left = 0;
        for (int i = 0; i < count; i++) {
            float w = i == current ? selectedWidth : normalWidth;
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            rect.set(left, 0, left + w, barHeight);
            // A corner radius of half the height rounds the ends fully; a current index outside
            // 0..count-1 leaves every bar narrow and translucent.
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
            left += w + space;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
