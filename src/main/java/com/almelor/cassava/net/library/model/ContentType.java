package com.almelor.cassava.net.library.model;

import okhttp3.MediaType;

/**
 * 常用的 MediaType
 */
public final class ContentType {

    /** 请求头中的类型字段 */
    public static final String HTTP_HEAD_KEY = "Content-Type";

    /** Json */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** 纯文本 */
    public static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");
}
