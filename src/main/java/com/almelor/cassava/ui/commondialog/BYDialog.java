/*
 * Concrete dialog that is configured through its nested Builder. The Builder's setters fill a
 * BYDialogController.SYParams. show() creates a BYDialog, applies the params to its controller and
 * adds it to the activity's support fragment manager under a fixed tag, after removing any
 * fragment already under that tag. Each base-class hook is answered by delegating to the
 * controller. When no layout or view is given, show falls back to the common_dialog layout, which
 * requires a top background drawable.
 */
package com.almelor.cassava.ui.commondialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almelor.cassava.R;
import com.almelor.cassava.ui.commondialog.diautils.AndroidPlatformUtil;
import com.almelor.cassava.utils.HomeUtils;

import java.lang.reflect.Field;

public class BYDialog extends BYBaseDialog {

    /**
     * A single tag shared by every BYDialog, so removePreDialog can find the one shown before and
     * remove it before the next is added.
     */
    private static final String FTag = "BYdialogTag";
    /**
     * Created at field initialisation so Builder.create can apply params before any lifecycle
     * callback runs; onDestroy sets it to null.
     */
    private BYDialogController controller = new BYDialogController(this);
    private OnBuildListener buildListener;
    private OnDismissListener dismissListener;

    @Override
    protected int getLayoutRes() {
        return controller.getLayoutRes();
    }

    @Override
    protected View getDialogView() {
        return controller.getDialogView();
    }

    @Override
    protected int getDialogWidth() {
        return controller.getDialogWidth();
    }

    @Override
    protected int getDialogPadLandscapeWidth() {
        return controller.getDialogPadLandscapeWidth();
    }

    @Override
    protected int getDialogHeight() {
        return controller.getDialogHeight();
    }

    @Override
    protected boolean isCancelableOutside() {
        return controller.isCancelableOutside();
    }

    @Override
    public boolean isCancelable() {
        return controller.isCancelable();
    }

    @Override
    protected boolean needBlurBackGround() {
        return controller.needBlurBackGround();
    }

    @Override
    protected float getDimAmount() {
        return controller.getDimAmount();
    }

    @Override
    protected int getGravity() {
        return controller.getGravity();
    }

    @Override
    protected int getMarginTop() {
        return controller.getMarginTop();
    }

    @Override
    protected int getAnimRes() {
        return controller.getAnimRes();
    }

