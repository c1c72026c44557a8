/*
 * An HttpException with only a message that keeps the Response it was built with and hands it back
 * from getResponse; no cause is set.
 */
package com.almelor.cassava.net.library.exception;

import okhttp3.Response;

/**
 * 服务器响应异常：carries the response that was not usable.
 */
public final class ResponseException extends HttpException {

    private final Response mResponse;

    public ResponseException(String message, Response response) {
        super(message);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
