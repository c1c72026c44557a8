package com.almelor.cassava.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stroked gradient text: the text is outlined in a stroke colour and filled with a linear
 * gradient. Without setStyle it draws as a plain TextView.
 */
public class SGTextView extends AppCompatTextView {

    private int strokeColor;
    private int gradStart;
    private int gradEnd;
    private float strokeWidth;
    private int gradAngle;
    private boolean styled;

    public SGTextView(Context context) {
        super(context);
    }

    public SGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours are "#rrggbb" strings; strokeWidth is in pixels; gradAngle tilts the gradient in
     * degrees from top-to-bottom.
     */
    public void setStyle(String strokeColor, String gradStart, String gradEnd, float strokeWidth, int gradAngle) {
        this.strokeColor = Color.parseColor(strokeColor);
        this.gradStart = Color.parseColor(gradStart);
        this.gradEnd = Color.parseColor(gradEnd);
        this.strokeWidth = strokeWidth;
        this.gradAngle = gradAngle;
        this.styled = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (!styled || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Outline first, drawn straight from the layout so the TextView's own colour is untouched.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.save();
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        layout.draw(canvas);
        canvas.restore();
        // Then the gradient fill on top; TextView draws the layout from its own origin, so the
        // shader runs over 0..height.
        float height = layout.getHeight();
        double rad = Math.toRadians(gradAngle);
        float dx = (float) (Math.sin(rad) * height);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, dx, height, gradStart, gradEnd, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
        paint.setShader(null);
    }
}
