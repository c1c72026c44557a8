/*
 * Returns the fixed path accounts/circle/recommend from getApi, and the class declares no fields
 * of its own.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 *描述 : 推荐圈 列表
 */
public final class ReCommendCircleListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "accounts/circle/recommend";
    }

}
