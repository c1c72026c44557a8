package com.almelor.cassava.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.almelor.cassava.R;

/**
 * Horizontal bar: a rounded grey track filled in green from the left by progress / max (max 100
 * unless set).
 */
public class ZHorizontalProgressBar extends View {

    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF barRect = new RectF();
    protected int max = 100;
    protected int progress;

    public ZHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_F5F5F5));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.color_32BE4B));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Filled share of the bar, 0..1; a max of 0 or less shows an empty bar.
     */
    protected float fraction() {
        return max <= 0 ? 0 : Math.max(0, Math.min(1, progress / (float) max));
    }

    /**
     * The bar's rectangle; subclasses may give it less than the whole view.
     */
    protected void computeBarRect() {
        barRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeBarRect();
        float radius = barRect.height() / 2;
        canvas.drawRoundRect(barRect, radius, radius, trackPaint);
        float filled = barRect.width() * fraction();
        if (filled > 0) {
            RectF fill = new RectF(barRect.left, barRect.top, barRect.left + Math.max(filled, barRect.height()), barRect.bottom);
            canvas.drawRoundRect(fill, radius, radius, fillPaint);
        }
    }
}
