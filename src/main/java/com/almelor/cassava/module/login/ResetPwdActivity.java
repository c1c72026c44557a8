/*
 * Lets the user choose a new password after email verification, then closes with a result for the
 * verification screen. initView reads the email, code and boolean "type" extras from the launching
 * intent and adds a watcher that restyles the field and the Next button on every edit through
 * checkPwd. Tapping Next runs resetPwd, which validates and encrypts the password and passes it to
 * RegisterViewModel, calling setNewPwd when "type" is true and updatePwd otherwise. Observers set
 * up in initDate react to the view model's LiveData, and on each success path the screen puts
 * result=true in an intent, sets RESET_RESULT and finishes.
 */
package com.almelor.cassava.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityResetPwdLayoutBinding;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.hjq.toast.ToastUtils;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener{
    private ActivityResetPwdLayoutBinding binding;
    /**
     * Copied from the "type" extra; resetPwd calls setNewPwd when it is true and updatePwd when it
     * is false.
     */
    private boolean isFindPwd = false;
    /**
     * Flipped on each eye tap in onClick, together with the icon and the field's transformation
     * method.
     */
    private boolean isOpenEye = false;
    /**
     * Both come from intent extras and may be null; resetPwd sends nothing while either one is
     * null.
     */
    private String email,code;
    private RegisterViewModel viewModel;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_reset_pwd_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        // Inflates the layout from getContentLayout through data binding; every view access in
        // this class goes through the returned binding.
        binding = DataBindingUtil.setContentView(this,getContentLayout());
        binding.appBar.leftArror.setOnClickListener(this);
        binding.appBar.appBarTitle.setText("Set Password");
        email = getIntent().getStringExtra("email");
        code = getIntent().getStringExtra("code");
        // getBooleanExtra returns false when the extra is missing, so a launcher that omits "type"
        // gets the updatePwd path.
        isFindPwd = getIntent().getBooleanExtra("type", false);
        binding.iconPwdEyes.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.loginPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the border and the Next button
                // always match the current text.
                checkPwd();
            }
        });

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

        viewModel.getResetPwdLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the loading dialog opened in resetPwd whatever the outcome; on false the
                // screen stays open so the user can try again.
                dismissDialog();
                if (aBoolean){
                    ToastUtils.show("Reset password successfully, please login again");
                    Intent intent = new Intent();
                    intent.putExtra("result",true);
                    // ResetPwdCheckActivity started this screen with request code 1 and finishes
                    // itself when the returned data carries result=true, so both screens close
                    // together.
                    setResult(ResetPwdCheckActivity.RESET_RESULT,intent);
                    finish();
                }
            }
        });
        viewModel.getUpdatePwdLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    //首次设置密码
                    ToastUtils.show("Set password successfully");
                    Intent intent = new Intent();
                    intent.putExtra("result",true);
                    setResult(ResetPwdCheckActivity.RESET_RESULT,intent);
                    finish();
                }
            }
        });

        viewModel.getRegisterLiveData().observe(this, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean data) {
                // A null bean means no account data came back, so nothing is stored and no profile
                // fetch runs.
                if (data != null){
                    UserUtils.INSTANCE.saveUserInfo(data);
                    // Sets the token as a default header so that the GetUserInfoApi call in
                    // updateUserInfo goes out with it.
                    EasyConfig.getInstance().addHeader("x-cassava-token", data.getToken());
                    updateUserInfo();
                }
            }
        });
    }

    /**
     * Loads the full profile after the registration bean is stored, saves it again, refreshes the
     * token header and posts "login_success" on XZEventBus before returning result=true. On
     * failure only the dialog is closed and the screen stays open.
     */
    private void updateUserInfo(){
        showLoadingDialog();
        EasyHttp.get(this).api(new GetUserInfoApi()).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
            @Override
            public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                dismissDialog();
                // When the response or its data is null, the dialog is closed but nothing is
                // stored and the screen stays open.
                if (result != null && result.getData() != null){
                    EmailLoginApi.Bean bean = result.getData();
                    UserUtils.INSTANCE.saveUserInfo(bean);
                    EasyConfig.getInstance().addHeader("x-cassava-token", bean.getToken());
                    XZEventBus.INSTANCE.submitValue("login_success", bean);
                    ToastUtils.show("Password set successfully");
                    Intent intent = new Intent();
                    intent.putExtra("result",true);
                    setResult(ResetPwdCheckActivity.RESET_RESULT,intent);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                dismissDialog();
            }
        });
    }

    /**
     * Three states. Empty text gives a grey border and an unclickable button. Text that passes
     * FormatUtils.checkPwd gives a green border and a clickable button. Any other text gives a red
     * border and an unclickable button.
     */
    private void checkPwd(){
        if (TextUtils.isEmpty(binding.loginPwdInput.getText().toString())){
            binding.pwdBg.setBackgroundResource(R.drawable.bg_corner_stroke_dddddd_12);
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
            binding.btnNext.setClickable(false);
        }else{
            if (FormatUtils.checkPwd(binding.loginPwdInput.getText().toString())){
                binding.pwdBg.setBackgroundResource(R.drawable.bg_corner_stroke_9ce163_12);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                binding.btnNext.setClickable(true);
            }else {
                binding.pwdBg.setBackgroundResource(R.drawable.bg_corner_stroke_ff5c5c_12);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                binding.btnNext.setClickable(false);
            }
        }
    }

    /**
     * Checks the input again rather than relying on the button state. The loading dialog opens and
     * the view model is called only when email and code are non-null and the password is non-empty
     * and passes FormatUtils.checkPwd. The text is run through encryptionPwd before either view
     * model call.
     */
    private void resetPwd() {
        if (email != null && code != null && !binding.loginPwdInput.getText().toString().isEmpty()) {
            if (FormatUtils.checkPwd(binding.loginPwdInput.getText().toString())) {
                   showLoadingDialog();
                   String pwd = FormatUtils.encryptionPwd(binding.loginPwdInput.getText().toString());
                   if (isFindPwd) {
                         viewModel.setNewPwd(this, email, pwd, code);
                   } else {
                        viewModel.updatePwd(this, email, pwd, code);
                   }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Chooses the action by view id: the back arrow closes the screen, the eye icon toggles
        // visibility, and Next submits.
        int id = view.getId();
        if (id == R.id.left_arror) {
            finish();
        } else if (id == R.id.icon_pwd_eyes) {
            // Each tap flips isOpenEye and swaps both the icon and the transformation method in
            // one step, so the three always stay in step.
            if (isOpenEye) {
                isOpenEye = false;
                binding.iconPwdEyes.setImageResource(R.mipmap.icon_close_eyes);
                binding.loginPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                isOpenEye = true;
                binding.iconPwdEyes.setImageResource(R.mipmap.icon_open_eyes);
                binding.loginPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.btn_next) {
            resetPwd();
        }
    }
}
