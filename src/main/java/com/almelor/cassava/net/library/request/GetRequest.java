/*
 * Builds a GET request by appending every parameter to the URL's query string; the base class then
 * adds the headers and sends it.
 */
package com.almelor.cassava.net.library.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelor.cassava.net.library.model.BodyType;
import com.almelor.cassava.net.library.model.HttpHeaders;
import com.almelor.cassava.net.library.model.HttpParams;

import java.util.Collection;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Get 请求：the parameters go into the query string (a collection as one key per item).
 */
public final class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @NonNull
    @Override
    public String getRequestMethod() {
        return "GET";
    }

    @Override
    protected Request.Builder createRequest(String url, HttpParams params, HttpHeaders headers, BodyType type) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, so a bad host or
        // path fails here, before anything is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (String key : params.getKeys()) {
            Object value = params.get(key);
            // A collection becomes repeated keys, e.g. ids holding [3, 5] gives ids=3&ids=5; null
            // items are skipped and an empty collection adds nothing.
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    if (item != null) {
                        urlBuilder.addQueryParameter(key, String.valueOf(item));
                    }
                }
            } else {
                urlBuilder.addQueryParameter(key, String.valueOf(value));
            }
        }
        // Query parameters already present in url are kept, and the new ones follow them.
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
