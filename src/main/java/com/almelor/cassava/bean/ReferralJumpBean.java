/*
 * Holds a type string and an int login flag, which default to null and 0.
 */
package com.almelor.cassava.bean;

public class ReferralJumpBean {
    private String type;
    /**
     * An int, not a boolean, so callers compare it against numbers.
     */
    private int needLogin;

    public void setType(String type) {
        this.type = type;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public String getType() {
        return type;
    }
}
