package com.almelor.cassava.ui.ImmersionBar;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar settings of one activity, chained and applied by init(). The content is laid out
 * edge to edge; with fitsSystemWindows(true) it is padded below the status bar, and the padding
 * shows the status bar colour. The settings are kept on the activity's window, so later
 * with(activity) calls change only what they name.
 */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private boolean fits;
    private boolean keyboardEnable;
    private int keyboardMode;
    private View titleBar;
    private int titleBarPaddingTop;
    private int titleBarHeight;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (!(decor.getTag() instanceof ImmersionBar)) {
            decor.setTag(new ImmersionBar(activity));
        }
        return (ImmersionBar) decor.getTag();
    }

    public ImmersionBar statusBarColor(@ColorRes int color) {
        statusBarColor = ContextCompat.getColor(activity, color);
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        statusBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /**
     * The alpha is for systems without dark status bar icons; every supported API level has them.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    /**
     * contentColor fills the area behind the status bar when fits is true.
     */
    public ImmersionBar fitsSystemWindows(boolean fits, @ColorRes int contentColor) {
        return fitsSystemWindows(fits).statusBarColor(contentColor);
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * Keeps the content above the soft keyboard (edge-to-edge windows don't resize for it).
     */
    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        this.keyboardEnable = enable;
        this.keyboardMode = keyboardMode;
        return this;
    }

    /**
     * The view (a title bar at the top) grows by the status bar height, padded below it.
     */
    public ImmersionBar titleBar(View view) {
        if (view != null && view != titleBar) {
            titleBar = view;
            titleBarPaddingTop = view.getPaddingTop();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            titleBarHeight = lp == null ? 0 : lp.height;
        }
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarColor);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(darkFont);
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
        View content = activity.findViewById(android.R.id.content);
        if (fits) {
            content.setBackgroundColor(statusBarColor);
        } else {
            content.setBackground(null);
        }
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int bottom = bars.bottom;
            if (keyboardEnable) {
                bottom = Math.max(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            }
            v.setPadding(bars.left, fits ? bars.top : 0, bars.right, bottom);
            if (titleBar != null) {
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBarPaddingTop + bars.top,
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
                if (lp != null && titleBarHeight > 0) {
                    lp.height = titleBarHeight + bars.top;
                    titleBar.setLayoutParams(lp);
                }
            }
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(content);
    }

    public static boolean isNavigationAtBottom(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets == null) {
            // Not laid out yet: the bar sits at the bottom in portrait.
            return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets != null) {
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
