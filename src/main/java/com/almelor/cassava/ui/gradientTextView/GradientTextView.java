/*
 * Rebuilds the text paint's shader after each layout so the gradient spans the current width; its
 * start colour is the text colour read at that moment.
 */
package com.almelor.cassava.ui.gradientTextView;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.almelor.cassava.R;

/**
 * TextView whose text is painted with a left-to-right gradient, from its text colour to
 * color_FECD11, spanning the width between its paddings.
 */
public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int start = ViewUtils.getViewPaddingLeft(this);
        int end = getWidth() - ViewUtils.getViewPaddingRight(this);
        // The end point is kept at least one pixel right of the start, so a view narrower than its
        // paddings (start 10, end 4) still gets distinct points 10 and 11; CLAMP repeats the end
        // colours beyond them.
        getPaint().setShader(new LinearGradient(start, 0, Math.max(end, start + 1), 0,
                getCurrentTextColor(), ContextCompat.getColor(getContext(), R.color.color_FECD11),
                Shader.TileMode.CLAMP));
    }
}
