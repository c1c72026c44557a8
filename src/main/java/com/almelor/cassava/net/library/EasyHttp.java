package com.almelor.cassava.net.library;

import androidx.lifecycle.LifecycleOwner;

import com.almelor.cassava.net.library.request.GetRequest;
import com.almelor.cassava.net.library.request.PostRequest;

/**
 * 网络请求入口：the request lives as long as its owner.
 */
public final class EasyHttp {

    private EasyHttp() {
    }

    /**
     * Get 请求
     */
    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    /**
     * Post 请求
     */
    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }
}
