/*
 * Collects the string inputs for a login on a constant path, among them an address, a chain and a
 * signature. Every field is a String, nonce and timestamp included. Every getter follows one
 * pattern: copy the field to a local, return an empty string if it is null, otherwise return the
 * value. An object with nothing set therefore returns an empty string from each getter and never
 * null. The setters return void and store whatever they are given, including null.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class ParticleLoginApi implements IRequestApi {

    private String address;
    public String getAddress() {
        // The field is read once into a local, so the null check and the return both use the same
        // value even if the field changes in between.
        String _tmp = address;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String chain;
    public String getChain() {
        String _tmp = chain;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    private String signature;
    public String getSignature() {
        String _tmp = signature;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Kept as a String here, while EmailLoginApi holds its nonce as an int. Whatever text is set
     * is returned word for word.
     */
    private String nonce;
    public String getNonce() {
        String _tmp = nonce;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Also a String; nothing in this class checks its format or whether it is current.
     */
    private String timestamp;
    public String getTimestamp() {
        String _tmp = timestamp;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private String provider_name;
    public String getProvider_name() {
        String _tmp = provider_name;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    private String provider_code;
    public String getProvider_code() {
        String _tmp = provider_code;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setProvider_code(String provider_code) {
        this.provider_code = provider_code;
    }

    /**
     * Optional. When left unset it reads back as an empty string, the same result as setting an
     * empty string explicitly.
     */
    private String referral_code;
    public String getReferral_code() {
        String _tmp = referral_code;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    @Override
    public String getApi() {
        return "account/login/solana";
    }
}
