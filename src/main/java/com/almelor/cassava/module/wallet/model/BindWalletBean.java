package com.almelor.cassava.module.wallet.model;

/**
 * Result that carries only the server's ok flag (same form as ClaimRewardResultBean).
 */
public class BindWalletBean {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
