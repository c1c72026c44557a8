/*
 * First step of password recovery: it collects an email and a verification code, then hands both
 * to ResetPwdActivity. A resend tap first asks RegisterViewModel whether the email is registered,
 * and only a true answer calls sendVerifyCode. A successful send starts a 60-second countdown that
 * hides the resend link until it ends. Next calls checkVerifyCode once both the email and code
 * flags are set, and a successful check starts ResetPwdActivity with the email, the code and
 * type=true. When that screen returns result=true for request code 1, this one finishes too, and
 * onDestroy resets the shared countdown.
 */
package com.almelor.cassava.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityResetPwdCheckBinding;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.login.model.VerifyType;
import com.almelor.cassava.utils.CodeCountDownUtil;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.widget.splitedit.SplitEditText;
import com.hjq.toast.ToastUtils;

public class ResetPwdCheckActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set by checkCode from the split code input, not from a password field; it becomes true once
     * the input holds at least six characters.
     */
    public boolean pwdCheck = false;
    /**
     * Set by checkEmail; true only while the email field passes RegexUtils.isEmail.
     */
    public boolean emailCheck = false;
    private ActivityResetPwdCheckBinding binding;
    /**
     * ResetPwdActivity sets this as its result code. onActivityResult compares it with the request
     * code, which is the literal 1 passed to startActivityForResult, so the two values must stay
     * equal.
     */
    public static final int RESET_RESULT = 1;
    private RegisterViewModel viewModel;
    private CodeCountDownUtil.OnCountDownListener onCountDownListener;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_pwd_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_reset_pwd_check);
        binding.leftArror.setOnClickListener(this);
        binding.registerCodeResend.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        onCountDownListener = new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long second) {
                binding.registerCodeResend.setVisibility(View.GONE);
                binding.registerCodeTime.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setText("Send the verification code again.("+second+"s)");
            }

            @Override
            public void onFinish() {
                binding.registerCodeResend.setText("Resend");
                binding.registerCodeResend.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setVisibility(View.GONE);
            }
        };

        binding.loginEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // checkEmail has to run first so that checkBtn reads the updated emailCheck.
                checkEmail();
                checkBtn();
            }
        });

        binding.registerCodeInput.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            @Override
            public void onTextInputCompleted(String text) {
                // Completion updates pwdCheck too. Any exception from hiding the keyboard is
                // swallowed, so it cannot end the callback.
                checkCode(text);
                try {
                    KeyboardUtils.hideSoftInput(binding.registerCodeInput);
                }catch (Exception e){
                }
            }

            @Override
            public void onTextInputChanged(String text, int lastLength) {
                super.onTextInputChanged(text, lastLength);
                // Runs on every change, so deleting one digit drops pwdCheck back to false and
                // greys the button.
                checkCode(text);
                checkBtn();
            }
        });
    }

    /**
     * Changes only the background; the button stays clickable, and onClick checks both flags again
     * before sending anything.
     */
    private void checkBtn(){
        if (pwdCheck && emailCheck){
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
        }else {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
        }
    }

    /**
     * Counts characters only and does not check that they are digits. For example, "12345" sets
     * false and "123456" sets true.
     */
    private void checkCode(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 6){
            pwdCheck = false;
        }else {
            pwdCheck = true;
        }
    }

    /**
     * Empty input greys the resend link and leaves its clickability as it was. A valid address
     * turns the link green and clickable. An invalid one greys it, makes it unclickable and shows
     * the error tip. Every branch also sets emailCheck.
     */
    private void checkEmail(){
        String email = binding.loginEmailInput.getText().toString();
        if (TextUtils.isEmpty(email)){
            binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_4032BE4B));
            binding.loginEmailErrorTips.setVisibility(View.INVISIBLE);
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
            binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_dddddd_12);
            emailCheck = false;
        }else {
            if (RegexUtils.isEmail(email)) {
                binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_9ce163_12);
                binding.registerCodeResend.setClickable(true);
                binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.loginEmailErrorTips.setVisibility(View.INVISIBLE);
                emailCheck = true;
            }else {
                binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_ff5c5c_12);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                binding.registerCodeResend.setClickable(false);
                binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_4032BE4B));
                binding.loginEmailErrorTips.setVisibility(View.VISIBLE);
                emailCheck = false;
            }
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        onCountDownListener = new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long second) {
                binding.registerCodeResend.setVisibility(View.GONE);
                binding.registerCodeTime.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setText("Send the verification code again.("+second+"s)");
            }

            @Override
            public void onFinish() {
                binding.registerCodeResend.setText("Resend");
                binding.registerCodeResend.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setVisibility(View.GONE);
            }
        };

        viewModel.getSendVerifyCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialog();
                if (aBoolean){
                    // 60000 ms gives a 60-second countdown. While it runs the listener hides the
                    // resend link, and at the end it shows the link again labelled "Resend".
                    CodeCountDownUtil.INSTANCE.start(60000,onCountDownListener);
                }
            }
        });

        viewModel.getCheckVerifyCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On false the dialog closes and the user stays here to correct the code.
                dismissDialog();
                if (aBoolean){
                    //校验成功
                    Intent intent = new Intent(ResetPwdCheckActivity.this, ResetPwdActivity.class);
                    // The values are trimmed the same way as in the checkVerifyCode call, so the
                    // next screen gets exactly the values that were verified.
                    intent.putExtra("email",binding.loginEmailInput.getText().toString().trim());
                    intent.putExtra("code",binding.registerCodeInput.getText().toString().trim());
                    intent.putExtra("type",true);
                    startActivityForResult(intent,1);
                }
            }
        });

        viewModel.getCheckIsRegisterLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On this path the loading dialog from the resend tap stays open; the send-code
                // observer closes it.
                if (aBoolean){
                    //邮箱已注册
                    viewModel.sendVerifyCode(ResetPwdCheckActivity.this,binding.loginEmailInput.getText().toString().trim(),VerifyType.RetrievePassword.toString());
                }else {
                    //邮箱未注册
                    dismissDialog();
                    ToastUtils.show("Email has not been registered.");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_arror) {
            finish();
        } else if (id == R.id.register_code_resend) {
            //重发验证码
            if (TextUtils.isEmpty(binding.loginEmailInput.getText().toString())){
                // An empty field skips the lookup. A non-empty invalid address is blocked only
                // because checkEmail has made the link unclickable.
                return;
            }
            showLoadingDialog();
            // Starts a chain of steps: the registration check, then sendVerifyCode, then the
            // countdown, each one triggered by a LiveData observer in initDate.
            viewModel.checkEmailIsRegister(this,binding.loginEmailInput.getText().toString().trim());
        } else if (id == R.id.btn_next) {
            //校验code结果
            if (pwdCheck && emailCheck){
                showLoadingDialog();
                // Uses the RetrievePassword verify type, the same value passed to sendVerifyCode.
                viewModel.checkVerifyCode(this,binding.loginEmailInput.getText().toString().trim(),VerifyType.RetrievePassword.toString(),binding.registerCodeInput.getText().toString().trim());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving ResetPwdActivity without a result returns null data, so this screen stays open
        // and the user can try again.
        if (requestCode == RESET_RESULT){
            if (data!=null && data.getBooleanExtra("result",false)){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared countdown started by the send-code observer when this screen is
        // destroyed.
        CodeCountDownUtil.INSTANCE.reset();
    }
}
