/*
 * A request body that passes content type, length and writing straight to the body it was built
 * with, so on its own it sends exactly what that body would; an overriding subclass changes only
 * the parts it overrides.
 */
package com.almelor.cassava.net.library.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 包装的请求体：hands everything to the wrapped body.
 */
public class WrapperBody extends RequestBody {

    private final RequestBody mRequestBody;

    /**
     * The body is not checked here; a null one fails on the first forwarded call.
     */
    public WrapperBody(RequestBody body) {
        mRequestBody = body;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        mRequestBody.writeTo(sink);
    }
}
