/*
 * Contract between the account login screen and its presenter. The presenter fetches the available
 * login methods, and the results of email, login-method and third-party login requests come back
 * through the View callbacks, with null meaning failure.
 */
package com.almelor.cassava.module.login.model;

import com.almelor.cassava.base.mvp.IBaseView;
import com.almelor.cassava.module.login.bean.LoginMethodBean;
import com.almelor.cassava.net.request.api.EmailLoginApi;

/**
 * 账号登录契约
 */
public interface LoginContract {
    interface View extends IBaseView {
        /**登录结果*/
        void loginResult(EmailLoginApi.Bean result);
        /**登录方式结果*/
        void loginMethodResult(LoginMethodBean result);
        /**其他方式登录结果*/
        void otherLoginResult(EmailLoginApi.Bean result);

    }

    interface Presenter {
        /**获取登录方式**/
        void getLoginMethod();
    }
}
