/*
 * An Exception whose reported message lives in its own field, so setMessage changes what
 * getMessage, and through it toString, return, while the message given to the superclass stays as
 * first passed.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 网络请求异常；the message can be replaced after construction.
 */
public class HttpException extends Exception {

    private String mMessage;

    public HttpException(String message) {
        super(message);
        mMessage = message;
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        mMessage = message;
    }

    /**
     * 设置错误信息
     */
    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
