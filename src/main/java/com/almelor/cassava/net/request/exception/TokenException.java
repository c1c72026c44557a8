/*
 * An HttpException that carries only a message; unlike ResultException, it holds no HttpData.
 */
package com.almelor.cassava.net.request.exception;

import com.almelor.cassava.net.library.exception.HttpException;

/**
 * Token 失效异常
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
