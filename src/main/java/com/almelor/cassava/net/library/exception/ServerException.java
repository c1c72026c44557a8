/*
 * An HttpException holding a message and its underlying cause.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 服务器连接异常
 */
public final class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
