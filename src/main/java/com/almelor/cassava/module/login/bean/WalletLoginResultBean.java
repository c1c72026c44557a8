package com.almelor.cassava.module.login.bean;

/**
 * What the wallet page returns: the connected address, and res, the signature of a sign request.
 */
public class WalletLoginResultBean {
    private String address;
    private String res;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
