package com.almelor.cassava.net.library.config;

import androidx.annotation.NonNull;

import com.almelor.cassava.net.library.model.BodyType;

/**
 * 请求体类型配置
 */
public interface IRequestType {

    /**
     * How a POST carries its parameters; a form body by default.
     */
    @NonNull
    default BodyType getBodyType() {
        return BodyType.FORM;
    }
}
