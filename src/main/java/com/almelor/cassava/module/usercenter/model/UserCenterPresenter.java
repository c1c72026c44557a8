/*
 * Fetches the current user's info and hands it to the attached view through userInfoResult, both
 * on start and when asked. A logged-in user triggers a GET request bound to the presenter's
 * lifecycle owner. Success passes the response data on, while a failed request or a missing login
 * passes null, so views must treat null as "no user info".
 */
package com.almelor.cassava.module.usercenter.model;

import com.almelor.cassava.base.mvp.BasePresenter;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.UserUtils;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View> implements UserCenterContract.Presenter {
    public boolean pwdCheck = false;

    public boolean emailCheck = false;

    @Override
    public void start() {
        getUserInfo();
    }

    @Override
    public void getUserInfo() {
        // Without a login no request is made and the view is told null straight away.
        if (UserUtils.INSTANCE.isLogin()) {
            EasyHttp.get(getLifecycleOwner())
                    .api(new GetUserInfoApi())
                    .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            // getData() is forwarded without a null check, so an empty response
                            // body also reaches the view as null.
                            getView().userInfoResult(result.getData());
                        }

                        @Override
                        public void onFail(Exception e) {
                            getView().userInfoResult(null);
                        }
                    });
        }else {
            getView().userInfoResult(null);
        }
    }
}
