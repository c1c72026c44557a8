/*
 * Request holder for account/wallet/bind/unipass that carries an address, an email, a message and
 * a signature as plain strings; getApi returns the fixed path, and no field is validated or
 * derived here.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class BindUniPassWalletApi implements IRequestApi {

    private String address;
    private String email;
    /**
     * Stored on its own, apart from signature; nothing in this class checks that the two belong
     * together.
     */
    private String message;
    private String signature;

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

    @Override
    public String getApi() {
        return "account/wallet/bind/unipass";
    }
}
