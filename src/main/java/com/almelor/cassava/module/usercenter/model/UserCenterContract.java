/*
 * Pairs a presenter that fetches the current user's info with a view that receives it, where null
 * means no info.
 */
package com.almelor.cassava.module.usercenter.model;

import com.almelor.cassava.base.mvp.IBaseView;
import com.almelor.cassava.net.request.api.EmailLoginApi;

public interface UserCenterContract {
    interface Presenter {
        void getUserInfo();
    }

    interface View extends IBaseView {
        void userInfoResult(EmailLoginApi.Bean mBean);
    }
}
