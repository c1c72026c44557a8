/*
 * Holds one int flag, which reads 0 until setNeedLogin is called.
 */
package com.almelor.cassava.bean;

public class UrlSchemeLoginBean {
    private int needLogin;

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }
}
