/*
 * Entry screen with a back arrow and a login button that signs the user in by email through the
 * UniPass SDK and then exchanges the result with the server. initView initializes UniPassInstance
 * with this activity before the button can start login. After a successful SDK login, the address,
 * email, message and signature are posted as a UniPassLoginApi request through EasyHttp. The
 * response decides the next screen: an initialized account saves the user, installs the token
 * header, broadcasts login_success and opens DailyTasksActivity; otherwise SetNickNameActivity
 * receives the four values. This screen finishes on either path.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.UniPassLoginApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.utils.UserUtils;
import com.unipass.core.types.ConnectType;
import com.unipass.core.types.LoginOption;
import com.unipass.core.types.LoginOutput;
import com.unipass.core.types.UnipassCallBack;
import com.unipass.core.types.UserInfo;
import com.hjq.toast.ToastUtils;

public class BeforeRegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView left_arror;
    private TextView cas_login;
    private TextView tx_wallet_title;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_before_register_layout;
    }

    @Override
    public boolean isStatusBarDefaultEnable() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets the layout draw under a transparent system bar.
        SystemBarUtils.fitSystemWindow(this, false, R.color.color_transparent);
        left_arror = findViewById(R.id.left_arror);
        cas_login = findViewById(R.id.cas_login);
        tx_wallet_title = findViewById(R.id.tx_wallet_title);
        left_arror.setOnClickListener(this);
        cas_login.setOnClickListener(this);
        // The SDK wrapper must be initialized with this activity before login() calls
        // getUniPassSDK().
        UniPassInstance.getInstance().init(this, this);
        // A radius of 12 with zero offset puts an even glow around the title text.
        tx_wallet_title.setShadowLayer(12, 0, 0, getResources().getColor(R.color.color_21600C));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }


    private void login() {

        LoginOption option = new LoginOption(
                ConnectType.EMAIL,
                true,
                true,
                false);
        UniPassInstance.getInstance().getUniPassSDK().login(new UnipassCallBack<LoginOutput>() {
            @Override
            public void success(LoginOutput loginOutput) {
                UserInfo userInfo = loginOutput.getUserInfo();
                String address = userInfo.getAddress();
                String email = userInfo.getEmail();
                userInfo.getNewborn();
                String message = userInfo.getMessage();
                String signature = userInfo.getSignature();
                UniPassLoginApi api = new UniPassLoginApi();
                api.setAddress(address);
                api.setEmail(email);
                api.setMessage(message);
                api.setSignature(signature);
                // The dialog appears only after the SDK step succeeds. Both server outcomes
                // dismiss it.
                showLoadingDialog();
                EasyHttp.post(BeforeRegisterActivity.this).api(api).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                    @Override
                    public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                        dismissDialog();
                        EmailLoginApi.Bean data = result.getData();
                        // has_init decides the path: true completes sign-in here, false sends the
                        // user to choose a nickname.
                        if (data.isHas_init()) {
                            UserUtils.INSTANCE.saveUserInfo(data);
                            // The header is added to the global EasyConfig, so later EasyHttp
                            // requests carry the token.
                            EasyConfig.getInstance().addHeader("x-cassava-token", data.getToken());
                            // Screens listening on the "login_success" key receive the login bean.
                            XZEventBus.INSTANCE.submitValue("login_success", data);
                            Intent intent = new Intent(context, DailyTasksActivity.class);
                            context.startActivity(intent);
                            finish();
                        } else {
                            // The SDK values are forwarded as extras together with has_init false
                            // for the nickname screen.
                            Intent intent = new Intent(context, SetNickNameActivity.class);
                            intent.putExtra("address", address);
                            intent.putExtra("email", email);
                            intent.putExtra("message", message);
                            intent.putExtra("signature", signature);
                            intent.putExtra("has_init", false);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        dismissDialog();
                        // Server errors show the exception message as a toast and leave the user
                        // on this screen.
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void failure(Exception e) {
            }
        }, option);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cas_login:
                login();
                break;
            case R.id.left_arror:
                finish();
                break;
        }
    }
}
