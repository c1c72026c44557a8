/*
 * Collects request headers as one string value per name, in insertion order; HttpRequest fills it
 * from the global headers, the API object and the interceptor, then copies each entry onto the
 * OkHttp request.
 */
package com.almelor.cassava.net.library.model;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 请求头封装
 */
public final class HttpHeaders {

    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    /**
     * A null key or value is ignored, so an earlier value stays.
     */
    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        // Putting a name that is already present replaces its value but keeps its first position
        // in the order.
        mHeaders.put(key, value);
    }

    public String get(String key) {
        return mHeaders.get(key);
    }

    public Set<String> getKeys() {
        return mHeaders.keySet();
    }

    @NonNull
    @Override
    public String toString() {
        return mHeaders.toString();
    }
}
