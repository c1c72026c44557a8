package com.almelor.cassava.module.wallet.model;

/**
 * A wallet's signature and the public key (address) that made it.
 */
public class PhantomSignBean {
    private String publicKey;
    private String signature;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
