/*
 * Settings screen that routes each row tap to a matching screen, shows the app version, and
 * updates login-dependent views whenever it comes back to the foreground. BaseActivity drives
 * getContentLayout, initView and initDate. initView binds the views and registers this activity as
 * the one click listener for all of them. onResume reads the cached login state and the user's
 * bind info, so coming back from the login or security screens updates the logout button and the
 * security hint. Logging out needs a confirmation dialog; confirming logs an analytics click,
 * posts a global logout event, stops XTaskService and closes the screen.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.twitter_task.XTaskService;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView left_arror;
    private ConstraintLayout securityContainer;
    private ConstraintLayout aboutContainer;
    private ConstraintLayout termContainer;
    private ConstraintLayout privacyContainer;
    private TextView logout;
    private TextView version;
    /**
     * Hint shown only to a logged-in user who has not bound both a password and an email; hidden
     * when logged out.
     */
    private TextView security_high_view;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        left_arror = findViewById(R.id.left_arror);
        securityContainer = findViewById(R.id.security_container);
        aboutContainer = findViewById(R.id.about_container);
        termContainer = findViewById(R.id.term_container);
        privacyContainer = findViewById(R.id.privacy_container);
        logout = findViewById(R.id.logout);
        version = findViewById(R.id.version);
        security_high_view = findViewById(R.id.security_high_view);

        // All six views share this activity's onClick, which picks the action by view id.
        left_arror.setOnClickListener(this);
        securityContainer.setOnClickListener(this);
        logout.setOnClickListener(this);
        aboutContainer.setOnClickListener(this);
        termContainer.setOnClickListener(this);
        privacyContainer.setOnClickListener(this);
    }

    @Override
    protected String getScreenName() {
        // Also passed as the screen label to logClickItem when logout is confirmed.
        return "setting_view";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The label is the fixed prefix "Version " followed by AppUtils.getVersionName.
        version.setText("Version " + AppUtils.getVersionName(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login or a change to security settings shows up as soon as
        // the user returns.
        if (UserUtils.INSTANCE.isLogin()) {
            logout.setVisibility(View.VISIBLE);
            EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
            if (userInfo != null) {
                EmailLoginApi.UserBindInfo user_bind_info = userInfo.getUser_bind_info();
                if (user_bind_info != null) {
                    // The hint hides only when both flags are true; for example, a bound password
                    // with no bound email shows it. If userInfo or its bind info is null, the hint
                    // keeps its previous visibility.
                    if (user_bind_info.getPassword() && user_bind_info.getEmail()) {
                        security_high_view.setVisibility(View.GONE);
                    } else {
                        security_high_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            logout.setVisibility(View.GONE);
            security_high_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.security_container:
                // Security settings need a logged-in user, so a logged-out tap opens
                // NewLoginActivity instead.
                if (UserUtils.INSTANCE.isLogin()) {
                    Intent intent = new Intent(context, SecuritySettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.about_container:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.term_container:
                // Terms and privacy both open CassavaWebViewActivity with a URL from UrlUtils, an
                // empty title and auto_title false. The two differ only in the is_terms or
                // is_privacy flag.
                Intent intent1 = new Intent(context, CassavaWebViewActivity.class);
                intent1.putExtra("url", UrlUtils.getTermsUrl());
                intent1.putExtra("title", "");
                intent1.putExtra("auto_title", false);
                intent1.putExtra("is_terms", true);
                context.startActivity(intent1);
                break;
            case R.id.privacy_container:
                Intent intent2 = new Intent(context, CassavaWebViewActivity.class);
                intent2.putExtra("url", UrlUtils.getPrivacyUrl());
                intent2.putExtra("title", "");
                intent2.putExtra("auto_title", false);
                intent2.putExtra("is_privacy", true);
                context.startActivity(intent2);
                break;
        }
    }

    /**
     * Builds a cancelable dialog from dialog_logout_layout with bottom gravity. The dialog's own
     * button listeners do all the work, so nothing happens until the user picks an option.
     */
    private void showLogoutDialog() {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog iDialog, View view, int layoutRes) {
                        View closeImg = view.findViewById(R.id.dia_close);
                        TextView cancel = view.findViewById(R.id.btn_left);
                        TextView confirm = view.findViewById(R.id.btn_right);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);

                        // Only the title and the confirm label are set here; the content line is
                        // hidden below, so the prompt shows as a single question.
                        title.setText("Confirm to logout?");
                        confirm.setText("Confirm");

                        content.setVisibility(View.GONE);

                        // Cancel and the close icon both just dismiss; only confirm changes any
                        // state.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iDialog.dismiss();
                            }
                        });
                        closeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iDialog.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed first. Then, in order, analytics is
                                // logged, the global logout event is posted, the task service is
                                // stopped and the activity finishes.
                                iDialog.dismiss();
                                try {
                                    AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "logout");
                                    // Posts the "request_global_logout" key with an empty payload.
                                    // Clearing the session is left to whatever observes that key;
                                    // this screen does not touch UserUtils itself.
                                    XZEventBus.INSTANCE.submitValue("request_global_logout", "");
                                    Intent intent = new Intent(SettingActivity.this, XTaskService.class);
                                    stopService(intent);
                                    finish();
                                } catch (Exception e) {
                                    // Any exception from these steps is rethrown unchecked.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                })
                .show();
    }

}
