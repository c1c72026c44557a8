package com.almelor.cassava.net.library.config;

import androidx.annotation.NonNull;

import com.almelor.cassava.net.library.model.HttpHeaders;
import com.almelor.cassava.net.library.model.HttpParams;
import com.almelor.cassava.net.library.request.HttpRequest;

/**
 * 请求参数拦截器
 */
public interface IRequestInterceptor {

    /**
     * Runs for every request after the global headers and the API fields are in, before it is sent.
     */
    default void interceptArguments(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams params, @NonNull HttpHeaders headers) {
    }
}
