/*
 * Screen where a user picks a nickname, and optionally a referral code, then submits it to the
 * server. initDate copies the launch intent extras into fields, and initView wires a text watcher
 * that enables the submit button only while the nickname matches regex. initView also wires a
 * click handler that picks one of two requests based on hasInit. When hasInit is false, the
 * nickname and code go to InitNickNameApi with the intent's address, email, message and signature;
 * success then saves the user, sets the token header and opens DailyTasksActivity. When hasInit is
 * true, only the nickname goes to SetUpNickNameApi, and either success publishes
 * set_nick_name_success and login_success and closes the screen.
 */
package com.almelor.cassava.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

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
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.FloatPullDownViewJava;
import com.hjq.toast.ToastUtils;

public class SetNickNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initDate; a caller fills these to pick the request path and to
     * supply the values sent to InitNickNameApi.
     */
    public static final String HASINIT = "has_init";
    public static final String ADDRESS = "address";
    public static final String EMAIL = "email";
    public static final String MESSAGE = "message";
    public static final String SIGNATURE = "signature";

    public View content;
    private EditText et;
    private TextView set;
    private ImageView left_arror;
    private EditText code_et;
    private TextView wallet_address;
    private ImageView right_copy_icon;

    /**
     * Read from the HASINIT extra with default false, so a launch without that extra takes the
     * InitNickNameApi path.
     */
    private boolean hasInit;
    private FloatPullDownViewJava testFloatPullDownView;
    /**
     * Nickname rule used by both the text watcher and the submit check: one letter or digit, then
     * 4 to 19 letters, digits, underscores, dots or hyphens, so 5 to 20 characters in all. For
     * example "ab_cd" passes, "ab_c" is too short and "_abcd" fails on its first character.
     */
    private String regex = "^[a-zA-Z0-9][a-zA-Z0-9_.-]{4,19}$";
    /**
     * address, email, message and signature come from intent extras and stay null when absent;
     * address is also shown on screen and is what the copy icon puts on the clipboard.
     */
    private String address;
    private String email;
    private String message;
    private String signature;
    private TextView referral_content;
    private TextView nick_name_error;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_set_nickname_layout;
    }

    @Override
    public boolean isStatusBarDefaultEnable() {
        return true;
    }

    @Override
    protected String getScreenName() {
        return "setting_nickname_view";
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.fitSystemWindow(this, false, R.color.color_transparent);
        testFloatPullDownView = findViewById(R.id.testFloatPullDownView);
        referral_content = findViewById(R.id.referral_content);
        nick_name_error = findViewById(R.id.nick_name_error);

        et = findViewById(R.id.et);
        set = findViewById(R.id.set);
        left_arror = findViewById(R.id.left_arror);
        left_arror.setOnClickListener(this);
        code_et = findViewById(R.id.code_et);
        wallet_address = findViewById(R.id.wallet_address);
        right_copy_icon = findViewById(R.id.right_copy_icon);
        right_copy_icon.setOnClickListener(this);

        // The pull-down panel starts at the full real screen height, so the delayed animation
        // below has that height to shrink from.
        ViewGroup.LayoutParams layoutParams = testFloatPullDownView.getLayoutParams();
        layoutParams.height = ScreenUtils.getRealScreenHeight(this);
        testFloatPullDownView.setLayoutParams(layoutParams);

        // Shrink the full-screen panel down to its resting height after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animates from the height read when the task runs down to 350 dp converted to
                // pixels; getHeight is read inside the delayed task rather than when it is posted.
                FloatPullDownViewJava.changeViewHeightAnimatorStart(testFloatPullDownView, testFloatPullDownView.getHeight(), ScreenUtils.dip2px(SetNickNameActivity.this,350));
            }
        },800);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String toString = s.toString();
                // Each edit re-checks the whole text: a match makes the button clickable with the
                // filled background and hides the error, a miss disables it, switches to the grey
                // background and shows the error.
                if (toString.matches(regex)) {
                    set.setClickable(true);
                    set.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_solid_83f05f_corner_10));
                    nick_name_error.setVisibility(View.GONE);
                } else {
                    set.setClickable(false);
                    set.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_solid_d7d7d7_corner_10));
                    nick_name_error.setVisibility(View.VISIBLE);
                }
                // Runs after the regex check so that an empty field, which fails the regex, ends
                // with the error hidden while the button stays disabled. E.g. deleting the last
                // character leaves "" → button off, no error text.
                if (TextUtils.isEmpty(toString)){
                    nick_name_error.setVisibility(View.GONE);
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
                // setOnClickListener makes the view clickable, so the button can be tapped before
                // any text is typed; this check drops such taps without showing the loading
                // dialog.
                if (!nickname.matches(regex)) {
                    return;
                }
                showLoadingDialog();
                // hasInit picks the request: true sends only the nickname, false sends the sign-up
                // fields together with the referral code.
                if (hasInit) {
                    //设置nickname
                    SetUpNickNameApi setUpNickNameApi = new SetUpNickNameApi();
                    setUpNickNameApi.setNick_name(nickname);
                    EasyHttp.post(SetNickNameActivity.this).api(setUpNickNameApi).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {


                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            dismissDialog();
                            // A null result only dismisses the dialog; a reply without data shows
                            // the server message and keeps the screen open so the user can try
                            // again.
                            if (result != null) {
                                EmailLoginApi.Bean data = result.getData();
                                if (data != null) {
                                    /**发送成功页面通知*/
                                    XZEventBus.INSTANCE.submitValue("set_nick_name_success", data);
                                    XZEventBus.INSTANCE.submitValue("login_success", data);
                                    hiddenKeyBoard();
                                    finish();
                                } else {
                                    ToastUtils.show(result.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            dismissDialog();
                            e.printStackTrace();
                            String message = e.getMessage();
                            // Only failures whose message contains "exists" are shown, so other
                            // errors just close the dialog and leave the form as it was.
                            if (message != null && message.contains("exists")) {
                                ToastUtils.show(message);
                            }
                        }
                    });
                } else {
                    //初始化接口,需要带参数
                    //设置nickname
                    InitNickNameApi initNickNameApi = new InitNickNameApi();
                    initNickNameApi.setNick_name(nickname);
                    // These values come from the intent extras read in initDate and are null if
                    // the caller omitted them; code is an empty string when the field is blank.
                    initNickNameApi.setAddress(address);
                    initNickNameApi.setEmail(email);
                    initNickNameApi.setMessage(message);
                    initNickNameApi.setSignature(signature);
                    initNickNameApi.setReferral_code(code);
                    EasyHttp.post(SetNickNameActivity.this).api(initNickNameApi).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {

                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                                dismissDialog();

                                if (result != null) {
                                    EmailLoginApi.Bean data = result.getData();
                                    if (data != null) {
                                        //保存这个token,以及nickName
                                        //发送成功页面通知
                                        XZEventBus.INSTANCE.submitValue("set_nick_name_success", data);

                                        // The user info and the token header are stored before
                                        // login_success is published below, so both are already in
                                        // place when that event goes out.
                                        UserUtils.INSTANCE.saveUserInfo(data);
                                        EasyConfig config = EasyConfig.getInstance();
                                        //添加头
                                        config.addHeader("x-cassava-token", data.getToken());
                                        // The referral flag is stored only when a code was entered
                                        // and the server marks it valid. It is saved as true under
                                        // the user id turned into a string, e.g. id 42 gives the
                                        // key "42".
                                        if (!TextUtils.isEmpty(code)) {
                                            //接口判断，是否有效(设置过的)
                                            boolean is_valid_referral = data.isIs_valid_referral();
                                            if (is_valid_referral) {
                                                final Long userId = UserUtils.INSTANCE.getUserId();
                                                com.almelor.cassava.utils.KVUtils.INSTANCE.put(String.valueOf(userId), true);
                                            }
                                        }
                                        XZEventBus.INSTANCE.submitValue("login_success", data);
                                        AnalyticsInstance.getInstance(context).logRegisterItem(getScreenName(),
                                                AppUtils.getFlavor(context), "WalletConnect", "NO", "");
                                        // The keyboard is hidden before finish, because
                                        // hiddenKeyBoard needs the window token of the currently
                                        // focused view.
                                        hiddenKeyBoard();
                                        finish();
                                        //daily main 页面
                                        Intent intent = new Intent(context, DailyTasksActivity.class);
                                        context.startActivity(intent);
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
                                if (message != null && message.contains("exists")) {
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
        // Stores the extras in fields that the click handler reads later, when the user submits.
        Intent intent = getIntent();
        hasInit = intent.getBooleanExtra(HASINIT, false);
        address = intent.getStringExtra(ADDRESS);
        email = intent.getStringExtra(EMAIL);
        message = intent.getStringExtra(MESSAGE);
        signature = intent.getStringExtra(SIGNATURE);
        Spanned spanned;
        // The font tag colours only the "40 CB" part. FROM_HTML_MODE_LEGACY is used on API 24 and
        // later, where the one-argument fromHtml is deprecated.
        String ladyStr = "<font color = '#83F15F'>40 CB</font> points reward will be served with a valid referral code.";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(ladyStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(ladyStr);
        }
        referral_content.setText(spanned);
        wallet_address.setText(address);
        // A referral code saved earlier under "referral_code" prefills the code field; an empty or
        // missing value leaves the field blank.
        String referral_code = KVUtils.INSTANCE.getString("referral_code");
        if (!TextUtils.isEmpty(referral_code)) {
            code_et.setText(referral_code);
        }
    }


    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus.
     */
    private void hiddenKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        // initView binds this listener to left_arror and right_copy_icon; the copy branch puts the
        // wallet address on the clipboard with the label "text".
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.right_copy_icon:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", address);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("Copy Successfully");
                break;
            // Any other view id only hides the keyboard.
            default:
                hiddenKeyBoard();
                break;

        }
    }
}
