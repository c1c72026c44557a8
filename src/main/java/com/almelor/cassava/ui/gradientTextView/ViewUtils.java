/*
 * Converts a view's relative start and end padding into physical left and right padding, using the
 * text direction of the default locale rather than the view's own layout direction. A relative
 * value of zero counts as unset, so the absolute padding on that side is used instead.
 */
package com.almelor.cassava.ui.gradientTextView;

import android.os.Build;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public class ViewUtils {

    /**
     * Under right-to-left, the left edge is the end edge. For example, in RTL with end padding 12
     * and left padding 4, the result is 12; with end padding 0 it is 4.
     */
    public static int getViewPaddingLeft(View view) {
        boolean isRightToLeftLayout = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int relativeStartPadding = view.getPaddingStart();
        int relativeEndPadding = view.getPaddingEnd();
        int absoluteLeftPadding = view.getPaddingLeft();
        return isRightToLeftLayout
                ? (relativeEndPadding != 0 ? relativeEndPadding : absoluteLeftPadding)
                : (relativeStartPadding != 0 ? relativeStartPadding : absoluteLeftPadding);
    }

    /**
     * This mirrors getViewPaddingLeft: under right-to-left the right edge is the start edge, so
     * start padding wins when it is nonzero.
     */
    public static int getViewPaddingRight(View view) {
        boolean isRightToLeftLayout = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int relativeStartPadding = view.getPaddingStart();
        int relativeEndPadding = view.getPaddingEnd();
        int absoluteRightPadding = view.getPaddingRight();
        return isRightToLeftLayout
                ? (relativeStartPadding != 0 ? relativeStartPadding : absoluteRightPadding)
                : (relativeEndPadding != 0 ? relativeEndPadding : absoluteRightPadding);
    }

    private static int getLayoutDirection() {
        // Below KitKat this always reports left-to-right, whatever the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Locale locale = Locale.getDefault();
            return TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        }
        return View.LAYOUT_DIRECTION_LTR;
    }
}
