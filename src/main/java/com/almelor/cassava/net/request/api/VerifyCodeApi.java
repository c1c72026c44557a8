package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * Asks the server to mail a code; type is a VerifyType name.
 */
public final class VerifyCodeApi implements IRequestApi {

    private String type;
    private String email;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getApi() {
        return "account/verify_code";
    }
}
