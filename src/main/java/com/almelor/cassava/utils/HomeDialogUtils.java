/*
 * Static factories that return preconfigured BYDialog.Builder objects for reward, reminder,
 * permission, app-update and promotional popups. Each factory sets layout, width, gravity, dim
 * level and cancel flags, then does its view wiring in an IDialog.OnBuildListener that runs when
 * the dialog view is built. Most of them put a PAGView into the top_bg container, play an asset
 * animation once and dismiss the dialog from the animation's end callback, sometimes after a short
 * Handler delay. Reward variants also start a delayed ValueAnimator that counts a number up into
 * gradient-styled TextViews. Permission dialogs log analytics, request a runtime permission
 * through XXPermissions, write a KVUtils key and report integer outcome codes through the listener
 * interfaces declared at the bottom.
 */
package com.almelor.cassava.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.UpdateBean;
import com.almelor.cassava.module.main.bean.SupernumeraryBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.widget.LinearGradientForegroundSpan;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Holds only static factories, one private helper and listener interfaces, with no fields at all.
 * Any per-dialog state lives in the variables each build listener captures, such as the context,
 * the counts and the callbacks.
 */
public class HomeDialogUtils {

    /**
     * Builds a centered, 85%-width check-in popup that plays check_in.pag once and closes itself
     * shortly after the animation ends. Both cancel flags are false, so the animation end is the
     * only dismissal wired here. The title views are looked up but never written to in this
     * variant.
     */
    public static BYDialog.Builder getCheckIn(final Context mContext) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_pag_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setShowNext(true)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        TextView titleView = view.findViewById(R.id.pag_title);
                        TextView titleUnitView = view.findViewById(R.id.pag_title_unit);
                        // The PAGView is created in code rather than in the layout and gets
                        // MATCH_PARENT on both axes, so it fills the top_bg RelativeLayout it is
                        // added to on the next line.
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        // The composition is loaded by name from the app's assets folder, so the
                        // asset name must match a file packaged under assets.
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "check_in.pag");
                        pagView.setComposition(pagFile);
                        // A repeat count of 1 makes libpag play the composition a single time,
                        // which is what lets onAnimationEnd fire and drive the dismissal below. A
                        // count of 0 would loop forever and the dialog would never close itself.
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                // The dismiss is posted 50 ms later through a Handler on the
                                // looper of the thread that runs this callback, instead of being
                                // called directly inside the animation callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 50);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                    }
                });
    }


    /**
     * Builds the walking-reward popup. It plays icon_claim_reward.pag once and, one second after
     * build, counts from 0 up to AppUtils.getWalkLeve(steps) in a gradient title followed by a "
     * CB" unit label. The dialog closes 50 ms after the PAG animation ends, whether or not the
     * count has finished by then, because the two timers run independently.
     */
    public static BYDialog.Builder getRewardWalkDialog(final Context mContext, int steps) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_walk_received_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setShowNext(true)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        // top_bg hosts the animation, while pag_title and pag_title_unit receive
                        // the counted number and the unit text from the ValueAnimator below.
                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        TextView titleView = view.findViewById(R.id.pag_title);
                        TextView titleUnitView = view.findViewById(R.id.pag_title_unit);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "icon_claim_reward.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 50);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                        // The count waits 1000 ms after the view is built, so for the first second
                        // the title shows whatever text the layout gives it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The target is whatever AppUtils.getWalkLeve returns for the step
                                // count, not the raw steps. With a linear interpolator over 1000
                                // ms the displayed value is target × elapsed / 1000. For a target
                                // of 200 it shows 100 at 500 ms and 200 at the end. A target of 0
                                // shows 0 for the whole run.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, AppUtils.getWalkLeve(steps));
                                valueAnimator.setDuration(1000);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // A fresh SpannableString is built on every animation
                                        // frame from the current integer, because the gradient
                                        // span has to cover the new text length each time, for
                                        // example 1 character at 5 and 3 characters at 120.
                                        SpannableString spannableString = new SpannableString(animation.getAnimatedValue().toString());
                                        // The gradient span runs across the whole string, and its
                                        // height comes from the title's line height, so the color
                                        // sweep fits one line of text. SPAN_EXCLUSIVE_EXCLUSIVE
                                        // keeps the span from growing if text is later inserted at
                                        // its edges.
                                        spannableString.setSpan(new LinearGradientForegroundSpan(
                                                Color.parseColor("#FAEFAF"),
                                                Color.parseColor("#FCE475"),
                                                titleView.getLineHeight()), 0,
                                                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        titleView.setText(spannableString);
                                        // The unit label is rebuilt and set again on every frame
                                        // with the same text, using its own view's line height for
                                        // the gradient, so it always matches the number's styling
                                        // even if the layout text differs.
                                        SpannableString spannableStringUnit = new SpannableString(" CB");
                                        spannableStringUnit.setSpan(new LinearGradientForegroundSpan(
                                                Color.parseColor("#FAEFAF"),
                                                Color.parseColor("#FCE475"),
                                                titleUnitView.getLineHeight()), 0,
                                                spannableStringUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        titleUnitView.setText(spannableStringUnit);
                                    }
                                });
                                valueAnimator.start();

                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Builds the walk-reminder popup, which has three ways out, each of which dismisses and then
     * reports through onRemindClickListener. The animation ending and a tap on the animation
     * report true, and the close icon reports false. Building the view also logs a screen view and
     * stores the current time under the KVUtils key walk_remind_dialog.
     */
    public static BYDialog.Builder getRemindWalkDialog(final Context mContext, OnRemindClickListener onRemindClickListener) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_walk_remind_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setShowNext(true)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        // Analytics failures are caught and ignored so that a logging error cannot
                        // stop the rest of the dialog from being built. The same pattern wraps
                        // every analytics call in this file.
                        try {
                            AnalyticsInstance.getInstance(mContext).logScreenView("move_start_popup_view", mContext.getClass().getSimpleName());

                        } catch (Exception e) {

                        }
                        // The current time is turned into a string using TimeUtils' default
                        // pattern. Each time the view is built it overwrites the previous value
                        // under the same key, so only the latest build time is kept.
                        String currentData = TimeUtils.millis2String(System.currentTimeMillis());
                        KVUtils.INSTANCE.put("walk_remind_dialog", currentData);
                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        // dia_close is the explicit close control. This layout is shared with
                        // getWalkDialog, which hides the same view instead.
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "walk_remind.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                // This path waits only 20 ms after the animation ends, shorter
                                // than the 50 ms used elsewhere, and then reports true after
                                // dismissing. The listener is null-checked at every call site, so
                                // passing null is allowed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        if (onRemindClickListener != null) {
                                            onRemindClickListener.onItemClick(true);
                                        }
                                    }
                                }, 20);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                        // Closing reports false, which is the only path in this dialog that does
                        // so. The click is logged before the dialog is dismissed.
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsInstance.getInstance(mContext).logClickItem(mContext.getClass().getSimpleName(), "click_move_start_popup_close");
                                } catch (Exception e) {

                                }
                                dialog.dismiss();
                                if (onRemindClickListener != null) {
                                    onRemindClickListener.onItemClick(false);
                                }
                            }
                        });
                        // The whole animation area acts as the go button. A tap logs, dismisses
                        // and reports true, the same outcome as letting the animation finish.
                        pagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsInstance.getInstance(mContext).logClickItem(mContext.getClass().getSimpleName(), "click_move_start_popup_go");
                                } catch (Exception e) {

                                }
                                dialog.dismiss();
                                if (onRemindClickListener != null) {
                                    onRemindClickListener.onItemClick(true);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds a permission-reward popup that shows the caller's content text in a gradient title,
     * plays icon_claim_reward.pag once and counts from 0 to a fixed 50 in the number view. Unlike
     * the other reward dialogs, it stays open a full 1000 ms after the animation ends before
     * dismissing.
     */
    public static BYDialog.Builder getWaldPermissionRewardDialog(final Context mContext, String content) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_permission_received_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setShowNext(true)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        // Three text views are used here: title gets the caller's content, while
                        // pag_title and pag_title_unit get the counted number and the unit label.
                        TextView titleView = view.findViewById(R.id.title);
                        TextView titleNumView = view.findViewById(R.id.pag_title);
                        TextView titleUnitView = view.findViewById(R.id.pag_title_unit);
                        // The content is padded with one space on each side before styling. An
                        // empty content string still yields two spaces, and the gradient span
                        // covers those spaces as well.
                        SpannableString spannableString1 = new SpannableString(" " + content + " ");
                        spannableString1.setSpan(new LinearGradientForegroundSpan(
                                Color.parseColor("#FAEFAF"),
                                Color.parseColor("#FCE475"),
                                titleView.getLineHeight()), 0,
                                spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleView.setText(spannableString1);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "icon_claim_reward.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        // As in getRewardWalkDialog, the count starts 1000 ms after build and runs
                        // independently of the PAG animation.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The target here is always 50, whatever the content says. Over
                                // 1000 ms with linear timing it shows 25 at 500 ms and 50 at the
                                // end.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 50);
                                valueAnimator.setDuration(1000);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        SpannableString spannableString = new SpannableString(animation.getAnimatedValue().toString());
                                        spannableString.setSpan(new LinearGradientForegroundSpan(
                                                Color.parseColor("#FAEFAF"),
                                                Color.parseColor("#FCE475"),
                                                titleNumView.getLineHeight()), 0,
                                                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        titleNumView.setText(spannableString);
                                        SpannableString spannableStringUnit = new SpannableString(" CB");
                                        spannableStringUnit.setSpan(new LinearGradientForegroundSpan(
                                                Color.parseColor("#FAEFAF"),
                                                Color.parseColor("#FCE475"),
                                                titleUnitView.getLineHeight()), 0,
                                                spannableStringUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        titleUnitView.setText(spannableStringUnit);
                                    }
                                });
                                valueAnimator.start();

                            }
                        }, 1000);
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                // The 1000 ms delay keeps the dialog on screen after the animation
                                // so the finished count stays visible, compared with 50 ms in most
                                // other variants.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                    }
                });
    }

    /**
     * Builds a moving-status popup on the same layout as the walk reminder, but it plays
     * walk_start.pag with the close icon hidden and takes no listener. It logs a moving_popup_view
     * screen event and closes itself 50 ms after the animation ends.
     */
    public static BYDialog.Builder getWalkDialog(final Context mContext) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_walk_remind_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setShowNext(true)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        try {

                            AnalyticsInstance.getInstance(mContext).logScreenView("moving_popup_view", mContext.getClass().getSimpleName());
                        } catch (Exception e) {

                        }
                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        // Hiding dia_close leaves the animation end as the only dismissal wired in
                        // this dialog, because both cancel flags are false.
                        closeView.setVisibility(View.GONE);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "walk_start.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                // Dismissal is the only action on animation end. No callback is
                                // reported to the caller from this dialog.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 50);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });

                    }
                });
    }

    /**
     * Builds the activity-recognition permission prompt, which reports through
     * OnPermissionListener with 2 for close, 1 when the permission is fully granted and 0 when it
     * is only partly granted. On denial, no code is reported. Instead the key is stored and the
     * app details settings page is opened. The width here is 80% rather than 85%.
     */
    public static BYDialog.Builder getWalkPermissionDialog(final Context mContext, OnPermissionListener onWalkPermissionListener) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_walk_permission_layout)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setShowNext(false)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        View closeView = view.findViewById(R.id.dia_close);
                        // icon_content is the clickable area that starts the permission request.
                        // In this layout it serves as the enable button.
                        View enableAccessBtn = view.findViewById(R.id.icon_content);
                        try {
                            AnalyticsInstance.getInstance(mContext).logScreenView("fitness_permission_view", mContext.getClass().getSimpleName());
                        } catch (Exception e) {

                        }
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsInstance.getInstance(mContext).logClickItem(mContext.getClass().getSimpleName(), "click_fitness_permission_close");
                                } catch (Exception e) {

                                }
                                // Close reports 2 after dismissing, and no permission request is
                                // made on this path.
                                dialog.dismiss();
                                if (onWalkPermissionListener != null) {
                                    onWalkPermissionListener.onItemClick(2);
                                }
                            }
                        });
                        enableAccessBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsInstance.getInstance(mContext).logClickItem(mContext.getClass().getSimpleName(), "click_fitness_permission_enable");
                                } catch (Exception e) {

                                }
                                // The dialog is dismissed before the permission request starts, so
                                // the system permission UI is not shown on top of it and later
                                // results arrive after it has closed.
                                dialog.dismiss();
                                try {
                                    // XXPermissions requests ACTIVITY_RECOGNITION and routes the
                                    // outcome to onGranted or onDenied in the callback below.
                                    XXPermissions.with(mContext)
                                            .permission(Permission.ACTIVITY_RECOGNITION)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(@NonNull List<String> granted, boolean all) {
                                                    // When all is false, only part of the request was
                                                    // granted, and this reports 0 without storing
                                                    // anything in KVUtils.
                                                    if (!all) {
                                                        if (onWalkPermissionListener != null) {
                                                            onWalkPermissionListener.onItemClick(0);
                                                        }
                                                    } else {
                                                        // On a full grant the key walk_permission_status is
                                                        // set to the permission's name and 1 is reported.
                                                        // The same value is written on denial too, so the
                                                        // key's presence does not tell a grant from a
                                                        // denial.
                                                        KVUtils.INSTANCE.put("walk_permission_status", Permission.ACTIVITY_RECOGNITION);
                                                        if (onWalkPermissionListener != null) {
                                                            onWalkPermissionListener.onItemClick(1);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onDenied(@NonNull List<String> denied, boolean never) {
                                                    // Denial also writes walk_permission_status, then
                                                    // sends the user to this app's system details page,
                                                    // where the permission can be changed by hand. The
                                                    // never flag is not consulted, so every denial takes
                                                    // this path.
                                                    KVUtils.INSTANCE.put("walk_permission_status", Permission.ACTIVITY_RECOGNITION);
                                                    PermissionUtils.launchAppDetailsSettings();
                                                    Log.e("权限请求", "rationale");
                                                }
                                            });
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        });
                    }
                });
    }


    /**
     * Builds a full-screen, bottom-aligned overlay with a heavier 0.88 dim that plays
     * icon_walk_btn.pag once and closes as soon as it ends.
     */
    public static BYDialog.Builder getFlash(final Context mContext) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_walk_button_layout)
                .setScreenWidthP(1.0f)
                .setScreenHeightP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setShowNext(true)
                .setWindowBackgroundP(0.88f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                        topBgView.addView(pagView);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "icon_walk_btn.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                // Here dismiss is called directly inside the end callback, with no
                                // Handler delay, unlike the other animated dialogs.
                                dialog.dismiss();
                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {

                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                    }
                });
    }

    /**
     * Builds the notification permission prompt on the same layout as getWalkPermissionDialog,
     * swapping in a notification icon. It uses the same result codes: 2 for close, 1 for full
     * grant and 0 for partial grant. A denial stores post_notifications_status and opens the
     * notification settings through NotificationsUtils.gotoSet.
     */
    public static BYDialog.Builder getCheckNotificationDialog(final Context mContext, OnPermissionListener onPermissionListener) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_walk_permission_layout)
                .setScreenWidthP(0.8f)
                .setGravity(Gravity.CENTER)
                .setShowNext(false)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        View closeView = view.findViewById(R.id.dia_close);
                        View enableAccessBtn = view.findViewById(R.id.icon_content);
                        // enableAccessBtn and imageView refer to the same icon_content view,
                        // looked up twice, once as a plain View for the click handler and once as
                        // an ImageView to change its picture.
                        ImageView imageView = view.findViewById(R.id.icon_content);
                        // Replacing the image is the only visual difference from the walk
                        // permission layout. Every other element of the shared layout keeps its
                        // defaults.
                        imageView.setImageResource(R.mipmap.icon_notification_permission);
                        try {
                            AnalyticsInstance.getInstance(mContext).logScreenView("notification_permission_view", mContext.getClass().getSimpleName());
                        } catch (Exception e) {

                        }
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsInstance.getInstance(mContext).logClickItem(mContext.getClass().getSimpleName(), "click_notification_permission_close");
                                } catch (Exception e) {

                                }
                                dialog.dismiss();
                                if (onPermissionListener != null) {
                                    onPermissionListener.onItemClick(2);
                                }
                            }
                        });
                        enableAccessBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unlike the walk permission dialog, this one dismisses before
                                // logging the click, so the analytics call runs after the dialog
                                // has closed.
                                dialog.dismiss();
                                try {
                                    AnalyticsInstance.getInstance(mContext).logClickItem(mContext.getClass().getSimpleName(), "click_notification_permission_enable");
                                } catch (Exception e) {

                                }
                                try {
                                    XXPermissions.with(mContext)
                                            .permission(Permission.POST_NOTIFICATIONS)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(@NonNull List<String> granted, boolean all) {
                                                    // A partial grant logs, reports 0 and leaves
                                                    // post_notifications_status unwritten.
                                                    if (!all) {
                                                        Log.e("权限请求", "onDenied");
                                                        if (onPermissionListener != null) {
                                                            onPermissionListener.onItemClick(0);
                                                        }
                                                    } else {
                                                        // A full grant stores the permission's name under
                                                        // post_notifications_status and reports 1.
                                                        KVUtils.INSTANCE.put("post_notifications_status", Permission.POST_NOTIFICATIONS);
                                                        if (onPermissionListener != null) {
                                                            onPermissionListener.onItemClick(1);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onDenied(@NonNull List<String> denied, boolean never) {
                                                    // A denial writes the same key as a grant, then
                                                    // opens notification settings for this context. No
                                                    // result code reaches the listener on this path.
                                                    KVUtils.INSTANCE.put("post_notifications_status", Permission.POST_NOTIFICATIONS);
                                                    NotificationsUtils.gotoSet(mContext);
                                                }
                                            });
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds a popup that plays icon_answer.pag once and, 50 ms after it ends, dismisses and calls
     * the listener with true. It differs from getNewbieDialog only in the asset and in passing
     * false to setShowNext.
     */
    public static BYDialog.Builder getAnswerDialog(final Context mContext, OnWalkPermissionListener listener) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_pag_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setShowNext(false)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "icon_answer.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dismiss happens before the callback, so the caller's
                                        // handler runs with this dialog already closed. A null
                                        // listener is allowed and simply skipped.
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.onItemClick(true);
                                        }
                                    }
                                }, 50);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as getAnswerDialog but plays icon_newbie.pag and passes true to setShowNext. The
     * listener gets true 50 ms after the animation ends.
     */
    public static BYDialog.Builder getNewbieDialog(final Context mContext, OnWalkPermissionListener listener) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_pag_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setShowNext(true)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "icon_newbie.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The order matches getAnswerDialog: the dialog is
                                        // dismissed first, then a non-null listener is told true.
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.onItemClick(true);
                                        }
                                    }
                                }, 50);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                            }
                        });
                    }
                });
    }

    /**
     * Builds an 82%-width tips popup that, unlike most dialogs here, passes true for both cancel
     * flags. Its dialog_btn button only dismisses, and the listener argument is not called
     * anywhere in this method.
     */
    public static BYDialog.Builder getMainTipsDialog(final Context mContext, OnWalkPermissionListener listener) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_main_tips_view)
                .setScreenWidthP(0.82f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setShowNext(true)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        // The button is looked up and wired in one expression, so the layout must
                        // contain dialog_btn, or findViewById would return null and setting the
                        // listener would fail.
                        view.findViewById(R.id.dialog_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
    }

    /**
     * Builds a full-width, bottom-aligned update prompt from an UpdateBean. Its state decides
     * which buttons show, and both right-hand buttons open the store page for data's download URL.
     * If starting that intent throws, a market link for this app's own package id is opened
     * instead.
     */
    public static BYDialog.Builder getUpdateAppDialog(final Context mContext, UpdateBean data) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.app_new_update_dialog)
                .setScreenWidthP(1)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, final int layoutRes) {
                        TextView btnLeft = view.findViewById(R.id.btn_left);
                        TextView titleView = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView btnRight = view.findViewById(R.id.btn_right);
                        TextView btnRight2 = view.findViewById(R.id.btn_right2);
                        // The description is set as is, with no empty or null check before it is
                        // passed to setText.
                        content.setText(data.getDescription());
                        // State 2 hides the left button, whose only action is dismiss, and shows
                        // btnRight2. Every other state hides btnRight2 and leaves btnLeft and
                        // btnRight as the layout defines them.
                        if (data.getState() == 2) {
                            btnLeft.setVisibility(View.GONE);
                            btnRight2.setVisibility(View.VISIBLE);
                        } else {
                            btnRight2.setVisibility(View.GONE);
                        }
                        // The left button only dismisses, so a non-2 state lets the user skip the
                        // update.
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // btnRight2 and btnRight run identical code: for state 2 they first post
                        // logout_success on XZEventBus, then open the download URL.
                        btnRight2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The logout event is submitted before the store intent is
                                    // attempted, so it is still sent even if opening the store
                                    // fails and the fallback runs.
                                    if (data.getState() == 2) {
                                        XZEventBus.INSTANCE.submitValue("logout_success", "logout_success");
                                    }
                                    // The download URL is opened with ACTION_VIEW, and setPackage
                                    // limits resolution to com.android.vending. The browsable and
                                    // default categories are added before the intent starts.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(data.getDownload_url()));
                                    intent.setPackage("com.android.vending");
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    // Any exception from building or starting the first intent is
                                    // printed and answered by a market details link for this app's
                                    // package. That intent adds FLAG_ACTIVITY_NEW_TASK, which the
                                    // first one does not.
                                    e.printStackTrace();
                                    Uri uri = Uri.parse("market://details?id=com.almelor.cassava");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(it);
                                }
                            }
                        });
                        // This duplicate handler means a change to the update flow has to be made
                        // in both right-button listeners to keep them in step.
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (data.getState() == 2) {
                                        XZEventBus.INSTANCE.submitValue("logout_success", "logout_success");
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(data.getDownload_url()));
                                    intent.setPackage("com.android.vending");
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Uri uri = Uri.parse("market://details?id=com.almelor.cassava");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(it);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds a promotional popup whose image comes from SupernumeraryBean.getPopup_image through
     * Glide. Tapping the image hands getPopup_event to AppUrlSchemeUtils.dealScheme and then
     * dismisses, while the close icon only dismisses. Back-cancel is enabled, but outside touches
     * are not.
     */
    public static BYDialog.Builder getLimitedTimeDialog(final Context mContext, SupernumeraryBean data) {
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.app_dialog_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        ImageView topBgView = view.findViewById(R.id.top_bg);
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The scheme is handled before dismissing, so whatever dealScheme starts
                        // is launched while the dialog is still showing.
                        topBgView.setOnClickListener(v -> {
                            AppUrlSchemeUtils.dealScheme(mContext, data.getPopup_event());
                            dialog.dismiss();
                        });
                        // Glide.with is only called when the context is non-null, and the image
                        // loads straight into the same top_bg view that takes the tap.
                        if (mContext != null) {
                            Glide.with(mContext).load(data.getPopup_image()).into(topBgView);
                        }

                    }
                });
    }

    // Opens the settings page for an "event" link when the named permission is missing
    private static void toIndex(Context confActivity, String link) {
        // Everything, including parsing, is inside one try, and any exception is swallowed, so a
        // malformed link or a missing host or path makes the method return with nothing done.
        try {
            // Host and path are taken apart with android.net.Uri. The path keeps its leading
            // slash, which is why each check below accepts both spellings.
            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String paramPath = uri.getPath();
            String paramStr = uri.getQuery();
            if (paramStr != null) {
                paramStr.replace("query={", "{");
            }
            // Only hosts containing event are handled. For a link whose host is event and whose
            // path is /motionAuth, the second branch below runs.
            if (host.contains("event")) {
                Log.e("dialog点击", "---" + paramPath);
                // The comparison ignores case, so notificationAuth and /NotificationAuth both
                // match. The notification settings open only when HomeUtils reports that
                // notifications are not enabled.
                if (paramPath.equalsIgnoreCase("notificationAuth")
                        || paramPath.equalsIgnoreCase("/notificationAuth")) {
                    if (!HomeUtils.checkNotification(confActivity)) {
                        NotificationsUtils.gotoSet(confActivity);
                    }
                }
                // This is a separate if rather than an else, but no path can equal both names, so
                // at most one branch runs for a given link.
                if (paramPath.equalsIgnoreCase("motionAuth")
                        || paramPath.equalsIgnoreCase("/motionAuth")) {
                    // When HomeUtils.checkWalkPermission returns false, the app details settings
                    // page opens, the same page the walk permission dialog opens on denial.
                    if (!HomeUtils.checkWalkPermission(confActivity)) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * The claim dialog counts credits up under a gradient title while the claim animation plays.
     */
    public static BYDialog.Builder getShowClaim(final Context mContext, int credits) {
        // Both cancel flags are true here, so this popup can be dismissed before the 500 ms count
        // even starts, since the count waits 2000 ms after build.
        return new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_pag_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        RelativeLayout topBgView = view.findViewById(R.id.top_bg);
                        TextView titleView = view.findViewById(R.id.pag_title);
                        TextView titleUnitView = view.findViewById(R.id.pag_title_unit);
                        // The shader runs vertically from y 0 to one line height, white at the top
                        // to color_FECD11 at the bottom, and CLAMP holds the end colors beyond
                        // that range.
                        LinearGradient textLG = new LinearGradient(
                                0, 0,
                                0, titleView.getLineHeight(),
                                Color.WHITE,
                                mContext.getResources().getColor(R.color.color_FECD11),
                                Shader.TileMode.CLAMP);
                        // The shader is set on the title's Paint directly, before any span exists.
                        // Once the counter starts, each frame also applies a
                        // LinearGradientForegroundSpan with the same colors over the new text.
                        titleView.getPaint().setShader(textLG);
                        PAGView pagView = new PAGView(mContext);
                        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBgView.addView(pagView);
                        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "icon_claim_reward.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.play();
                        pagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Log.e("pagView", "onAnimationEnd");
                                // The dismissal waits only 10 ms after the animation ends, the
                                // shortest delay in this file.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 10);

                            }

                            @Override
                            public void onAnimationCancel(PAGView pagView) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView pagView) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView pagView) {
                                // This logs on every rendered animation frame, unlike the other
                                // PAG listeners, which leave onAnimationUpdate empty.
                                Log.e("pagView", "onAnimationUpdate");
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Unlike getRewardWalkDialog, credits is animated as given, not
                                // through AppUtils.getWalkLeve. The count starts 2000 ms after
                                // build and lasts 500 ms. For credits 100 it shows 50 at 250 ms.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, credits);
                                valueAnimator.setDuration(500);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        SpannableString spannableString = new SpannableString(animation.getAnimatedValue().toString());
                                        // These gradient endpoints are white and the color_FECD11
                                        // resource, the same pair as the Paint shader above,
                                        // rather than the fixed pair used by the walk reward
                                        // dialogs.
                                        spannableString.setSpan(new LinearGradientForegroundSpan(
                                                Color.parseColor("#ffffff"),
                                                mContext.getResources().getColor(R.color.color_FECD11),
                                                titleView.getLineHeight()), 0,
                                                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        titleView.setText(spannableString);
                                        SpannableString spannableStringUnit = new SpannableString(" CB");
                                        spannableStringUnit.setSpan(new LinearGradientForegroundSpan(
                                                Color.parseColor("#ffffff"),
                                                mContext.getResources().getColor(R.color.color_FECD11),
                                                titleUnitView.getLineHeight()), 0,
                                                spannableStringUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        titleUnitView.setText(spannableStringUnit);
                                    }
                                });
                                valueAnimator.start();

                            }
                        }, 2000);
                    }
                });
    }

    public interface OnResultListener {
        void onResult(String result);

    }

    /**
     * Integer outcome callback used by the two permission dialogs: 2 means closed, 1 means fully
     * granted and 0 means partly granted. Denial does not invoke it.
     */
    public interface OnPermissionListener {
        void onItemClick(int result);
    }

    /**
     * Boolean outcome for the walk reminder: true after the animation ends or the animation is
     * tapped, false after the close icon.
     */
    public interface OnRemindClickListener {
        void onItemClick(boolean result);
    }

    /**
     * Called only with true in this file, by getAnswerDialog and getNewbieDialog after their
     * animations end and the dialog is dismissed.
     */
    public interface OnWalkPermissionListener {
        void onItemClick(boolean show);
    }

}
