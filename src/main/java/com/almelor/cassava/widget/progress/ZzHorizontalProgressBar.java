package com.almelor.cassava.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar with marked points: each point is a dot on the bar at its progress value (green
 * once reached, white before) with its label written above it.
 */
public class ZzHorizontalProgressBar extends ZHorizontalProgressBar {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ProgressPointDataBean> points = new ArrayList<>();
    private final float density;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * index1 and index2 are the first two targets, which the list repeats as its first two points;
     * the list gives every point with its label.
     */
    public void setIndex(int index1, int index2, List<ProgressPointDataBean> pointList) {
        points.clear();
        if (pointList != null) points.addAll(pointList);
        invalidate();
    }

    @Override
    protected void computeBarRect() {
        // With points the bar takes the lower part of the view and the labels the upper part.
        if (points.isEmpty()) {
            super.computeBarRect();
            return;
        }
        float barHeight = Math.min(8 * density, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        float bottom = getHeight() - getPaddingBottom();
        float inset = 6 * density;
        barRect.set(getPaddingLeft() + inset, bottom - barHeight, getWidth() - getPaddingRight() - inset, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty() || max <= 0) return;
        float cy = barRect.centerY();
        float r = barRect.height() * 0.75f;
        for (ProgressPointDataBean point : points) {
            float f = Math.max(0, Math.min(1, point.getStepIndex() / (float) max));
            float cx = barRect.left + barRect.width() * f;
            dotPaint.setColor(progress >= point.getStepIndex() ? fillPaint.getColor() : Color.WHITE);
            canvas.drawCircle(cx, cy, r, dotPaint);
            String label = point.getLabel() == null ? "" : point.getLabel();
            float half = textPaint.measureText(label) / 2;
            float x = Math.max(half, Math.min(getWidth() - half, cx));
            canvas.drawText(label, x, barRect.top - r - 2 * density, textPaint);
        }
    }
}
