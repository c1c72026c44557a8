package com.almelor.cassava.net.library.model;

/**
 * 请求体类型
 */
public enum BodyType {

    /** 表单提交 */
    FORM,

    /** JSON 提交 */
    JSON
}
