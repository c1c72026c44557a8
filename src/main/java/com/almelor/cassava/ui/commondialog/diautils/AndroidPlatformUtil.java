package com.almelor.cassava.ui.commondialog.diautils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen size and orientation helpers for the dialogs.
 */
public class AndroidPlatformUtil {

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /** Full screen width in pixels, system bars included. */
    public static int getExactScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    /** Full screen height in pixels, system bars included. */
    public static int getExactScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    /** True when the screen diagonal is at least 7.5 inches. */
    public static boolean isOver7d5InchDevice(Context context) {
        DisplayMetrics dm = realMetrics(context);
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h) >= 7.5;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
