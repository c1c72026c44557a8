package com.almelor.cassava.net.library.listener;

/**
 * 请求回调监听器；both callbacks run on the main thread. The type argument is the type the
 * response is parsed into.
 */
public interface OnHttpListener<T> {

    /**
     * 请求成功
     */
    void onSucceed(T result);

    /**
     * 请求出错
     */
    void onFail(Exception e);
}
