package com.almelor.cassava.net.library.config;

import androidx.annotation.NonNull;

/**
 * 请求主机配置：the base URL every API path is appended to.
 */
public interface IRequestHost {

    /**
     * 主机地址，ending with a slash
     */
    @NonNull
    String getHost();

    /**
     * Lets Kotlin write {@code server + "path"}: Kotlin reads a Java {@code plus} as the + operator.
     */
    default String plus(String path) {
        return getHost() + path;
    }
}
