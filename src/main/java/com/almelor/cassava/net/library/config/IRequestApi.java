package com.almelor.cassava.net.library.config;

import androidx.annotation.NonNull;

/**
 * 请求接口配置：the path of one API, appended to the server's host.
 */
public interface IRequestApi {

    /**
     * 请求接口，without a leading slash (the host ends with one)
     */
    @NonNull
    String getApi();
}
