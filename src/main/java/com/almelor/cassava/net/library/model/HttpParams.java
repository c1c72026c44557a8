/*
 * Holds request parameters as name-to-object pairs in insertion order, with null names and values
 * kept out; GetRequest turns them into query parameters and PostRequest into a form or JSON body.
 */
package com.almelor.cassava.net.library.model;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 请求参数封装
 */
public final class HttpParams {

    private final Map<String, Object> mParams = new LinkedHashMap<>();

    /**
     * A null key or value is ignored.
     */
    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        mParams.put(key, value);
    }

    public Object get(String key) {
        return mParams.get(key);
    }

    public Set<String> getKeys() {
        return mParams.keySet();
    }

    public Map<String, Object> getParams() {
        // Returns the live map, not a copy; PostRequest serialises it to JSON directly.
        return mParams;
    }

    @NonNull
    @Override
    public String toString() {
        return mParams.toString();
    }
}
