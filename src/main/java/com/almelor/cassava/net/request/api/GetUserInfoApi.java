/*
 * Has no fields to set; every instance returns the same account user_info path from getApi.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 *@Description 获取用户信息
 */
public final class GetUserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "account/user_info";
    }
}
