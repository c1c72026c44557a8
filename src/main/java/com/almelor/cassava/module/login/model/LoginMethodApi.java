/*
 * Request descriptor for fetching the available login vendors; EasyHttp reads the path from
 * getApi.
 */
package com.almelor.cassava.module.login.model;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * 登录方式
 */
public final class LoginMethodApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/login/vendor";
    }
}
