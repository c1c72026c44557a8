/*
 * An HttpException with a message only; no cause is attached.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 空实体异常
 */
public final class NullBodyException extends HttpException {

    public NullBodyException(String message) {
        super(message);
    }
}
