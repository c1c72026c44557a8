/*
 * Sends a GET on one shared OkHttpClient and reports through a CallBackUtil, whose onError and
 * onSuccess post the outcome to the main thread. A status outside the success range becomes an
 * IOException and reaches onFailure just as a connection error would.
 */
package com.almelor.cassava.net.okutils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 OkHttp 请求工具
 */
public final class OkhttpUtil {

    /**
     * One client serves every call, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkhttpUtil() {
    }

    /**
     * Get 请求; params (may be null) go into the query string, headers (may be null) onto the
     * request. An HTTP error status counts as a failure.
     */
    public static void okHttpGet(String url, Map<String, String> params, Map<String, String> headers, CallBackUtil<?> callBack) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter encodes key and value, so spaces or ampersands in them do not
                // break the query string.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response after onSuccess returns; onSuccess parses
                // the body synchronously before that, so CallBackString's string() still reads an
                // open body.
                try (Response r = response) {
                    // isSuccessful holds only for codes 200 to 299, e.g. a 404 becomes an
                    // IOException whose text starts with "HTTP 404" followed by the reason phrase.
                    if (r.isSuccessful()) {
                        callBack.onSuccess(call, r);
                    } else {
                        callBack.onError(call, new IOException("HTTP " + r.code() + " " + r.message()));
                    }
                }
            }
        });
    }
}
