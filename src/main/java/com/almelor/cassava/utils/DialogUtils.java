/*
 * Builds and shows the app's dialogs on top of BYDialog. Each static method creates a
 * BYDialog.Builder for the given Context and sets a layout resource, a screen-width fraction, a
 * gravity, a background value and two cancel flags. It then passes an IDialog.OnBuildListener
 * whose onBuildChildView looks up views in the view it receives, fills them from the arguments and
 * attaches click handlers, and finally calls show(). The methods share no state; each handler uses
 * only the parameters and beans it captures. Buttons dismiss the dialog, start an activity through
 * the same Context, copy text to the clipboard, or pass work to ShareUtils and ImageUtils.
 */
package com.almelor.cassava.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.ChooseYouAvatarActivity;
import com.almelor.cassava.bean.Condition;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.bean.RewardBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogUtils {



    /**
     * Both cancel flags are false, so the handlers below are how this code closes the dialog: the
     * close icon only dismisses, and the right button acts on the condition's category before
     * dismissing.
     */
    public static void showInviteTipsDialog(Context myCtx, Condition condition) {

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.invite_tips_dialog)
                .setScreenWidthP(0.9f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        TextView titleView = view.findViewById(R.id.title);


                        // The warning text from the condition becomes the title, and its button
                        // label goes on the bottom text view below.
                        titleView.setText(condition.getWarning());

                        View rightBtnView = view.findViewById(R.id.btn_right);

                        TextView bottom_tv = view.findViewById(R.id.bottom_tv);
                        bottom_tv.setText(condition.getButton_label());


                        closeView.setOnClickListener(view1 -> {
                            dialog.dismiss();
                        });

                        rightBtnView.setOnClickListener(view1 -> {
                            // The category is compared without regard to case. TWITTER opens the
                            // web view at the condition's Android jump URL, with the category as
                            // platform_code. AVATAR opens the avatar picker with rebuild_flag
                            // false and build_finish 0. Any other category starts nothing but
                            // still reaches the dismiss below. getCategory must not return null,
                            // or equalsIgnoreCase throws before the dismiss.
                            if (condition.getCategory().equalsIgnoreCase("TWITTER")) {
                                String android_jump_to = condition.getAndroid_jump_to();
                                Intent intent = new Intent(myCtx, CassavaWebViewActivity.class);
                                intent.putExtra("url", android_jump_to);
                                intent.putExtra("platform_code", condition.getCategory());
                                intent.putExtra("title", "");
                                myCtx.startActivity(intent);

                            } else if (condition.getCategory().equalsIgnoreCase("AVATAR")) {
                                Intent intent = new Intent(myCtx, ChooseYouAvatarActivity.class);
                                intent.putExtra("rebuild_flag", false);
                                intent.putExtra("build_finish", 0);
                                myCtx.startActivity(intent);
                            }

                            dialog.dismiss();
                        });


                    }
                })
                .show();

    }


    /**
     * This is a full-width sheet at the bottom of the screen that the user may cancel, including
     * by touching outside it. share_doc is the only content it forwards.
     */
    public static void showShareDialog(Context myCtx, String share_doc) {

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.share_twitter_dialog)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView closeView = view.findViewById(R.id.dia_close);

                        View rightBtnView = view.findViewById(R.id.btn_right);

                        closeView.setOnClickListener(view1 -> {
                            dialog.dismiss();
                        });

                        // Passes the text with an empty image argument to ShareUtils.systemShare.
                        // It does not dismiss, so the sheet stays open after the share call
                        // returns.
                        rightBtnView.setOnClickListener(view1 -> {
                            // 弹出系统分享选择框。
                            ShareUtils.systemShare(myCtx,share_doc,"");

                        });


                    }
                })
                .show();

    }



    /**
     * Not cancelable, so only the close icon and the right button carry handlers here; both work
     * from the RewardBean passed in.
     */
    public static void showInviteRewardDialog(Context myCtx, RewardBean bean) {

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.invite_reward_dialog)
                .setScreenWidthP(0.9f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        TextView titleView = view.findViewById(R.id.title);
                        TextView content_tv= view.findViewById(R.id.content);
                        TextView cb_tv = view.findViewById(R.id.cb_tv);

                        // The reward is concatenated as it is: a reward of 50 gives the title 50
                        // CB Rewards Served! and the badge 50CB, with no space.
                        titleView.setText(bean.getReward() + " CB Rewards Served!");
                        cb_tv.setText(bean.getReward()+ "CB");


                        View rightBtnView = view.findViewById(R.id.btn_right);

                        // Only the close path stores reward_show as true through KVUtils. Leaving
                        // through the right button does not write that flag.
                        closeView.setOnClickListener(view1 -> {
                            KVUtils.INSTANCE.put("reward_show", true);
                            dialog.dismiss();
                        });

                        rightBtnView.setOnClickListener(view1 -> {
                            // TextUtils.isEmpty also treats null as empty. Without an onboarding
                            // URL the click returns early and the dialog stays open, so only the
                            // close icon can dismiss it.
                            if (TextUtils.isEmpty(bean.getOnboarding_quest_url())) {
                                return;
                            }
                            Intent intent = new Intent(myCtx, CassavaWebViewActivity.class);
                            intent.putExtra("url", bean.getOnboarding_quest_url());
                            intent.putExtra("title", "");
                            // Sends the url, title and auto_title extras. Unlike the TWITTER path
                            // in showInviteTipsDialog, it sets no platform_code.
                            intent.putExtra("auto_title", false);
                            myCtx.startActivity(intent);

                            dialog.dismiss();
                        });

                    }
                })
                .show();

    }



    /**
     * Fills a full-screen sheet from one ReferralInfoBean. It shows the share image, referral link
     * and referral code, and offers copy, save and share actions, while the back arrow dismisses.
     */
    public static void showInviteFriendsDialog(Context myCtx,ReferralInfoBean referralInfoBean) {

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.invite_friends_dialog)
                .setScreenWidthP(1f)
                .setScreenHeightP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView back = view.findViewById(R.id.left_arror);
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        //顶部大图
                        RoundedImageView top_bg = view.findViewById(R.id.top_bg);
                        // Glide loads the share image URL into the top image view asynchronously,
                        // so the view may appear before the image.
                        Glide.with(myCtx).load(referralInfoBean.getShare_image_url()).into(top_bg);


                        TextView link_tv = view.findViewById(R.id.link_tv);
                        link_tv.setText(referralInfoBean.getReferral_link());

                        ImageView link_copy_iv = view.findViewById(R.id.link_copy_iv);
                        link_copy_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) myCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the text currently shown in link_tv, which was set from
                                // the referral link above, under the clip label text. The toast
                                // then appears without any further check.
                                ClipData clip = ClipData.newPlainText("text", link_tv.getText());
                                clipboard.setPrimaryClip(clip);

                                ToastUtils.show("Copy Successfully");
                            }
                        });



                        TextView code_tv = view.findViewById(R.id.code_tv);
                        code_tv.setText(referralInfoBean.getReferral_code());

                        ImageView code_copy_iv = view.findViewById(R.id.code_copy_iv);
                        code_copy_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) myCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Uses the same clipboard steps as the link, copying the referral
                                // code from code_tv; whichever copy runs last becomes the primary
                                // clip.
                                ClipData clip = ClipData.newPlainText("text", code_tv.getText());
                                clipboard.setPrimaryClip(clip);

                                ToastUtils.show("Copy Successfully");
                            }
                        });

                        TextView download = view.findViewById(R.id.download);
                        download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no image URL the click does nothing. The failure callback
                                // is empty, so only a successful save gives the user feedback.
                                if (!TextUtils.isEmpty(referralInfoBean.getShare_image_url())) {
                                    ImageUtils.saveNetImageToGallery(myCtx, referralInfoBean.getShare_image_url(), new ImageUtils.ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(Bitmap bitmap) {
                                            ToastUtils.show("Saved Successfully");
                                        }

                                        @Override
                                        public void onDownLoadFailed() {

                                        }
                                    });
                                }
                            }
                        });

                        TextView share = view.findViewById(R.id.share);
                        // Unlike showShareDialog, this passes both the share text and the image
                        // URL to ShareUtils.systemShare, and this sheet also stays open
                        // afterwards.
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 弹出系统分享选择框。
                                ShareUtils.systemShare(myCtx,referralInfoBean.getShare_text(),referralInfoBean.getShare_image_url());
                            }
                        });
                    }
                })
                .show();

    }



    /**
     * A two-button sheet whose four texts come from the caller. The close icon and the left button
     * only dismiss, and only the right button runs caller code; rightBtnListener may be null.
     */
    public static void showCommonDialog(Context myCtx, String titleStr, String contentStr,String leftBtnStr, String rightBtnStr,View.OnClickListener rightBtnListener) {

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.dialog_permission_layout)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.6f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        TextView titleView = view.findViewById(R.id.title);
                        TextView contentView= view.findViewById(R.id.content);
                        TextView leftBtnView= view.findViewById(R.id.btn_left);
                        TextView rightBtnView= view.findViewById(R.id.btn_right);

                        titleView.setText(titleStr);
                        contentView.setText(contentStr);
                        leftBtnView.setText(leftBtnStr);
                        rightBtnView.setText(rightBtnStr);


                        closeView.setOnClickListener(view1 -> {
                            dialog.dismiss();
                        });
                        leftBtnView.setOnClickListener(view1 -> {
                            dialog.dismiss();
                        });
                        // The listener runs first and receives the clicked right button view, then
                        // the dialog is dismissed. If the listener throws, the dismiss is not
                        // reached.
                        rightBtnView.setOnClickListener(view1 -> {
                            if (rightBtnListener != null) {
                                rightBtnListener.onClick(view1);
                            }

                            dialog.dismiss();
                        });

                    }
                })
                .show();

    }




    /**
     * Shows today's day and English month abbreviation; both the close icon and the right button
     * only dismiss.
     */
    public static void showSignInDialog(Context myCtx) {

        new BYDialog.Builder(myCtx)
                .setDialogView(R.layout.signin_dialog)
                .setScreenWidthP(0.78f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        TextView titleView = view.findViewById(R.id.title);
                        TextView contentView= view.findViewById(R.id.content);
                        TextView cb_tv = view.findViewById(R.id.cb_tv);

                        TextView timeView = view.findViewById(R.id.time);
                        TextView timeMView = view.findViewById(R.id.time_m);
                        // DateUtils expects seconds, so the milliseconds are divided by 1000. A
                        // day-of-month of 7 in March shows 07 and Mar.
                        String dayStr = DateUtils.formatDayInMillis(System.currentTimeMillis()/1000);
                        String monthStr = DateUtils.formatMInMillis(System.currentTimeMillis()/1000);

                        timeView.setText(dayStr);
                        timeMView.setText(monthStr);

                        View rightBtnView = view.findViewById(R.id.btn_right);

                        closeView.setOnClickListener(view1 -> {
                            dialog.dismiss();
                        });

                        rightBtnView.setOnClickListener(view1 -> {

                            dialog.dismiss();
                        });

                    }
                })
                .show();

    }



}
