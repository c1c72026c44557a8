/*
 * Shows whether the account has a bound email and a password, and routes taps to BindEmailActivity
 * with the matching VerifyType. initDate fills the views from user data already stored in
 * UserUtils. onRestart, which runs when the user comes back to this screen from another one,
 * fetches fresh user info, stores it, updates the token header and redraws the same views. The
 * email and password display logic appears in both places, so a change to one must be copied to
 * the other.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivitySecuritySettingBinding;
import com.almelor.cassava.module.login.BindEmailActivity;
import com.almelor.cassava.module.login.model.VerifyType;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;

public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView email;

    private ActivitySecuritySettingBinding binding;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout from getContentLayout is bound here so later code reaches views through the
        // generated binding fields.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding.leftArror.setOnClickListener(this);
        binding.emailContainer.setOnClickListener(this);
        binding.pwdContainer.setOnClickListener(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // No stored email shows the not-bound label in place of the address.
        if (TextUtils.isEmpty(UserUtils.INSTANCE.getEmail())) {
            binding.email.setVisibility(View.GONE);
            binding.emailNoBind.setVisibility(View.VISIBLE);
        } else {
            binding.email.setText(UserUtils.INSTANCE.getEmail());
            binding.email.setVisibility(View.VISIBLE);
            binding.emailNoBind.setVisibility(View.GONE);
        }
        EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
        // If user info or its bind info is missing, the password views stay as the layout defines
        // them.
        if (userInfo != null) {
            EmailLoginApi.UserBindInfo user_bind_info = userInfo.getUser_bind_info();
            if (user_bind_info != null) {
                // A true password flag hides the set-password prompts and shows the password row
                // instead.
                if (user_bind_info.getPassword()) {
                    binding.pwdSet.setVisibility(View.GONE);
                    binding.pwdSetBot.setVisibility(View.GONE);
                    binding.pwd.setVisibility(View.VISIBLE);
                } else {
                    binding.pwdSet.setVisibility(View.VISIBLE);
                    binding.pwdSetBot.setVisibility(View.VISIBLE);
                    binding.pwd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror: {
                finish();
            }
            break;
            case R.id.email_container: {
                // Tapping email only opens the bind flow when no email is stored; with one already
                // bound the tap does nothing.
                if (TextUtils.isEmpty(UserUtils.INSTANCE.getEmail())) {
                    Intent intent = new Intent(this, BindEmailActivity.class);
                    intent.putExtra("type", VerifyType.SetEmail.toString());
                    startActivity(intent);
                }
            }
            break;
            case R.id.pwd_container: {
                // The password row always opens BindEmailActivity in UpdatePassword mode, whether
                // or not a password exists.
                Intent intent = new Intent(this, BindEmailActivity.class);
                intent.putExtra("type", VerifyType.UpdatePassword.toString());
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A logged-out user gets no request, and the views keep what initDate showed.
        if (UserUtils.INSTANCE.isLogin()) {
            showLoadingDialog();
            EasyHttp.get(this)
                    .api(new GetUserInfoApi())
                    .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            dismissDialog();
                            // Nothing is saved or redrawn when the response has no data.
                            if (result != null && result.getData() != null) {
                                EmailLoginApi.Bean data = result.getData();
                                // The fresh user info is stored before the views are redrawn, so
                                // the email read through UserUtils below comes after the save.
                                UserUtils.INSTANCE.saveUserInfo(data);
                                // The header holds the returned token, so later requests made
                                // through EasyHttp carry the refreshed value.
                                EasyConfig.getInstance().addHeader("x-cassava-token", data.getToken());
                                if (TextUtils.isEmpty(UserUtils.INSTANCE.getEmail())) {
                                    binding.email.setVisibility(View.GONE);
                                    binding.emailNoBind.setVisibility(View.VISIBLE);
                                } else {
                                    binding.email.setText(UserUtils.INSTANCE.getEmail());
                                    binding.email.setVisibility(View.VISIBLE);
                                    binding.emailNoBind.setVisibility(View.GONE);
                                }
                                if(data!=null){
                                    EmailLoginApi.UserBindInfo user_bind_info = data.getUser_bind_info();
                                    if(user_bind_info!=null){
                                        // Same rule as in initDate: a set password hides the set
                                        // prompts and shows the password row.
                                        if (user_bind_info.getPassword()) {
                                            binding.pwdSet.setVisibility(View.GONE);
                                            binding.pwdSetBot.setVisibility(View.GONE);
                                            binding.pwd.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.pwdSet.setVisibility(View.VISIBLE);
                                            binding.pwdSetBot.setVisibility(View.VISIBLE);
                                            binding.pwd.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // On failure only the loading dialog is closed, leaving the previous
                            // display in place.
                            dismissDialog();
                        }
                    });
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_security_setting;
    }

    /**
     * Name this screen reports through getScreenName, which NftDetailsActivity passes to its
     * analytics click logging.
     */
    @Override
    protected String getScreenName() {
        return "security_setting_view";
    }
}
