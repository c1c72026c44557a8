/*
 * Not java.util.concurrent.TimeoutException: this one is an HttpException with message and cause.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 请求超时异常
 */
public final class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
