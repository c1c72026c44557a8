/*
 * An HttpException that keeps a message and the underlying cause.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 数据解析异常
 */
public final class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
