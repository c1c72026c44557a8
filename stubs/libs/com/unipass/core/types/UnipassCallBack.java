// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

/**
 * The SDK reports through both shapes: success/failure and onSuccess/onError. The success shape
 * gets the output object, the onSuccess shape the plain result (signature or transaction hash).
 */
public interface UnipassCallBack<T> {
    default void success(T output) {}

    default void failure(Exception e) {}

    default void onSuccess(T result) {}

    default void onError(Throwable error) {}
}
