/*
 * Wraps a RequestBody through WrapperBody and lets its reported media type be replaced.
 */
package com.almelor.cassava.net.library.body;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** 自定义 MediaType 的网络请求体
 */
public class CustomTypeBody extends WrapperBody {

    private MediaType mContentType;

    public CustomTypeBody(RequestBody body) {
        super(body);
    }

    @Override
    public MediaType contentType() {
        // Only a non-null type set through setContentType is used; otherwise, or after passing
        // null, super.contentType() is returned.
        if (mContentType != null) {
            return mContentType;
        }
        return super.contentType();
    }

    /**
     * 设置请求体类型
     */
    public void setContentType(MediaType type) {
        mContentType = type;
    }
}
