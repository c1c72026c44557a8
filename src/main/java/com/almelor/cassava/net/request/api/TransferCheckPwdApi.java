/*
 * Sends a password check to wallet/password/check, with a nonce sent alongside the password.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * login_password is RSA-encrypted by the caller.
 */
public final class TransferCheckPwdApi implements IRequestApi {

    private String login_password;
    /**
     * An int supplied by the caller; it defaults to 0 if setNonce is never called.
     */
    private int nonce;

    public String getLogin_password() {
        return login_password;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public int getNonce() {
        return nonce;
    }

    public void setNonce(int nonce) {
        this.nonce = nonce;
    }

    @Override
    public String getApi() {
        return "wallet/password/check";
    }
}
