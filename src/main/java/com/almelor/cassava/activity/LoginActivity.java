/*
 * Starts a UniPass email login as soon as the activity is created. It then sends the returned
 * address, email, message and signature to the backend through EasyHttp. If the backend says the
 * account is already set up, the activity stores the user, adds the token header, posts
 * "login_success" on the event bus and closes. Otherwise it hands the same four values to
 * SetNickNameActivity. The isToLogin flag is shared by the login callbacks and onRestart, so that
 * coming back to this screen while the flag is set closes it.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.UniPassLoginApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.utils.UserUtils;
import com.unipass.core.types.ConnectType;
import com.unipass.core.types.LoginOption;
import com.unipass.core.types.LoginOutput;
import com.unipass.core.types.UnipassCallBack;
import com.unipass.core.types.UserInfo;

public  class LoginActivity  extends AppCompatActivity {
    private BYDialog byDialog;
    /**
     * True from the start of login() until the UniPass success callback, and set true again on
     * either failure path; onRestart reads it to decide whether to close.
     */
    private Boolean isToLogin = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before login(), which reads the SDK back from this same singleton.
        UniPassInstance.getInstance().init(this,this);

        login();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("LoginActivity","onRestart");

        // The 200 ms delay lets a login callback that arrives around the restart clear isToLogin
        // first; only if the flag is still true after the delay does the screen finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isToLogin){
                    finish();
                }

            }
        },200);

    }

    private void login() {
        isToLogin = true;
        Log.e("LoginActivity","startLogin");
        UniPassInstance.getInstance().getUniPassSDK().login(new UnipassCallBack<LoginOutput>() {
            @Override
            public void success(LoginOutput loginOutput) {
                Log.e("LoginActivity","success");
                // Cleared here so that a restart while the backend request below is running no
                // longer closes the screen.
                isToLogin = false;
                UserInfo info  =   loginOutput.getUserInfo();
                String address  =  info.getAddress();
                String   email = info.getEmail();
                info.getNewborn();
                String message  = info.getMessage();
                String sig  = info.getSignature();


                    UniPassLoginApi api =  new UniPassLoginApi();
                    api.setAddress(address);
                    api.setEmail(email);
                    api.setMessage(message);
                    api.setSignature(sig);
                    showLoadingDialog();


                // The response is read as EmailLoginApi.Bean, the same type that UserUtils stores
                // and the "login_success" event carries.
                EasyHttp.post(LoginActivity.this).api(api).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {


                    @Override
                    public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                    isToLogin = false;
                    dismissDialog();
                    EmailLoginApi.Bean beans = result.getData();
                    // has_init chooses the path: true saves the session and closes, and the return
                    // stops the nickname screen from also opening.
                    if(beans.isHas_init()){
                        UserUtils.INSTANCE.saveUserInfo(beans);
                        // Added to the shared EasyConfig so that later EasyHttp requests carry the
                        // session token.
                        EasyConfig.getInstance().addHeader("x-cassava-token", beans.getToken());
                        XZEventBus.INSTANCE.submitValue("login_success",beans);
                        finish();
                        return;
                    }

                    // The account is not set up yet, so the signed login values go to
                    // SetNickNameActivity with has_init false; this activity closes on both paths.
                    Intent intent = new Intent(LoginActivity.this,SetNickNameActivity.class);
                    intent.putExtra("address",address);
                    intent.putExtra("email",email);
                    intent.putExtra("message",message);
                    intent.putExtra("signature",sig);
                    intent.putExtra("has_init",false);
                    startActivity(intent);
                    finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                       dismissDialog();
                       // A backend failure also closes the screen, after removing the loading
                       // dialog.
                       isToLogin = true;
                       finish();
                    }
                });

            }

            @Override
            public void failure(Exception e) {
                // A UniPass failure closes the screen without any backend call.
                isToLogin =true;
                finish();
                Log.e("LoginActivity","failure");

            }
        }, new LoginOption(ConnectType.EMAIL,true,true,false));


    }


    /**
     * Shows a 60 dp square loading dialog that the back key can cancel but an outside touch
     * cannot, and keeps it in byDialog so dismissDialog can close it; Glide plays dialog_loading
     * in the layout's loading_gif view.
     */
    public void showLoadingDialog(){
         byDialog = new BYDialog.Builder(this)
                .setDialogView(R.layout.loading_dialog)
                .setWidth(ScreenUtils.dip2px(this,60)) //宽度
                .setHeight(ScreenUtils.dip2px(this,60)) //高度
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)

                .setBuildChildListener((dialog, view, layoutRes) -> {
                 ImageView imageView =    (ImageView)view.findViewById(R.id.loading_gif);

                    Glide.with(LoginActivity.this).load(R.drawable.dialog_loading).into(imageView);
                })
                .show();
    }
    /**
     * Clearing the field after dismissing makes later calls do nothing until a new dialog is
     * shown.
     */
    public void dismissDialog(){
        if(byDialog != null){
            byDialog.dismiss();
            byDialog  = null;
        }
    }
}
