package com.almelor.cassava.net.request.model;

import com.almelor.cassava.net.library.config.IRequestApi;
import com.almelor.cassava.net.library.request.HttpRequest;
import com.hjq.gson.factory.GsonFactory;
import com.tencent.mmkv.MMKV;

/**
 * Http 缓存管理器：the responses kept on MMKV, keyed by request.
 */
public final class HttpCacheManager {

    private static MMKV sMmkv;

    private HttpCacheManager() {
    }

    /**
     * 获取单例的 MMKV 实例 (opened on first use, after MMKV.initialize)
     */
    public static synchronized MMKV getMmkv() {
        if (sMmkv == null) {
            sMmkv = MMKV.mmkvWithID("http_cache_id");
        }
        return sMmkv;
    }

    /**
     * 生成缓存的 key：method, path and the API object's parameters as JSON
     */
    public static String generateCacheKey(HttpRequest<?> httpRequest) {
        IRequestApi requestApi = httpRequest.getRequestApi();
        return httpRequest.getRequestMethod() + "\n" + requestApi.getApi() + "\n"
                + GsonFactory.getSingletonGson().toJson(requestApi);
    }
}
