/*
 * Shows and hides one loading dialog through a single process-wide instance. getInstance creates
 * the instance once and swaps in the caller's context on every call. showLoadingDialog builds a
 * centered BYDialog from that context, sized with ScreenUtils.dip2px(ctx, 60) on both sides, with
 * an animated drawable loaded by Glide. dismissDialog closes it, and the stored byDialog reference
 * is the only state the two share.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;

public class LoadingDialogUtils {

    private Context ctx;
    private BYDialog byDialog;

    /**
     * volatile lets the double-checked lock in getInstance publish the fully built instance to
     * other threads.
     */
    private volatile static LoadingDialogUtils instance;

    private LoadingDialogUtils(Context context) {
        this.ctx = context;
    }

    /**
     * The context from the latest call is kept and used for the next dialog.
     */
    public static LoadingDialogUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LoadingDialogUtils.class) {
                if (instance == null) {
                    instance = new LoadingDialogUtils(context);
                }
            }
        }
        instance.ctx = context;
        return instance;
    }

    /**
     * Each call closes any dialog still shown, then builds and shows a new one and stores its
     * reference for dismissDialog. Back and outside touches are disabled.
     */
    public void showLoadingDialog() {
        dismissDialog();
        byDialog = new BYDialog.Builder(ctx)
                .setDialogView(R.layout.loading_dialog)
                .setWidth(ScreenUtils.dip2px(ctx, 60))
                .setHeight(ScreenUtils.dip2px(ctx, 60))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // The loading_dialog layout must contain an ImageView with id loading_gif;
                        // Glide loads the dialog_loading drawable into it using the current ctx.
                        final ImageView loadingGif = view.findViewById(R.id.loading_gif);
                        Glide.with(ctx)
                                .load(R.drawable.dialog_loading)
                                .into(loadingGif);
                    }
                }).show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog is tracked; clearing the field makes repeat calls harmless.
        if (byDialog != null) {
            byDialog.dismiss();
            byDialog = null;
        }
    }
}
