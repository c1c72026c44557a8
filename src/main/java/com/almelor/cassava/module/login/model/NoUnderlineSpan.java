package com.almelor.cassava.module.login.model;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Removes the underline that clickable spans draw over the same range.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
