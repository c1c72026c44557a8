/*
 * Holds a public_key string and a session string, both null until their setters are called.
 */
package com.almelor.cassava.module.wallet.model;

public class PhantomConnectBean {
    private String public_key;
    private String session;

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
