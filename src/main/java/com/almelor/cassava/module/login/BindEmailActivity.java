/*
 * Collects an email and a code of at least six characters. Depending on the type extra, it either
 * binds the email to the account or verifies the code before opening the password reset screen.
 * Field listeners update the codeCheck and emailCheck flags and the Next button background. Clicks
 * start requests on RegisterViewModel, and the LiveData observers registered in initDate react to
 * the results by starting the resend countdown, finishing, or moving on. In SetEmail mode a resend
 * first checks whether the email is already registered, and only an unregistered email leads to
 * sending the code.
 */
package com.almelor.cassava.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.splitedit.SplitEditText;
import com.hjq.toast.ToastUtils;

/**
 * 重置密码验证
 */
public class BindEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key holding a VerifyType name. When it is absent the screen runs in SetEmail
     * mode.
     */
    public static final String CODE_TYPE = "type";
    /**
     * Request code for the password reset screen, matched in onActivityResult.
     */
    public static final int RESET_RESULT = 1;
    private ActivityResetPwdCheckBinding binding;
    private RegisterViewModel viewModel;

    /**
     * Drives the resend link and the countdown label. It is replaced in initDate, so the listener
     * built there is the one passed to the countdown.
     */
    private CodeCountDownUtil.OnCountDownListener onCountDownListener;

    private String codeType = VerifyType.SetEmail.toString();
    /**
     * Validity flags read by checkBtn and by the Next click. codeCheck needs at least six code
     * characters, and emailCheck needs an address accepted by RegexUtils.isEmail.
     */
    public boolean codeCheck = false, emailCheck = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pwd_check);

        // getStringExtra yields null when the extra is missing, hence the fallback below.
        codeType = getIntent().getStringExtra(CODE_TYPE);
        if (codeType == null) {
            codeType = VerifyType.SetEmail.toString();
        }

        binding.leftArror.setOnClickListener(this);
        binding.registerCodeResend.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);

        // When the type is UpdatePassword and an email is stored, the field is locked to that
        // email. The text is written before the watcher is attached, so checkEmail does not run
        // for it and emailCheck stays false. For that reason the resend link is enabled here
        // directly, and both checkBtn and the Next click ignore emailCheck in this mode.
        if (codeType.equals(VerifyType.UpdatePassword.toString()) && !TextUtils.isEmpty(UserUtils.INSTANCE.getEmail())) {
            binding.emailBg.setBackgroundResource(R.drawable.bg_corlor_f5f5f5_corner_13);
            binding.loginEmailInput.setFocusable(false);
            binding.loginEmailInput.setFocusableInTouchMode(false);
            binding.loginEmailInput.setText(UserUtils.INSTANCE.getEmail());
            binding.registerCodeResend.setClickable(true);
            binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_32BE4B));
        }

        onCountDownListener = new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long timeMls) {
                binding.registerCodeResend.setVisibility(View.GONE);
                binding.registerCodeTime.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setText("Send the verification code again.(" + timeMls + "s)");
            }

            @Override
            public void onFinish() {
                binding.registerCodeResend.setText("Resend");
                binding.registerCodeResend.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setVisibility(View.GONE);
            }
        };

        // Each edit revalidates the email first, so checkBtn sees the new emailCheck value.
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
                checkBtn();
            }
        });

        binding.registerCodeInput.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
            @Override
            public void onTextInputCompleted(String maskStr) {
                // Revalidates the full code and hides the keyboard. Any exception from hiding it
                // is swallowed.
                checkCode(maskStr);
                try {
                    KeyboardUtils.hideSoftInput(binding.registerCodeInput);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onTextInputChanged(String maskStr, int inputCount) {
                super.onTextInputChanged(maskStr, inputCount);
                checkCode(maskStr);
                checkBtn();
            }
        });
    }

    /**
     * Shows the enabled Next background only when the flags the current mode needs are set. That
     * is the code alone when the email is locked to the stored one, and both code and email
     * otherwise.
     */
    private void checkBtn() {
        if (codeType.equals(VerifyType.UpdatePassword.toString()) && !TextUtils.isEmpty(UserUtils.INSTANCE.getEmail())) {
            if (!codeCheck) {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
            } else {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
            }
        } else {
            if (codeCheck && emailCheck) {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
            } else {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
            }
        }

    }

    private void checkCode(String maskStr) {
        // A code counts as complete at six or more characters, so "12345" fails and "123456"
        // passes.
        if (!TextUtils.isEmpty(maskStr) && maskStr.length() >= 6) {
            codeCheck = true;
        } else {
            codeCheck = false;
        }
    }

    /**
     * Sets emailCheck and the field styling from the current text. Empty text shows a neutral
     * border with no error. An address rejected by RegexUtils.isEmail shows a red border and the
     * error tip and disables resend. A valid address shows a green border and enables resend.
     */
    private void checkEmail() {
        String email = binding.loginEmailInput.getText().toString();
        if (TextUtils.isEmpty(email)) {
            // Empty input only dims the resend link without disabling it. The empty check in
            // onClick is what stops a send in this case.
            binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_4032BE4B));
            binding.loginEmailErrorTips.setVisibility(View.INVISIBLE);
            binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_dddddd_12);
            emailCheck = false;
        } else {
            if (!RegexUtils.isEmail(email)) {
                binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_ff5c5c_12);
                binding.registerCodeResend.setClickable(false);
                binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_4032BE4B));
                binding.loginEmailErrorTips.setVisibility(View.VISIBLE);
                emailCheck = false;
            } else {
                binding.emailBg.setBackgroundResource(R.drawable.bg_corner_stroke_9ce163_12);
                binding.registerCodeResend.setClickable(true);
                binding.registerCodeResend.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.loginEmailErrorTips.setVisibility(View.INVISIBLE);
                emailCheck = true;
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_pwd_check;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The observers below use the activity as their lifecycle owner, so LiveData stops
        // delivering results to them once it is destroyed.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

        onCountDownListener = new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long timeMls) {
                binding.registerCodeResend.setVisibility(View.GONE);
                binding.registerCodeTime.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setText("Send the verification code again.(" + timeMls + "s)");
            }

            @Override
            public void onFinish() {
                binding.registerCodeResend.setText("Resend");
                binding.registerCodeResend.setVisibility(View.VISIBLE);
                binding.registerCodeTime.setVisibility(View.GONE);

            }
        };


        // A successful send starts a 60000 ms countdown on the shared CodeCountDownUtil instance.
        // The loading dialog is dismissed whether or not the send succeeded.
        viewModel.getSendVerifyCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                dismissDialog();
                if (result) {
                    // 发送成功
                    CodeCountDownUtil.INSTANCE.start(60000, onCountDownListener);
                }
            }
        });

        // Once the email is bound the screen closes. On failure it stays open with the dialog
        // dismissed.
        viewModel.getSetEmailLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialog();
                if (aBoolean) {
                    finish();
                }
            }
        });

        // A valid code opens the reset screen with the trimmed email and code as extras, and this
        // screen then finishes.
        viewModel.getCheckVerifyCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                dismissDialog();
                if (result) {
                    Intent intent = new Intent(BindEmailActivity.this, ResetPwdActivity.class);
                    intent.putExtra("email", binding.loginEmailInput.getText().toString().trim());
                    intent.putExtra("code", binding.registerCodeInput.getText().toString().trim());
                    startActivityForResult(intent, RESET_RESULT);

                    finish();
                }
            }
        });

        // Handles the result of the SetEmail registration check. An already registered email ends
        // the flow with a toast. Otherwise the code is sent, and the loading dialog stays up until
        // the send observer dismisses it.
        viewModel.getCheckIsRegisterLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    dismissDialog();
                    ToastUtils.show("Email address already exists. Please try another.");
                } else {
                    viewModel.sendVerifyCode(BindEmailActivity.this, binding.loginEmailInput.getText().toString().trim(), codeType);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.register_code_resend:
                // Nothing is sent for an empty email field. A malformed address is not rejected
                // here.
                if (TextUtils.isEmpty(binding.loginEmailInput.getText().toString())) {
                    return;
                }
                showLoadingDialog();
                // SetEmail mode checks registration first and sends the code from that observer.
                // Every other mode sends directly with the current type.
                if (codeType.equals(VerifyType.SetEmail.toString())) {
                    viewModel.checkEmailIsRegister(this, binding.loginEmailInput.getText().toString().trim());
                } else {
                    viewModel.sendVerifyCode(BindEmailActivity.this, binding.loginEmailInput.getText().toString().trim(), codeType);
                }
                break;
            case R.id.btn_next:
                // Applies the same rule as checkBtn, so a tap while the button shows its disabled
                // background does nothing.
                if (codeType.equals(VerifyType.UpdatePassword.toString()) && !TextUtils.isEmpty(UserUtils.INSTANCE.getEmail())) {
                    if (!codeCheck) {
                        return;
                    }
                } else {
                    if (!codeCheck || !emailCheck) {
                        return;
                    }
                }

                // SetEmail binds the email and code in one request. Every other mode verifies the
                // code under the UpdatePassword type and continues in the check observer.
                if (codeType.equals(VerifyType.SetEmail.toString())) {
                    showLoadingDialog();
                    viewModel.setEmail(BindEmailActivity.this, binding.loginEmailInput.getText().toString(), binding.registerCodeInput.getText().toString());
                } else {
                    showLoadingDialog();
                    viewModel.checkVerifyCode(BindEmailActivity.this, binding.loginEmailInput.getText().toString().trim(), VerifyType.UpdatePassword.toString(), binding.registerCodeInput.getText().toString().trim());
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when the reset screen returns a true "result" extra. A missing intent
        // or a false result leaves it open.
        if (requestCode == RESET_RESULT) {
            if (null != data) {
                boolean result = data.getBooleanExtra("result", false);
                if (result) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown lives on a shared singleton instance, so it is reset when this screen is
        // destroyed rather than left tied to its listener.
        CodeCountDownUtil.INSTANCE.reset();
    }
}
