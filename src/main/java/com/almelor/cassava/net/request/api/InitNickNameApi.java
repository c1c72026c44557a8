/*
 * Request holder for account/nick_name/init with six string fields: the chosen nickname, an
 * address, an email, a message with its signature, and a referral code. getApi returns the fixed
 * path. Every field is independent and starts as null, so any field the caller leaves unset stays
 * null.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class InitNickNameApi implements IRequestApi {

    private String nick_name;
    private String address;
    private String email;
    private String message;
    private String signature;
    /**
     * OtherLoginApi has a field with the same name; here it travels with the nickname setup.
     */
    private String referral_code;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    @Override
    public String getApi() {
        return "account/nick_name/init";
    }
}
