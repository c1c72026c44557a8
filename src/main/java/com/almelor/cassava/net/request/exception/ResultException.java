package com.almelor.cassava.net.request.exception;

import com.almelor.cassava.net.library.exception.HttpException;
import com.almelor.cassava.net.request.model.HttpData;

/**
 * 返回结果异常：the server answered, but with a code other than "OK".
 */
public final class ResultException extends HttpException {

    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public HttpData<?> getHttpData() {
        return mData;
    }
}
