/*
 * Custom view that draws everything in onDraw. setTotalAndCurrentCount stores the two counts and
 * invalidates; onDraw then paints the track inside the padding, the filled part and the centred
 * label. The colours are set in the constructor and read from no XML attributes.
 */
package com.almelor.cassava.widget.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.almelor.cassava.R;

/**
 * Capacity bar: a rounded track filled by current / total, with "current/total" written in its
 * middle.
 */
public class SaleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to hold the track bounds inside the padding.
     */
    private final RectF rect = new RectF();
    private int total;
    private int current;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_80FFFFFF));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.color_FFA100));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The ratio is clamped to 0..1, and it is 0 when total is not positive. Current 3 of total
        // 4 gives 0.75; current 6 of 4 gives 1.
        float f = total <= 0 ? 0 : Math.max(0, Math.min(1, current / (float) total));
        if (f > 0) {
            // The fill is never narrower than the bar's height, so a small ratio still draws a
            // full rounded cap. On a 200 by 20 bar, ratio 0.05 gives width 10, which is raised to
            // 20.
            RectF fill = new RectF(rect.left, rect.top, rect.left + Math.max(rect.width() * f, rect.height()), rect.bottom);
            canvas.drawRoundRect(fill, radius, radius, fillPaint);
        }
        textPaint.setTextSize(rect.height() * 0.6f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down from the middle.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        // The label shows the raw counts, not clamped, so it can read "6/4".
        canvas.drawText(current + "/" + total, rect.centerX(), baseline, textPaint);
    }
}
