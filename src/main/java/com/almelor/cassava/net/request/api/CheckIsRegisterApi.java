/*
 * Request holder for account/email/check that carries a single email string; getApi returns that
 * fixed path, and the email is not validated here.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CheckIsRegisterApi implements IRequestApi {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getApi() {
        return "account/email/check";
    }
}
