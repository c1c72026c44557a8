/*
 * Collects the OkHttp client, server, response handler, interceptor, global headers, logging flag
 * and retry settings through chained setters, then into() checks the required parts and publishes
 * the object as the one getInstance() returns. Nothing is current until into() succeeds, so
 * getInstance() throws before that. The published object is stored itself, so setters called on it
 * later change the live configuration.
 */
package com.almelor.cassava.net.library;

import com.almelor.cassava.net.library.config.IRequestHandler;
import com.almelor.cassava.net.library.config.IRequestInterceptor;
import com.almelor.cassava.net.library.config.IRequestServer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

/**
 * 网络请求配置：built with {@link #with(OkHttpClient)}, made current by {@link #into()}.
 */
public final class EasyConfig {

    /**
     * Volatile so a config published by into() on one thread is seen by threads calling
     * getInstance(); a later successful into() replaces it.
     */
    private static volatile EasyConfig sConfig;

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig has not been set up: call with(client)...into() first");
        }
        return sConfig;
    }

    /**
     * Each call starts a fresh, unpublished config, so the previous one stays current until this
     * one's into() succeeds.
     */
    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /** 是否已经初始化 */
    static boolean isInitialized() {
        // Lets callers such as EasyLog test for a config without triggering getInstance()'s
        // exception.
        return sConfig != null;
    }

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private IRequestInterceptor mInterceptor;
    /** 全局请求头, in the order they were added */
    private final HashMap<String, String> mHeaders = new LinkedHashMap<>();
    private boolean mLogEnabled = true;
    /**
     * Defaults to 0, meaning a timed-out request is not sent again.
     */
    private int mRetryCount;
    private long mRetryTime = 2000;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    /**
     * How often a request that timed out is sent again.
     */
    public EasyConfig setRetryCount(int count) {
        // Zero is accepted and turns retries off.
        if (count < 0) {
            throw new IllegalArgumentException("The number of retries cannot be less than 0");
        }
        mRetryCount = count;
        return this;
    }

    /**
     * Wait in milliseconds before a timed-out request is sent again.
     */
    public EasyConfig setRetryTime(long time) {
        if (time < 0) {
            throw new IllegalArgumentException("The retry time cannot be less than 0");
        }
        mRetryTime = time;
        return this;
    }

    /**
     * 添加全局请求头；a null key or value is ignored.
     */
    public EasyConfig addHeader(String key, String value) {
        // Putting an existing key replaces its value but keeps its first position, since
        // LinkedHashMap order is set by first insertion.
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    public EasyConfig removeHeader(String key) {
        if (key != null) {
            mHeaders.remove(key);
        }
        return this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public IRequestInterceptor getInterceptor() {
        return mInterceptor;
    }

    /**
     * Returns the live map, so changes made through it change this config's headers.
     */
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isLogEnabled() {
        return mLogEnabled;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public long getRetryTime() {
        return mRetryTime;
    }

    /**
     * Checks the configuration and makes it the one every request uses.
     */
    public void into() {
        // Reached when with(null) was used.
        if (mClient == null) {
            throw new IllegalArgumentException("The OkHttp client object cannot be empty");
        }
        if (mServer == null) {
            throw new IllegalArgumentException("The configuration of the server cannot be empty");
        }
        if (mHandler == null) {
            throw new IllegalArgumentException("The object being processed by the request cannot be empty");
        }
        // The URL constructor rejects a host without a known scheme, for example "app.example/v1/"
        // fails with "no protocol".
        try {
            // 校验主机地址
            new URL(mServer.getHost());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("The configured host address is not a valid URL: " + mServer.getHost(), e);
        }
        // Only reached when every check passes, so a failing into() leaves the previously
        // published config in place.
        sConfig = this;
    }
}
