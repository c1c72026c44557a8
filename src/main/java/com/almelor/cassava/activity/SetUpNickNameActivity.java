/*
 * Screen for choosing or changing a nickname, with a referral code field shown only for first-time
 * setup. initView focuses the name field, opens the keyboard after a delay and wires a watcher
 * that enables the submit button only while the name matches regex; initDate then fills the fields
 * from the launch intent. On submit, hasInit picks either SetUpNickNameApi with just the nickname,
 * or InitNickNameApi with the intent's address, email, message, signature and the code. Success
 * publishes set_nick_name_success and login_success and closes the screen. The first-time path
 * also saves the user, sets the token header and opens RecommendCircleActivity.
 */
package com.almelor.cassava.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.InitNickNameApi;
import com.almelor.cassava.net.request.api.SetUpNickNameApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.hjq.toast.ToastUtils;

public class SetUpNickNameActivity extends BaseActivity{
    public static final String HASINIT = "has_init";
    public static final String ADDRESS = "address";
    public static final String EMAIL = "email";
    public static final String MESSAGE = "message";
    public static final String SIGNATURE = "signature";

    private EditText et;
    private TextView set;
    private ImageView left_arror;
    private EditText code_et;
    /**
     * Read from the HASINIT extra with default true, so a launch without that extra counts the
     * user as already set up and hides the referral code section.
     */
    private boolean hasInit;
    /**
     * Nickname rule for the watcher and the submit check: 5 to 20 characters, the first a letter
     * or digit, the rest letters, digits, '_', '.' or '-'; "john.doe" passes, "jo" does not.
     */
    private String regex = "^[a-zA-Z0-9][a-zA-Z0-9_.-]{4,19}$";
    private String address;
    private String email;
    private String message;
    private String signature;
    private ConstraintLayout code_container;

    @Override
    protected String getScreenName() {
        return "change_nickname_view";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_up_nick_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(SetUpNickNameActivity.this, R.color.color_FFFFFF,true);
        et = findViewById(R.id.et);
        // Called right after et is bound, because showKeyBoard requests focus on it straight away.
        showKeyBoard();
        set = findViewById(R.id.set);
        left_arror = findViewById(R.id.left_arror);
        code_container = findViewById(R.id.code_container);
        code_et = findViewById(R.id.code_et);
        left_arror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               hiddenKeyBoard();
               finish();
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String toString = s.toString();
                // No error text is shown here; only the button's clickability and gradient
                // background change with the match result.
                if (toString.matches(regex)) {
                    set.setClickable(true);
                    set.setBackground(AppCompatResources.getDrawable(context,R.drawable.bg_button_32be4b_gradient_bg));
                } else {
                    set.setClickable(false);
                    set.setBackground(AppCompatResources.getDrawable(context,R.drawable.bg_button_32be4b_gradient_un));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = et.getText().toString();
                String code = code_et.getText().toString();
                // setOnClickListener makes the button clickable even before any text is typed, so
                // this check stops a request with an invalid or empty name.
                if (!nickname.matches(regex)){
                    return;
                }
                showLoadingDialog();
                // true sends only the new nickname; false sends the sign-up fields from the intent
                // plus the referral code.
                if (hasInit) {
                    //设置nickname
                    SetUpNickNameApi setUpNickNameApi = new SetUpNickNameApi();
                    setUpNickNameApi.setNick_name(nickname);
                    EasyHttp.post(SetUpNickNameActivity.this).api(setUpNickNameApi).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {


                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            dismissDialog();
                            // A null result only dismisses the dialog; a reply without data shows
                            // the server message and leaves the screen open.
                            if (result != null){
                                EmailLoginApi.Bean data = result.getData();
                                if (data != null){
                                    /**发送成功页面通知*/
                                    XZEventBus.INSTANCE.submitValue("set_nick_name_success",data);
                                    XZEventBus.INSTANCE.submitValue("login_success",data);
                                    hiddenKeyBoard();
                                    finish();
                                }else{
                                    ToastUtils.show(result.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                           dismissDialog();
                           e.printStackTrace();
                            String message = e.getMessage();
                            // Only failures whose message contains "exists" reach the user; all
                            // other failures just close the loading dialog.
                            if (message != null && message.contains("exists")){
                                ToastUtils.show(message);
                            }
                        }
                    });
                }else{
                    //初始化接口,需要带参数
                    //设置nickname
                    InitNickNameApi initNickNameApi = new InitNickNameApi();
                    initNickNameApi.setNick_name(nickname);
                    initNickNameApi.setAddress(address);
                    initNickNameApi.setEmail(email);
                    initNickNameApi.setMessage(message);
                    initNickNameApi.setSignature(signature);
                    initNickNameApi.setReferral_code(code);
                    EasyHttp.post(SetUpNickNameActivity.this).api(initNickNameApi).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {

                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            dismissDialog();

                            if (result != null) {
                                EmailLoginApi.Bean data = result.getData();
                                if (data != null) {
                                    //保存这个token,以及nickName
                                    //发送成功页面通知
                                    XZEventBus.INSTANCE.submitValue("set_nick_name_success",data);

                                    // The user and the token header are stored before
                                    // login_success is published, so both are set by the time that
                                    // event goes out.
                                    UserUtils.INSTANCE.saveUserInfo(data);
                                    EasyConfig config = EasyConfig.getInstance();
                                    //添加头
                                    config.addHeader("x-cassava-token", data.getToken());
                                    // Stored only for a non-empty code that the server reports
                                    // valid, as true under the user id turned into a string.
                                    if (!TextUtils.isEmpty(code)) {
                                        //接口判断，是否有效(设置过的)
                                        boolean is_valid_referral = data.isIs_valid_referral();
                                        if (is_valid_referral) {
                                            final Long userId = UserUtils.INSTANCE.getUserId();
                                            com.almelor.cassava.utils.KVUtils.INSTANCE.put(String.valueOf(userId),true);
                                        }
                                    }
                                    XZEventBus.INSTANCE.submitValue("login_success",data);
                                    hiddenKeyBoard();
                                    finish();
                                    // Opened only after a first-time setup; a rename through
                                    // SetUpNickNameApi just closes the screen.
                                    RecommendCircleActivity.Companion.start(context);
                                } else {
                                    ToastUtils.show(result.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            e.printStackTrace();
                            dismissDialog();
                            String message = e.getMessage();
                            if (message != null && message.contains("exists")){
                                ToastUtils.show(message);
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Uses code_et and code_container, which are bound in initView, so initView must have run
        // before this.
        Intent intent = getIntent();
        address = intent.getStringExtra(ADDRESS);
        email = intent.getStringExtra(EMAIL);
        message = intent.getStringExtra(MESSAGE);
        signature = intent.getStringExtra(SIGNATURE);
        // A code saved earlier under "referral_code" prefills the field; an empty or missing value
        // leaves it blank.
        String referral_code = KVUtils.INSTANCE.getString("referral_code");
        if (!TextUtils.isEmpty(referral_code)) {
            code_et.setText(referral_code);
        }
        hasInit = intent.getBooleanExtra(HASINIT, true);
        // When the user is already set up, the code section is hidden, and the SetUpNickNameApi
        // path never reads code anyway.
        if (hasInit) {
            code_container.setVisibility(View.GONE);
        }
    }

    private void showKeyBoard() {
        et.requestFocus();

        // Focus is requested at once, but showSoftInput runs 500 ms later on the main looper, with
        // flags 0 so that no extra show flags are passed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }, 500);
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus; the
     * back button and both success branches call it before finish.
     */
    private void hiddenKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
