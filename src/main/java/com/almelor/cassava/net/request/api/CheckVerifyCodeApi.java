/*
 * Request holder for account/verify_code/check with three strings, email, type and code; getApi
 * returns that fixed path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * type is a VerifyType name.
 */
public final class CheckVerifyCodeApi implements IRequestApi {

    private String email;
    /**
     * A plain String rather than an enum, so any text is accepted here without a check.
     */
    private String type;
    private String code;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "account/verify_code/check";
    }
}
