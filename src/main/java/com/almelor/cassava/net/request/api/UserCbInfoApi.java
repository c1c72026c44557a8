/*
 * Returns the fixed path wallet/assets from getApi, and the class declares no fields of its own.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * ◆简述：获取用户的钱包信息列表
 */
public final class UserCbInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "wallet/assets";
    }

}
