package com.almelor.cassava.ui.commondialog.diablur;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * Background for a dialog's host screen, driven by the dialog's lifecycle. A real blur needs
 * RenderScript, so the screen behind the dialog is dimmed instead, fading in and out.
 */
public class BlurDialogEngine {

    private static final int DIM_COLOR = 0x66000000;

    private Activity activity;
    private View dimView;
    private int animationDuration = 300;

    public BlurDialogEngine(Activity activity) {
        this.activity = activity;
    }

    // Blur tuning: a dim has no radius, scale, bar or renderer options.
    public void setBlurRadius(int radius) {
    }

    public void setDownScaleFactor(float factor) {
    }

    public void debug(boolean enable) {
    }

    public void setBlurredStatusBar(boolean blur) {
    }

    public void setBlurActionBar(boolean blur) {
    }

    public void setBlueBottomNavigationBar(boolean blur) {
    }

    public void setToolbar(Toolbar toolbar) {
    }

    public void setUseRenderScript(boolean use) {
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds the dim over the host screen (a retained dialog gets a new one after onDetach).
     */
    public void onResume(boolean retainInstance) {
        if (activity == null || dimView != null) {
            return;
        }
        dimView = new View(activity);
        dimView.setBackgroundColor(DIM_COLOR);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(dimView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dimView.setAlpha(0f);
        dimView.animate().alpha(1f).setDuration(animationDuration).start();
    }

    public void onDismiss() {
        final View view = dimView;
        dimView = null;
        if (view != null && view.getParent() != null) {
            view.animate().alpha(0f).setDuration(animationDuration)
                    .withEndAction(() -> removeView(view)).start();
        }
    }

    public void onDetach() {
        if (dimView != null) {
            dimView.animate().cancel();
            removeView(dimView);
            dimView = null;
        }
        activity = null;
    }

    private static void removeView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
