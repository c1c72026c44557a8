/*
 * Holds the id and code read from the deep link query; they stay 0 and null when absent.
 */
package com.almelor.cassava.bean;

/**
 * Query of the community-detail deep link.
 */
public class UrlSchemeCommunityDetailBean {
    private int id;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
