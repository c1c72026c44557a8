/*
 * A text span that swaps the paint's solid colour for a vertical gradient from startColor at y 0
 * to endColor at lineHeight pixels.
 */
package com.almelor.cassava.widget;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints the spanned text with a top-to-bottom gradient over one line height.
 */
public class LinearGradientForegroundSpan extends CharacterStyle implements UpdateAppearance {

    private final int startColor;
    private final int endColor;
    private final int lineHeight;

    public LinearGradientForegroundSpan(int startColor, int endColor, int lineHeight) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.lineHeight = lineHeight;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // REPEAT tiles the gradient every lineHeight pixels, so text drawn below the first band
        // starts over at startColor instead of holding endColor.
        tp.setShader(new LinearGradient(0, 0, 0, lineHeight, startColor, endColor, Shader.TileMode.REPEAT));
    }
}
