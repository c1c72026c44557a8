/*
 * Signs a user in with email and password. As each field changes, the screen checks it through the
 * presenter, sets the field's border and error tip, and sets the Next button's look from the
 * presenter's emailCheck and pwdCheck flags. Tapping Next asks the reCAPTCHA client for a LOGIN
 * token and passes the email, password and token to the presenter's emailLogin. loginResult then
 * routes the user. An unregistered email, or a registered one with no bind info, goes to
 * RegisterActivity for a code, and onActivityResult closes this screen once that flow reports
 * success. Otherwise the session is stored and this screen and NewLoginActivity are closed.
 */
package com.almelor.cassava.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.mvp.BaseMvpActivity;
import com.almelor.cassava.databinding.ActivityEmailLoginViewBinding;
import com.almelor.cassava.module.login.bean.LoginMethodBean;
import com.almelor.cassava.module.login.model.LoginContract;
import com.almelor.cassava.module.login.model.LoginPresenter;
import com.almelor.cassava.module.login.model.VerifyType;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppManager;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.RecaptchaUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.recaptcha.RecaptchaAction;
import com.hjq.toast.ToastUtils;
import com.therouter.TheRouter;

public class EmailLoginActivity extends BaseMvpActivity<LoginPresenter>
        implements View.OnClickListener, LoginContract.View {

    /**
     * Request code used for both RegisterActivity launches in loginResult. onActivityResult
     * matches on it to close this screen after registration or password setup succeeds.
     */
    public final static int REQ_REGISTER_TAP = 6;

    /**
     * Taken from the launching intent's MainActivity.SCHEME extra. After a full login it is handed
     * to AppUrlSchemeUtils.dealScheme, but only when it is not blank.
     */
    String schemeUrl;
    private ActivityEmailLoginViewBinding binding;
    /**
     * Starts false and flips on each tap of icon_pwd_eyes, which also swaps the icon and the
     * password field's transformation method.
     */
    private boolean isOpenEye = false;


    /**
     * Package-visible so EmailLoginActivity__TheRouter__Autowired can assign the "next" route
     * parameter. If it is non-blank after login, the app navigates to it.
     */
    String next;
    String referral_code;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        // The binding has to exist before any of the listeners below are attached to its views.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        if (getIntent() != null) {
            schemeUrl = getIntent().getStringExtra(MainActivity.SCHEME);
        }
        binding.appBar.appBarTitle.setText("Sign in with email");
        binding.loginForgotPwd.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.appBar.leftArror.setOnClickListener(this);

        referral_code = KVUtils.INSTANCE.getString("referral_code");
        // Set up early so a client is usually ready by the time Next is tapped. executeLoginAction
        // initializes again if the getter still returns null.
        RecaptchaUtils.getInstance().initializeRecaptchaClient(getApplication(),this);

        Log.e("referral_code======",referral_code);

        // Each edit validates the email and then refreshes the button. checkLogin reads only the
        // presenter's flags, not the text, so it must run after checkEmail.
        binding.loginEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEmail();
                checkLogin();
            }
        });
        // Same pattern for the password: validate, then refresh the button.
        binding.loginPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPwd();
                checkLogin();
            }
        });
        binding.iconPwdEyes.setOnClickListener(this);
        binding.iconCheckEmail.setOnClickListener(this);
    }

    /**
     * Three states. Empty text gets the neutral border, hides the tip and skips the presenter.
     * Text the presenter's checkEmail accepts gets the accepted border. Anything else gets the
     * error border and a visible tip.
     */
    private void checkEmail() {
        String email = binding.loginEmailInput.getText().toString();
        if (TextUtils.isEmpty(email)) {
            binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_dddddd_12);
            binding.loginEmailErrorTips.setVisibility(View.INVISIBLE);
        } else if (getPresenter().checkEmail(email)) {
            binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_9ce163_12);
            binding.loginEmailErrorTips.setVisibility(View.INVISIBLE);
        } else {
            binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_ff5c5c_12);
            binding.loginEmailErrorTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same three states as checkEmail, but the error tip text depends on length. For example,
     * "abc" (3 characters) shows the 8–32 length message, while an 8-character password the
     * presenter rejects shows R.string.login_pwd_tips.
     */
    private void checkPwd() {
        String pwd = binding.loginPwdInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            binding.pwdBg.setBackgroundResource(R.drawable.bg_corner_stroke_dddddd_12);
            binding.loginPwdErrorTips.setVisibility(View.INVISIBLE);
        } else if (getPresenter().checkPwd(pwd)) {
            binding.pwdBg.setBackgroundResource(R.drawable.bg_corner_stroke_9ce163_12);
            binding.loginPwdErrorTips.setVisibility(View.INVISIBLE);
        } else {
            binding.pwdBg.setBackgroundResource(R.drawable.bg_corner_stroke_ff5c5c_12);
            binding.loginPwdErrorTips.setVisibility(View.VISIBLE);
            if(pwd.length()<8){
                binding.loginPwdErrorTips.setText("Password length is between 8 and 32 characters.");
            }else{
                binding.loginPwdErrorTips.setText(getResources().getString(R.string.login_pwd_tips));
            }
        }
    }

    /**
     * Only the button's background changes here, and the button stays clickable. onClick checks
     * the same two flags again before acting.
     */
    private void checkLogin() {
        if (getPresenter().emailCheck && getPresenter().pwdCheck) {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
        } else {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
        }
    }

    /**
     * Sent to analytics with logLoginItem and written to the log in loginResult. It is set to
     * "Email" again before each attempt.
     */
    private String loginType = "Email";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // If either flag is false the tap does nothing: no dialog and no message.
                if (getPresenter().pwdCheck && getPresenter().emailCheck) {

                    showLoadingDialog();
                    loginType = "Email";
                    executeLoginAction(v);

                }
                break;
            case R.id.icon_pwd_eyes:
                if (isOpenEye) {
                    isOpenEye = false;
                    binding.iconPwdEyes.setImageResource(R.mipmap.icon_close_eyes);
                    binding.loginPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isOpenEye = true;
                    binding.iconPwdEyes.setImageResource(R.mipmap.icon_open_eyes);
                    binding.loginPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.left_arror:
                finish();
                break;
            // The reset flow opens on top of this screen, which stays open.
            case R.id.login_forgot_pwd:
                startActivity(new Intent(this, ResetPwdCheckActivity.class));
                break;

        }
    }

    /**
     * The loading dialog is already showing on entry. The failure listener or a call that throws
     * dismisses it, and on success loginResult does.
     */
    private void executeLoginAction(View v){
        // If initialization still gives no client, the chained call below throws. The catch block
        // then dismisses the dialog and shows a toast.
        if(RecaptchaUtils.getInstance().getRecaptchaTasksClient()==null){
            RecaptchaUtils.getInstance().initializeRecaptchaClient(getApplication(),this);
        }
        try {
            // Asks for a LOGIN-action token with a 3000 ms timeout. Both listeners are tied to
            // this activity, so Play services drops them when the activity stops.
            RecaptchaUtils.getInstance().getRecaptchaTasksClient()
                    .executeTask(RecaptchaAction.LOGIN, 3000)
                    .addOnSuccessListener(this,
                            new OnSuccessListener<String>() {
                                @Override
                                public void onSuccess(String token) {
                                    // The raw email and password text go to the presenter along
                                    // with the token. The answer comes back through loginResult.
                                    getPresenter().emailLogin(binding.loginEmailInput.getText().toString(),
                                            binding.loginPwdInput.getText().toString(), token);
                                    Log.e("token",token);
                                }
                            })
                    .addOnFailureListener(this,
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                 // On a token failure the dialog is dismissed and a network toast
                                 // is shown. There is no retry, so the user has to tap Next again.
                                 dismissDialog();
                                 ToastUtils.show("Request failed. Please check your network settings.");
                                 Log.e("banner_log",e.getMessage()+e.getLocalizedMessage());
                                }
                            });
        }catch (Exception e){
            // Covers exceptions thrown while the task is set up, such as a null client, as opposed
            // to a failed task.
            dismissDialog();
            Log.e("====",String.valueOf(e.getMessage()));
            e.printStackTrace();
            ToastUtils.show("Server data error. Please try again later.");
        }


    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @Override
    public void loginResult(EmailLoginApi.Bean result) {
        // A null result only dismisses the dialog, and the user stays on this screen.
        Log.e("====", "=======登录方式=================" + loginType);
        dismissDialog();
        if (result != null) {
            // An unregistered email starts the Register flow, carrying the trimmed email and
            // password so RegisterActivity can send a code and finish sign-up.
            if (!result.isIs_register()) {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("email", binding.loginEmailInput.getText().toString().trim());
                intent.putExtra("type", VerifyType.Register.toString());
                intent.putExtra("pwd", binding.loginPwdInput.getText().toString().trim());
                startActivityForResult(intent, REQ_REGISTER_TAP);
            } else {
                if(result.getUser_bind_info()==null){//未绑定 验证码 验证  初始化密码
                    // Clearing the stored referral code means a later register flow won't prefill
                    // it. Both registered branches do this.
                    KVUtils.INSTANCE.put("referral_code","");
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("email", binding.loginEmailInput.getText().toString().trim());
                    intent.putExtra("type", VerifyType.InitPassword.toString());
                    intent.putExtra("pwd", binding.loginPwdInput.getText().toString().trim());
                    // Started for a result, like the register branch, so a successful password
                    // setup also closes this screen through onActivityResult.
                    startActivityForResult(intent, REQ_REGISTER_TAP);
                } else {
                    KVUtils.INSTANCE.put("referral_code","");
                    // The user info is saved and the token header is added before any later work,
                    // so requests made from here on carry "x-cassava-token".
                    UserUtils.INSTANCE.saveUserInfo(result);
                    EasyConfig.getInstance().addHeader("x-cassava-token",result.getToken());
                    AnalyticsInstance.getInstance(context).logLoginItem(getScreenName(),
                            AppUtils.getFlavor(context),loginType);
                    if (!StringUtils.isSpace(schemeUrl)) {
                        AppUrlSchemeUtils.dealScheme(context, schemeUrl);
                    }
                    // The stored "login_next" value is cleared before TheRouter navigates to next.
                    if (!StringUtils.isSpace(next)) {
                        KVUtils.INSTANCE.put("login_next","");
                        TheRouter.build(next).navigation();
                    }
                    // Sends the login result to observers of the "login_success" event.
                    XZEventBus.INSTANCE.submitValue("login_success", result);
                    // Any exception while closing NewLoginActivity is ignored, so finish() below
                    // still runs.
                    try {
                        AppManager.finishActivity(NewLoginActivity.class);
                    }catch (Exception e){}
                    finish();
                }



            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply carrying the extra result=true closes this screen. RegisterActivity sends
        // that on success. The result code is not checked.
        if (requestCode == REQ_REGISTER_TAP) {
            if (data != null) {
                boolean result = data.getBooleanExtra("result",false);
                if (result) {
                    finish();
                }

            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_email_login_view;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    public void loginMethodResult(LoginMethodBean result) {
    }

    @Override
    public void otherLoginResult(EmailLoginApi.Bean result) {

    }

}