    @Override
    protected void onConfigurationChange(Configuration newConfig) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreates a blank controller only if this instance was destroyed earlier; the Builder's
        // params are not reapplied to it.
        if (controller == null) {
            controller = new BYDialogController(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The super call comes first so the cancel rules are applied before the controller and
        // listener see the view.
        super.onViewCreated(view, savedInstanceState);
        controller.setChildView(view);
        if (buildListener != null && getBaseView() != null) {
            // The listener gets the root view plus the layout resource, which is zero or less when
            // a View was supplied instead.
            buildListener.onBuildChildView(this, getBaseView(), getLayoutRes());
        }
    }

    /**
     * Adds the dialog like DialogFragment.show but commits with state loss allowed. Reflection
     * sets the private mDismissed and mShownByMe flags that show() would normally set. Any
     * reflection failure is swallowed and the transaction still runs.
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (Exception e) {

        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // The dismiss listener fires before super.onDestroy, so it runs ahead of the
        // BYDialogsManager notification in the base class.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        if (controller != null) {
            controller = null;
        }
        super.onDestroy();
    }


    public static class Builder extends BaseBuilder {
        /**
         * Collects every setter's value until show() hands it to the new dialog's controller.
         */
        private BYDialogController.SYParams params;
        private boolean showNext = true;
        private BYDialog.OnBuildListener buildListener;
        private OnDismissListener dismissListener;

        /**
         * The context must be an Activity, and in fact a FragmentActivity, because it is cast to
         * reach its support fragment manager. A plain Activity is rejected with an argument
         * error.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            if (!(context instanceof FragmentActivity)) {
                throw new IllegalArgumentException("Context must be FragmentActivity");
            }
            params = new BYDialogController.SYParams();
            // The fragment manager is captured here, so show() always commits to the activity's
            // support manager and not a child fragment's.
            params.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            params.context = context;
        }

        public boolean isShowNext() {
            return showNext;
        }

        public BYDialog.Builder setShowNext(boolean showNext) {
            this.showNext = showNext;
            return this;
        }

        public BYDialog.Builder setTopBgDrawable(Drawable topBgDrawable) {
            this.params.topBgDrawable = topBgDrawable;
            return this;
        }

        public BYDialog.Builder setDialogView(@LayoutRes int layoutRes) {
            this.params.layoutRes = layoutRes;
            return this;
        }

        public BYDialog.Builder needBlurBackGround(boolean needBlurBackGround) {
            this.params.needBlurBackGround = needBlurBackGround;
            return this;
        }

        public BYDialog.Builder setDialogView(View dialogView) {
            this.params.dialogView = dialogView;
            return this;
        }

        public BYDialog.Builder setScreenWidthP(float widthP) {
            // Fraction of the exact screen width, truncated to pixels; for example 1080 px × 0.8
            // gives 864. It shares dialogWidth with setWidth, so the last call wins.
            this.params.dialogWidth = (int) (AndroidPlatformUtil.getExactScreenWidth(params.context) * widthP);
            return this;
        }

        public BYDialog.Builder setScreenHeightP(float heightP) {
            // Same for height: for example 2340 px × 0.5 gives 1170.
            this.params.dialogHeight = (int) (AndroidPlatformUtil.getExactScreenHeight(params.context) * heightP);
            return this;
        }

        public BYDialog.Builder setWidth(int width) {
            this.params.dialogWidth = width;
            return this;
        }

        public BYDialog.Builder setPadLandscapeWidth(int padDialogWidth) {
            this.params.dialogPadLandscapeWidth = padDialogWidth;
            return this;
        }

        public BYDialog.Builder setPadLandscapeWidthP(float padLandscapeWidthP) {
            // Width used only on devices over 7.5 inches in landscape; for example 2560 px × 0.5
            // gives 1280.
            this.params.dialogPadLandscapeWidth = (int) (AndroidPlatformUtil.getExactScreenWidth(params.context) * padLandscapeWidthP);
            return this;
        }

        public BYDialog.Builder setHeight(int height) {
            this.params.dialogHeight = height;
            return this;
        }

        public BYDialog.Builder setWindowBackgroundP(@FloatRange(from = 0.0, to = 1.0) float alpha) {
            // Stored as the window dim amount: 0 leaves the background undimmed and 1 makes it
            // fully dark.
            this.params.dimAmount = alpha;
            return this;
        }

        public BYDialog.Builder setGravity(int gravity) {
            this.params.gravity = gravity;
            return this;
        }

        public BYDialog.Builder setMarginTop(int marginTopPx) {
            // Pixels, not dp; BYBaseDialog applies getMarginTop only when the gravity is exactly
            // Gravity.TOP.
            this.params.marginTop = marginTopPx;
            return this;
        }

        public BYDialog.Builder setCancelableOutSide(boolean isCancelableOutSide) {
            this.params.isCancelableOutside = isCancelableOutSide;
            return this;
        }

        public BYDialog.Builder setCancelable(boolean isCancelable) {
            this.params.cancelable = isCancelable;
            return this;
        }

        public BYDialog.Builder setBuildChildListener(OnBuildListener buildListener) {
            this.buildListener = buildListener;
            return this;
        }

        public BYDialog.Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public BYDialog.Builder setAnimStyle(int animStyle) {
            this.params.animRes = animStyle;
            return this;
        }

        public BYDialog.Builder setPositiveButton(OnClickListener positiveBtnListener) {
            // Uses a fixed default label and otherwise behaves like the two-argument overload.
            return setPositiveButton("确定", positiveBtnListener);
        }

        public BYDialog.Builder setPositiveButton(String positiveStr, OnClickListener positiveBtnListener) {
            this.params.positiveBtnListener = positiveBtnListener;
            this.params.positiveStr = positiveStr;
            // Marks the right-hand button to be shown; the negative button sets its own
            // showBtnLeft flag.
            this.params.showBtnRight = true;
            return this;
        }

        public BYDialog.Builder setPositiveButtonBackgroundDrawable(@DrawableRes int positiveBackground) {
            this.params.positiveBackground = positiveBackground;
            return this;
        }

        public BYDialog.Builder setPositiveButtonBackgroundDrawable(String positiveBackgroundColorStr) {
            // A colour string kept separately from the drawable-resource overload's field, so the
            // two do not overwrite each other.
            params.positiveBackgroundColorStr = positiveBackgroundColorStr;
            return this;
        }

        public BYDialog.Builder setPositiveStrSize(int positiveStrSize) {
            this.params.positiveStrSize = positiveStrSize;
            return this;
        }

        public BYDialog.Builder setPositiveStrColor(int positiveStrColor) {
            this.params.positiveStrColor = positiveStrColor;
            return this;
        }

        public BYDialog.Builder setPositiveStrColor(String positiveStrColor) {
            // Kept in positiveColor, which is separate from the int positiveStrColor.
            this.params.positiveColor = positiveStrColor;
            return this;
        }

        public BYDialog.Builder setNegativeButton(OnClickListener negativeBtnListener) {
            // Uses a fixed default label and sets showBtnLeft through the two-argument overload.
            return setNegativeButton("取消", negativeBtnListener);
        }

        public BYDialog.Builder setNegativeButton(String negativeStr, OnClickListener negativeBtnListener) {
            this.params.negativeBtnListener = negativeBtnListener;
            this.params.negativeStr = negativeStr;
            this.params.showBtnLeft = true;
            return this;
        }

        public BYDialog.Builder setNegativeStrSize(int negativeStrSize) {
            this.params.negativeStrSize = negativeStrSize;
            return this;
        }

        public BYDialog.Builder setNegativeButtonBackgroundDrawable(@DrawableRes int negativeBackground) {
            this.params.negativeBackground = negativeBackground;
            return this;
        }

        public BYDialog.Builder setNegativeStrColor(int negativeStrColor) {
            this.params.negativeStrColor = negativeStrColor;
            return this;
        }

        public BYDialog.Builder setTitle(String titleStr) {
            this.params.titleStr = titleStr;
            return this;
        }


        public BYDialog.Builder setContent(String contentStr) {
            this.params.contentStr = contentStr;
            return this;
        }

        public BYDialog.Builder setContentSize(int contentTextSize) {
            this.params.contentTextSize = contentTextSize;
            return this;
        }

        public BYDialog.Builder setContentTextColor(int contentTextColor) {
            this.params.contentTextColor = contentTextColor;
            return this;
        }

        /**
         * Private, so dialogs are only built through show(); the listeners are attached here
         * rather than passed through the params.
         */
        private BYDialog create() {
            BYDialog dialog = new BYDialog();
            params.apply(dialog.controller);
            dialog.buildListener = buildListener;
            dialog.dismissListener = dismissListener;
            return dialog;
        }

        @Override
        public BYDialog show() {
            // The default layout is used only when neither a positive layout resource nor a view
            // was given.
            if (params.layoutRes <= 0 && params.dialogView == null) {
                setDefaultOption();
            }
            BYDialog dialog = create();
            if (params.context == null) {
                return dialog;
            }

            // Returns the dialog without showing it while the activity is finishing or destroyed.
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone.
            if (params.context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) params.context).isFinishing() || ((Activity) params.context).isDestroyed()) {
                        return dialog;
                    }
                } else if (((Activity) params.context).isFinishing()) {
                    return dialog;
                }
            }
            // The removal is committed in its own transaction before the add, so a new dialog
            // replaces the one shown earlier under FTag.
            removePreDialog();
            dialog.showAllowingLoss(params.fragmentManager, FTag);

            // Set after the commit; BYBaseDialog.dismiss clears it again.
            HomeUtils.getInstance().showing = true;
            return dialog;
        }

        /**
         * Fills widths only if they are still zero: on a 1080 px wide screen the normal width
         * becomes 918 (85%) and the pad landscape width 648 (60%). It throws
         * IllegalArgumentException if no top background drawable was set, after layoutRes has
         * already been changed.
         */
        private void setDefaultOption() {
            this.params.layoutRes = R.layout.common_dialog;
            if (this.params.dialogWidth == 0) {
                this.params.dialogWidth = (int) (AndroidPlatformUtil.getExactScreenWidth(params.context) * 0.85f);
            }
            if (this.params.dialogPadLandscapeWidth == 0) {
                this.params.dialogPadLandscapeWidth = (int) (AndroidPlatformUtil.getExactScreenWidth(params.context) * 0.6f);
            }
            if (this.params.topBgDrawable == null) {
                throw new IllegalArgumentException("请调用setTopBgDrawable方法设置顶部背景图");
            }
        }

        /**
         * Commits even when no previous fragment is found, allowing state loss like the add that
         * follows.
         */
        private void removePreDialog() {
            FragmentTransaction ft = params.fragmentManager.beginTransaction();
            Fragment prev = params.fragmentManager.findFragmentByTag(FTag);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.commitAllowingStateLoss();
        }
    }
}
