/*
 * Builds a POST request whose body carries the parameters, as JSON when the server's body type is
 * JSON and as a URL-encoded form otherwise. When the headers hold a Content-Type that OkHttp can
 * parse, the body is wrapped so that it reports that type instead, while its bytes stay the same.
 */
package com.almelor.cassava.net.library.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.almelor.cassava.net.library.body.CustomTypeBody;
import com.almelor.cassava.net.library.model.BodyType;
import com.almelor.cassava.net.library.model.ContentType;
import com.almelor.cassava.net.library.model.HttpHeaders;
import com.almelor.cassava.net.library.model.HttpParams;
import com.hjq.gson.factory.GsonFactory;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Post 请求：the parameters go into a JSON body (server body type JSON) or a form body. A
 * Content-Type request header relabels the body.
 */
public final class PostRequest extends HttpRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @NonNull
    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    protected Request.Builder createRequest(String url, HttpParams params, HttpHeaders headers, BodyType type) {
        RequestBody body;
        if (type == BodyType.JSON) {
            // The whole parameter map goes through the shared Gson, so lists and nested objects
            // keep their structure, e.g. a list field ids becomes "ids":[3,5].
            body = RequestBody.create(GsonFactory.getSingletonGson().toJson(params.getParams()), ContentType.JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.getKeys()) {
                // Form values are flattened with String.valueOf, so a list becomes one field with
                // text like "[3, 5]" rather than repeated keys.
                form.add(key, String.valueOf(params.get(key)));
            }
            body = form.build();
        }
        String contentType = headers.get(ContentType.HTTP_HEAD_KEY);
        // MediaType.parse gives null for a value it cannot read, and then the body keeps its own
        // type.
        MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
        if (mediaType != null) {
            CustomTypeBody customTypeBody = new CustomTypeBody(body);
            customTypeBody.setContentType(mediaType);
            body = customTypeBody;
        }
        return new Request.Builder().url(url).post(body);
    }
}
