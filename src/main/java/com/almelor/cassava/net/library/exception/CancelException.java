/*
 * An HttpException that carries a message together with its cause.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 请求取消异常
 */
public final class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
