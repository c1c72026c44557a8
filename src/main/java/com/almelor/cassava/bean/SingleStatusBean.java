package com.almelor.cassava.bean;

/**
 * Result that carries only the server's ok flag (same form as ClaimRewardResultBean).
 */
public class SingleStatusBean {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
