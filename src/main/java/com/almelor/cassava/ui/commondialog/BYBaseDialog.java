/*
 * Base DialogFragment that takes its content from a layout resource or a supplied view, styles its
 * window on start and can blur the screen behind it. Subclasses answer the protected hook methods
 * for size, gravity, dimming, animation, cancel rules and blur settings, and the lifecycle
 * callbacks read them in order. onCreate sets up the blur engine, onCreateView builds the content,
 * onViewCreated applies the cancel rules and onStart sizes and positions the window. A blur
 * engine, when one exists, is forwarded resume, dismiss and detach events. Dismissing clears the
 * shared showing flag in HomeUtils, and onDestroy tells BYDialogsManager the dialog is over.
 */
package com.almelor.cassava.ui.commondialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.almelor.cassava.ui.commondialog.diablur.BlurDialogEngine;
import com.almelor.cassava.ui.commondialog.diamanager.BYDialogsManager;
import com.almelor.cassava.ui.commondialog.diautils.AndroidPlatformUtil;
import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.ScreenUtils;

public abstract class BYBaseDialog extends DialogFragment implements IDialog {

    /**
     * Root view returned by onCreateView and exposed through getBaseView; it stays null when
     * neither a layout resource nor a dialog view is supplied.
     */
    private View view = null;
    /**
     * Saved in both onAttach overloads and returned by getContext, so it is null before attach;
     * getMarginTop uses it for the dp conversion.
     */
    private Context context;
    /**
     * Created only when needBlurBackGround() is true, which is why every lifecycle forward below
     * checks it for null.
     */
    private BlurDialogEngine mBlurEngine;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        if (mBlurEngine != null)
            mBlurEngine.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Returns silently when the fragment has no manager. Otherwise it clears the HomeUtils showing
     * flag and dismisses allowing state loss, so dismissing after the activity saved its state
     * does not throw.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        HomeUtils.getInstance().showing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blur hooks are read here, once, so a subclass must have its blur values ready by
        // onCreate; the fade duration is fixed at 50 ms.
        if (needBlurBackGround()) {
            mBlurEngine = new BlurDialogEngine(getActivity());
            mBlurEngine.setBlurRadius(blurRadius());
            mBlurEngine.setDownScaleFactor(downScaleFactor());
            mBlurEngine.debug(blurDebug());
            mBlurEngine.setBlurredStatusBar(blurStatusBar());
            mBlurEngine.setBlurActionBar(blurToolBar());
            mBlurEngine.setBlueBottomNavigationBar(blueBottomNavigationBar());
            mBlurEngine.setAnimationDuration(50);
            mBlurEngine.setToolbar(toolBar());
            mBlurEngine.setUseRenderScript(useRenderScript());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBlurEngine != null) {
            // Passes the retain-instance flag so the engine knows whether the fragment survives
            // configuration changes.
            mBlurEngine.onResume(getRetainInstance());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mBlurEngine != null) {
            mBlurEngine.onDismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBlurEngine != null) {
            mBlurEngine.onDetach();
        }
        // Runs after the engine detach so BYDialogsManager is told the dialog is finished on every
        // destroy, blurred or not.
        BYDialogsManager.getInstance().over();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A positive layout resource takes priority over getDialogView(); if both are absent the
        // method returns null and the dialog has no content view.
        if (getLayoutRes() > 0) {
            view = inflater.inflate(getLayoutRes(), container, false);
        } else if (getDialogView() != null) {
            view = getDialogView();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCancelableOutside());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the back key's down event only when the dialog is not cancelable,
                    // so back does nothing; when cancelable it returns false and the default
                    // handling dismisses.
                    return keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN && !isCancelable();
                }
            });
        }
    }


    /**
     * Runs on each start, after the view exists, and re-applies the window attributes from the
     * hooks every time.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        // A transparent window background lets the layout's own background and shape show instead
        // of the platform dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getAnimRes() > 0) {
            dialogWindow.setWindowAnimations(getAnimRes());
        }
        WindowManager.LayoutParams mWindowParams = dialogWindow.getAttributes();
        // Only positive sizes are used as pixels; any other value, including MATCH_PARENT (-1),
        // becomes WRAP_CONTENT. For example a width hook returning 918 gives a 918 px window, and
        // -1 gives a wrapped one.
        if (getDialogWidth() > 0) {
            mWindowParams.width = getDialogWidth();
        } else {
            mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (getDialogHeight() > 0) {
            mWindowParams.height = getDialogHeight();
        } else {
            mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mWindowParams.dimAmount = getDimAmount();
        mWindowParams.gravity = getGravity();
        // The top margin is applied only when gravity equals Gravity.TOP exactly; a combined value
        // such as TOP | CENTER_HORIZONTAL does not match, so y is left unchanged.
        if (getGravity() == Gravity.TOP) {
            mWindowParams.y = getMarginTop();
        }
        dialogWindow.setAttributes(mWindowParams);
    }

    protected View getBaseView() {
        return view;
    }

    protected int getMarginTop() {
        // Default offset of 150 dp converted to pixels with the context saved in onAttach.
        return ScreenUtils.dip2px(context, 150.0F);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mDialogWidth;
        // Devices AndroidPlatformUtil reports as over 7.5 inches, when in landscape, take the
        // pad-landscape width; all others take the normal width. A non-positive value becomes
        // WRAP_CONTENT in either branch.
        if (AndroidPlatformUtil.isOver7d5InchDevice(getActivity()) && !AndroidPlatformUtil.isPortrait(getActivity())) {
            if (getDialogPadLandscapeWidth() > 0) {
                mDialogWidth = getDialogPadLandscapeWidth();
            } else {
                mDialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        } else {
            if (getDialogWidth() > 0) {
                mDialogWidth = getDialogWidth();
            } else {
                mDialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
        // Only the width is updated here; height, gravity and dimming keep the values set in
        // onStart.
        WindowManager.LayoutParams mWindowParams = getDialog().getWindow().getAttributes();
        mWindowParams.width = mDialogWidth;
        getDialog().getWindow().setAttributes(mWindowParams);
        // The subclass hook runs after the new width is already applied to the window.
        onConfigurationChange(newConfig);
    }

    protected boolean blueBottomNavigationBar() {
        return true;
    }

    protected boolean blurDebug() {
        return false;
    }

    /**
     * Default radius 8, inside the annotated 0 to 25 range the engine expects.
     */
    @IntRange(from = 0, to = 25)
    protected int blurRadius() {
        return 8;
    }

    protected boolean blurStatusBar() {
        return true;
    }

    protected int downScaleFactor() {
        // A factor of 1 blurs the captured background without shrinking it first.
        return 1;
    }

    protected boolean blurToolBar() {
        return true;
    }

    protected Toolbar toolBar() {
        return null;
    }

    protected boolean useRenderScript() {
        return false;
    }

    protected boolean isCancelableOutside() {
        return true;
    }

    /**
     * Blur is on by default; subclasses return false to skip creating the engine entirely.
     */
    protected boolean needBlurBackGround() {
        return true;
    }

    /**
     * Checked before getDialogView(); a value above zero wins.
     */
    protected abstract int getLayoutRes();

    protected abstract View getDialogView();

    /**
     * Called from onConfigurationChanged after the window width has been recalculated.
     */
    protected abstract void onConfigurationChange(Configuration newConfig);

    protected int getAnimRes() {
        return 0;
    }

    @FloatRange(from = 0, to = 1)
    protected float getDimAmount() {
        // Zero means the area behind the window is not dimmed.
        return 0f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getDialogWidth() {
        // WRAP_CONTENT (-2) is non-positive, so onStart and onConfigurationChanged fall back to
        // wrapping for these defaults.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogPadLandscapeWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Builder contract: show() builds, displays and returns the dialog.
     */
    public static abstract class BaseBuilder {

        public abstract BYBaseDialog show();
    }
}
