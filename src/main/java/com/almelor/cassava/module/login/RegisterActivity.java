/*
 * Email verification step used for both new registration and password setup
 * (VerifyType.InitPassword). It takes email, type and pwd from the intent. On start it sends a
 * code, or resumes the shared countdown if one is already running. After at least six code
 * characters, Next encrypts the password and calls the view model's register or initPwd. On
 * success it stores the session, logs analytics, broadcasts "login_success", returns result=true
 * to the caller and closes itself and NewLoginActivity.
 */
package com.almelor.cassava.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityRegisterLayoutBinding;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.login.model.VerifyType;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppManager;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.CodeCountDownUtil;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.splitedit.SplitEditText;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ActivityRegisterLayoutBinding binding;
    private String email;
    private String password;
    /**
     * Compared only against VerifyType.InitPassword.toString(). Any other value takes the register
     * path.
     */
    private String type;
    private RegisterViewModel viewModel;
    /**
     * Shared by both places that start CodeCountDownUtil, so the UI looks the same for a resumed
     * countdown and a new one.
     */
    private CodeCountDownUtil.OnCountDownListener onCountDownListener;
    private String referral_code;


    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_layout);
        binding.leftArror.setOnClickListener(this);
        binding.registerCodeResend.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        email = getIntent().getStringExtra("email");
        type = getIntent().getStringExtra("type");
        password = getIntent().getStringExtra("pwd");
        referral_code = KVUtils.INSTANCE.getString("referral_code");
        // Password setup hides the referral row and labels the button "Login". Registration
        // prefills the referral field from the stored code when it is not blank.
        if(type.equals(VerifyType.InitPassword.toString())){//初始化密码
            binding.registerReferralView.setVisibility(View.GONE);
            binding.btnNext.setText("Login");
        }else {
            if(!StringUtils.isSpace(referral_code)){
                binding.registerReferralInput.setText(referral_code);
            }
        }
        // While the countdown ticks, the resend link is hidden and the remaining seconds are
        // shown. When it finishes, the link comes back.
        onCountDownListener = new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long duration) {
                binding.registerCodeResend.setVisibility(View.GONE);
                binding.registerCodeTime.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setText("Send the verification code again." + "(" + duration + "s" + ")");
            }

            @Override
            public void onFinish() {
                binding.registerCodeResend.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setVisibility(View.GONE);
            }
        };
        // Completing and editing the code both refresh the button style. A failure while hiding
        // the keyboard is ignored.
        binding.registerCodeInput.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            @Override
            public void onTextInputCompleted(String value) {
                checkRegister(value);
                try {
                    KeyboardUtils.hideSoftInput(binding.registerCodeInput);
                }catch (Exception e){}
            }

            @Override
            public void onTextInputChanged(String value, int length) {
                super.onTextInputChanged(value, length);
                checkRegister(value);
            }
        });
    }

    /**
     * The button only looks enabled once the code has at least 6 characters. For example, "12345"
     * keeps the inactive style and "123456" switches it on.
     */
    private void checkRegister(String value) {
        if (TextUtils.isEmpty(value) || value.length()<6) {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
        } else {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // CodeCountDownUtil is a single shared instance. If it is still counting, the remaining
        // time is resumed instead of sending a new code.
        if (CodeCountDownUtil.INSTANCE.isCounting()) {
            CodeCountDownUtil.INSTANCE.start(CodeCountDownUtil.INSTANCE.getCountTimeMills(), onCountDownListener);
        } else {
            if (!TextUtils.isEmpty(email)) {
                viewModel.sendVerifyCode(this, email, type);
            }
        }
        // Dismisses the loading dialog for every send result. Only true starts a new 60 000 ms (60
        // s) countdown.
        viewModel.getSendVerifyCodeLiveData().observe(this, bean -> {
            dismissDialog();
            if(bean){
                CodeCountDownUtil.INSTANCE.start(60 * 1000,
                        onCountDownListener);
            }
        });
        // A null bean only dismisses the dialog, leaving the user free to retry.
        viewModel.getRegisterLiveData().observe(this, bean -> {
            dismissDialog();
            if(bean!=null){
                UserUtils.INSTANCE.saveUserInfo(bean);
                EasyConfig.getInstance().addHeader("x-cassava-token",bean.getToken());
                // The register event records "YES" with the typed referral text when the server
                // marks the referral valid, and "NO" with an empty code otherwise.
                if(bean.isIs_valid_referral()){
                    AnalyticsInstance.getInstance(context).logRegisterItem(getScreenName(),
                            AppUtils.getFlavor(context), "Email","YES",binding.registerReferralInput.getText().toString());
                }else {
                    AnalyticsInstance.getInstance(context).logRegisterItem(getScreenName(),
                            AppUtils.getFlavor(context), "Email","NO","");
                }
                AnalyticsInstance.getInstance(context).logLoginItem(getScreenName(),
                        AppUtils.getFlavor(context),"Email");

                // Writes true under the user's id as a string key, only when a referral was typed
                // and the server accepted it.
                if(!TextUtils.isEmpty(binding.registerReferralInput.getText().toString())&&bean.isIs_valid_referral()){//成功的邀请码
                    Long userId = UserUtils.INSTANCE.getUserId();
                    KVUtils.INSTANCE.put(String.valueOf(userId),true);
                }

                XZEventBus.INSTANCE.submitValue("login_success", bean);
                Intent intent = new Intent();
                intent.putExtra("result",true);
                // EmailLoginActivity looks only at the result extra, not at the result code 1.
                setResult(1,intent);
                KVUtils.INSTANCE.put("is_from_register",true);
                try {
                    AppManager.finishActivity(NewLoginActivity.class);
                }catch (Exception e){}
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.register_code_resend:
                // The dialog shown here is dismissed by the getSendVerifyCodeLiveData observer
                // when the send result arrives.
                showLoadingDialog();
                if (!TextUtils.isEmpty(email)) {
                    viewModel.sendVerifyCode(this, email, type);
                }
                break;
            case R.id.btn_next:
                // Checks the 6-character rule again because the button's style does not block
                // clicks.
                if (!TextUtils.isEmpty(binding.registerCodeInput.getText().toString().trim())
                        && binding.registerCodeInput.getText().toString().trim().length() >= 6) {
                    showLoadingDialog();
                    // encrypt a copy so a retry does not encrypt the stored password again
                    String encryptedPwd = FormatUtils.encryptionPwd(password);
                    // Password setup sends email, encrypted password and code. Registration also
                    // sends the referral field's text.
                    if(type.equals(VerifyType.InitPassword.toString())){//初始化密码
                        viewModel.initPwd(this, email, encryptedPwd, binding.registerCodeInput.getText().toString());
                    }else {
                        viewModel.register(this, email, encryptedPwd, binding.registerCodeInput.getText().toString(),
                                binding.registerReferralInput.getText().toString());
                    }

                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared countdown when this screen is destroyed.
        CodeCountDownUtil.INSTANCE.reset();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    protected String getScreenName() {
        // Passed as the screen name to the register and login analytics events.
        return "RegisterActivity";
    }

}
