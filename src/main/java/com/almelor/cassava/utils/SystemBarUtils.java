/*
 * Thin static wrappers, each configuring ImmersionBar for one activity and applying it with
 * init(). The colored variants fit content to system windows and pass a dark-font flag with 0.2f
 * as its second argument. The transparent variants turn window fitting off, and
 * getNavigationBarHeight reports 0 unless the navigation bar is at the bottom.
 */
package com.almelor.cassava.utils;

import android.app.Activity;
import android.view.View;

import com.almelor.cassava.ui.ImmersionBar.ImmersionBar;

public class SystemBarUtils {
    private static final String TAG = "SystemBarUtils";
    private static int mStatusHeight = -1;

    public static void setStatusBarDefault(Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    public static void setStatusBarColor(Activity activity, int color, boolean isBlack) {
        ImmersionBar.with(activity)
                .statusBarColor(color)
                .statusBarDarkFont(isBlack, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Same as the int overload, but hands the color to ImmersionBar as a string.
     */
    public static void setStatusBarColor(Activity activity, String color, boolean isBlack) {
        ImmersionBar.with(activity)
                .statusBarColor(color)
                .statusBarDarkFont(isBlack, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    public static void setStatusBarTransparent(Activity activity, boolean isBlack) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(isBlack)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Differs from the two-argument variant only by turning on ImmersionBar's keyboard handling
     * with the caller's inputModel.
     */
    public static void setStatusBarTransparent(Activity activity, boolean isBlack,int inputModel) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(isBlack)
                .keyboardEnable(true,inputModel)
                .fitsSystemWindows(false)
                .init();
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (!ImmersionBar.isNavigationAtBottom(activity)) {
            return 0;
        }
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    /**
     * isBlack goes in as the boolean argument of fitsSystemWindows, not to statusBarDarkFont as in
     * the other methods.
     */
    public static void fitSystemWindow(Activity activity,boolean isBlack,int color) {
        ImmersionBar.with(activity).fitsSystemWindows(isBlack,color).init();
    }

    public static void titleBar(Activity activity,View view){
        ImmersionBar.with(activity).titleBar(view).init();
    }
}
