/*
 * Writes request logs, responses and exceptions to Logcat at info, debug and warning level, each
 * only while a config is published and its logging flag is on. Every line is prefixed with the
 * request's method and API path when both are known.
 */
package com.almelor.cassava.net.library;

import android.util.Log;

import com.almelor.cassava.net.library.request.HttpRequest;

/**
 * 网络请求日志：written to android.util.Log with the tag "EasyHttp" while logging is enabled.
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    /** 是否打印日志 */
    static boolean isEnabled() {
        // Checking isInitialized() first avoids getInstance()'s exception, so logging before
        // into() is silently skipped.
        return EasyConfig.isInitialized() && EasyConfig.getInstance().isLogEnabled();
    }

    /**
     * 打印日志
     */
    public static void printLog(HttpRequest<?> httpRequest, String log) {
        if (isEnabled()) {
            Log.i(TAG, tagOf(httpRequest) + log);
        }
    }

    /**
     * 打印 Json（or any text of a response）
     */
    public static void printJson(HttpRequest<?> httpRequest, String json) {
        if (isEnabled()) {
            Log.d(TAG, tagOf(httpRequest) + json);
        }
    }

    /**
     * 打印异常
     */
    public static void printThrowable(HttpRequest<?> httpRequest, Throwable throwable) {
        if (isEnabled()) {
            // Passing the throwable as the third argument makes Logcat print its stack trace after
            // the message.
            Log.w(TAG, tagOf(httpRequest) + throwable, throwable);
        }
    }

    private static String tagOf(HttpRequest<?> httpRequest) {
        // An empty prefix keeps logging working for calls without a request or API.
        if (httpRequest == null || httpRequest.getRequestApi() == null) {
            return "";
        }
        // A method "GET" with API "user/info" gives "[GET user/info] ".
        return "[" + httpRequest.getRequestMethod() + " " + httpRequest.getRequestApi().getApi() + "] ";
    }
}
