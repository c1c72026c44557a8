package com.almelor.cassava.net.request.model;

import okhttp3.Headers;

/**
 * 统一接口数据结构：the envelope {"code": "...", "msg": "...", "data": ...} every API answers with.
 * "OK" is the only success code.
 */
public class HttpData<T> {

    /** 返回码 */
    private String code;
    /** 提示语 */
    private String msg;
    /** 数据 */
    private T data;

    /** 响应头 */
    private transient Headers headers;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    /**
     * 是否请求成功
     */
    public boolean isRequestSuccess() {
        return "OK".equals(code);
    }

    /**
     * 是否 Token 失效
     */
    public boolean isTokenFailure() {
        return "TOKEN_INVALID".equals(code) || "UNAUTHORIZED".equals(code);
    }
}
