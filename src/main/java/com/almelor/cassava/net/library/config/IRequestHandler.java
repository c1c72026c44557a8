package com.almelor.cassava.net.library.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almelor.cassava.net.library.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 请求处理策略：turns a response into the listener's type and a failure into the exception it gets.
 */
public interface IRequestHandler {

    /**
     * 请求成功时回调；the returned object goes to onSucceed, a thrown exception to requestFail
     */
    @Nullable
    Object requestSuccess(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Type type) throws Exception;

    /**
     * 请求失败时回调；the returned exception goes to onFail
     */
    @NonNull
    Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e);

    /**
     * 下载失败时回调
     */
    @NonNull
    default Exception downloadFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        return requestFail(httpRequest, e);
    }

    /**
     * 读取缓存
     */
    @Nullable
    default Object readCache(@NonNull HttpRequest<?> httpRequest, @NonNull Type type, long cacheTime) {
        return null;
    }

    /**
     * 写入缓存
     */
    default boolean writeCache(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Object result) {
        return false;
    }

    /**
     * 清除缓存
     */
    default void clearCache() {
    }
}
