/*
 * OkHttp request body that sends a fixed string as ContentType.TEXT and returns that string from
 * toString.
 */
package com.almelor.cassava.net.library.body;

import com.almelor.cassava.net.library.model.ContentType;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**  文本 网络请求体
 */

public class TextBody extends RequestBody {

    private final byte[] mBytes;
    private final String mText;

    public TextBody() {
        this("");
    }

    public TextBody(String text) {
        mText = text;
        // Encoded once here, so contentLength and writeTo always agree. getBytes() uses the
        // platform default charset, and a null text throws here.
        mBytes = text.getBytes();
    }

    @Override
    
    public MediaType contentType() {
        return ContentType.TEXT;
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes the whole array on each call, so the body can be written more than once.
        sink.write(mBytes, 0, mBytes.length);
    }

    @Override
    
    public String toString() {
        return mText;
    }
}
