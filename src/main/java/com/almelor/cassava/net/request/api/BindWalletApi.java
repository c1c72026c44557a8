/*
 * Request holder for account/wallet/bind with seven string fields that describe a wallet, its
 * signature, and the provider and chain it came from; getApi returns the fixed path. Every field
 * is a String, nonce and timestamp included, so callers convert any numeric value themselves, and
 * a field left unset stays null.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class BindWalletApi implements IRequestApi {

    private String address;
    private String signature;
    private String nonce;
    /**
     * A String rather than a number, so any conversion or formatting has to happen before
     * setTimestamp is called.
     */
    private String timestamp;
    private String provider_name;
    /**
     * A separate field from provider_name; neither one is derived from the other.
     */
    private String provider_code;
    private String chain;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_code() {
        return provider_code;
    }

    public void setProvider_code(String provider_code) {
        this.provider_code = provider_code;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    @Override
    public String getApi() {
        return "account/wallet/bind";
    }
}
