/*
 * An HttpException that pairs a message with the cause that raised it.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 网络连接异常
 */
public final class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
