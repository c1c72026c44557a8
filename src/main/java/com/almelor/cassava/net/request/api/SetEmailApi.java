/*
 * Pairs an email address with a verification code for the account/email/bind path; both start
 * null, and the class only stores what the setters give it.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class SetEmailApi implements IRequestApi {

    private String email;
    private String code;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "account/email/bind";
    }
}
