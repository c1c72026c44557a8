/*
 * Holder of the web deep link fields, with plain accessors and no checks.
 */
package com.almelor.cassava.bean;

/**
 * Query of the web deep link; autoTitle and needLogin are 1 for yes.
 */
public class UrlSchemeWebBean {
    private String url;
    private String title;
    /**
     * These are ints rather than booleans; an absent flag stays 0, which reads as no, and any
     * value other than 1 is not yes.
     */
    private int autoTitle;
    private int needLogin;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAutoTitle() {
        return autoTitle;
    }

    public void setAutoTitle(int autoTitle) {
        this.autoTitle = autoTitle;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }
}
