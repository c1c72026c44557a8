/*
 * Drives the login screen by validating email and password input, fetching and caching the list of
 * login methods, and sending email, address-and-signature and Google login requests. Login-method
 * data comes from the server, passes a filter that drops the first APPLE entry, and is stored as
 * JSON in the key-value cache under login_config_info; loadDefaultInfo can replay that cache to
 * the view without the network. Each request reports back through the contract's View, passing
 * null on failure. emailLogin adds a captcha header to the shared EasyConfig, and its callbacks
 * remove it again. The check methods keep their last outcome in public flags that callers can read
 * later.
 */
package com.almelor.cassava.module.login.model;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.base.mvp.BasePresenter;
import com.almelor.cassava.module.login.bean.LoginMethodBean;
import com.almelor.cassava.net.Secret;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.OtherLoginApi;
import com.almelor.cassava.net.request.api.ParticleLoginApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.Md5Utils;
import com.almelor.cassava.utils.RsaUtils;
import com.hjq.toast.ToastUtils;

/**
 * 账号登录实现
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Holds the RSA-encrypted checksum sent by the most recent emailLogin call, not the plain
     * password.
     */
    public String password;
    /**
     * Result of the last checkPwd call; it stays false until checkPwd accepts a password.
     */
    public boolean pwdCheck = false;

    /**
     * Empty or null input is rejected before FormatUtils.checkPwd is asked; the outcome is both
     * stored in pwdCheck and returned.
     */
    public boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            pwdCheck = false;
        } else {
            if (FormatUtils.checkPwd(pwd)) {
                pwdCheck = true;
            } else {
                pwdCheck = false;
            }
        }
        return pwdCheck;
    }

    /**
     * Result of the last checkEmail call; it stays false until an address passes.
     */
    public boolean emailCheck = false;

    public boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            emailCheck = false;
        } else {
            if (RegexUtils.isMatch("^[a-zA-Z0-9][a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)+$", email)) {
                emailCheck = true;
            } else {
                emailCheck = false;
            }
        }
        return emailCheck;
    }

    @Override
    public void start() {
        Log.e("===========", "===================login-start");

        // Requesting the methods on start means the view receives loginMethodResult once the
        // request succeeds with a body or fails.
        getLoginMethod();
    }

    /**
     * Replays the login methods cached by getLoginMethod. Nothing reaches the view when the cache
     * is blank, when parsing yields null, or when parsing throws, because the exception is caught
     * and ignored.
     */
    public void loadDefaultInfo() {
        String info = KVUtils.INSTANCE.getString("login_config_info");
        if (!StringUtils.isSpace(info)) {
            try {
                LoginMethodBean loginMethodBean = GsonUtils.fromJson(info, LoginMethodBean.class);
                if (loginMethodBean != null) {
                    if (loginMethodBean.getOthers() != null) {
                        // Only the first entry with code APPLE is removed; the break also stops
                        // the index loop before it runs on over the shrunken list.
                        for (int i = 0; i < loginMethodBean.getOthers().size(); i++) {
                            if (loginMethodBean.getOthers().get(i).getCode().equals("APPLE")) {
                                loginMethodBean.getOthers().remove(i);
                                break;
                            }
                        }

                    }
                    getView().loginMethodResult(loginMethodBean);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * 获取登录方式
     */
    @Override
    public void getLoginMethod() {
        // GET app/login/vendor, tied to the view's lifecycle owner. The filtering below runs
        // before caching, so the stored JSON already lacks the removed entry.
        EasyHttp.get(getLifecycleOwner())
                .api(new LoginMethodApi())
                .request(new OnHttpListener<HttpData<LoginMethodBean>>() {
                    @Override
                    public void onSucceed(HttpData<LoginMethodBean> result) {
                        // A null response leaves the view without any callback; only the onFail
                        // path reports null.
                        if (result != null) {
                            if (result.getData() != null && result.getData().getOthers() != null) {
                                for (int i = 0; i < result.getData().getOthers().size(); i++) {
                                    if (result.getData().getOthers().get(i).getCode().equals("APPLE")) {
                                        result.getData().getOthers().remove(i);
                                        break;
                                    }
                                }

                            }
                            try {
                                // Serialization or storage errors are caught and ignored, so the
                                // view still receives the fresh data.
                                String info = GsonUtils.toJson(result.getData());
                                KVUtils.INSTANCE.put("login_config_info", info);
                            } catch (Exception e) {

                            }
                            getView().loginMethodResult(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Null tells the view that no method list came from the network.
                        getView().loginMethodResult(null);
                    }
                });
    }

    /**
     * 邮箱登录
     */
    public void emailLogin(String email, String pwd, String ctoken) {
        // 注意 需要添加时间戳 并且是秒级 checkSum算法：MD5(password) + timestamp
        String passwordWithTimestamp = Md5Utils.Encrypt(pwd) + System.currentTimeMillis() / 1000;
        // An exception from encryption or request setup falls to the outer catch, which reports
        // null to the view.
        try {

            // Example: with MD5 digest h and a clock reading 1234567 ms, the plain checksum is h
            // followed by 1234, and that string is encrypted with the bundled public RSA key.
            password = RsaUtils.Encrypt(Secret.PUBLIC_RSA_PUBLIC_KEY,
                    passwordWithTimestamp);
            EmailLoginApi emailLoginApi = new EmailLoginApi();
            emailLoginApi.setEmail(email);
            emailLoginApi.setPassword(password);
            // The nonce is a separate clock read in seconds, narrowed to int.
            emailLoginApi.setNonce((int) (System.currentTimeMillis() / 1000));
            // This header goes on the shared EasyConfig, so it rides on every request until
            // removed. It is removed in onSucceed and onFail.
            EasyConfig.getInstance().addHeader("x-captcha-token", ctoken);
            EasyHttp.post(getLifecycleOwner())
                    .api(emailLoginApi)
                    .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            EasyConfig.getInstance().removeHeader("x-captcha-token");
                            getView().loginResult(result.getData());
                        }

                        @Override
                        public void onFail(Exception e) {
                            EasyConfig.getInstance().removeHeader("x-captcha-token");
                            // A toast appears only when the exception carries a message; the view
                            // gets null either way.
                            if (e.getMessage() != null) {
                                ToastUtils.show(e.getMessage());
                            }
                            getView().loginResult(null);
                        }
                    });

        } catch (Exception e) {
            getView().loginResult(null);
        }

    }

    /**
     * 其他方式登录
     */
    public void particleLogin(String address, String signature, String nonce, String timestamp,
                              String provider_name, String provider_code, String chain, String referral_code) {
        // Copies the signed-login fields as given; referral_code is sent only when it holds
        // non-whitespace text.
        ParticleLoginApi particleLoginApi = new ParticleLoginApi();
        particleLoginApi.setAddress(address);
        particleLoginApi.setSignature(signature);
        particleLoginApi.setNonce(nonce);
        particleLoginApi.setTimestamp(timestamp);
        particleLoginApi.setProvider_name(provider_name);
        particleLoginApi.setProvider_code(provider_code);
        particleLoginApi.setChain(chain);
        if (!StringUtils.isSpace(referral_code)) {
            particleLoginApi.setReferral_code(referral_code);
        }
        EasyHttp.post(getLifecycleOwner())
                .api(particleLoginApi)
                .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                    @Override
                    public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                        // Both success and failure of this request end in otherLoginResult, the
                        // same callback googleLogin uses.
                        getView().otherLoginResult(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A null exception or a null message skips the toast but still reports
                        // null.
                        if (e != null && e.getMessage() != null) {
                            ToastUtils.show(e.getMessage());
                        }
                        getView().otherLoginResult(null);
                    }
                });
    }

    /**
     * Google登录
     */
    public void googleLogin(String loginCode, String result, String referral_code) {

        // loginCode fills the request's code and result fills its result. Inside onSucceed below,
        // result names the HTTP response and shadows this parameter.
        try {
            OtherLoginApi loginApi = new OtherLoginApi();
            loginApi.setResult(result);
            loginApi.setCode(loginCode);
            if (!StringUtils.isSpace(referral_code)) {
                loginApi.setReferral_code(referral_code);
            }
            EasyHttp.post(getLifecycleOwner())
                    .api(loginApi)
                    .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            getView().otherLoginResult(result.getData());
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (e != null && e.getMessage() != null) {
                                ToastUtils.show(e.getMessage());
                            }
                            getView().otherLoginResult(null);
                        }
                    });
        } catch (Exception e) {
            // Failures while building the request also reach the view as a null otherLoginResult.
            getView().otherLoginResult(null);
        }

    }
}
