/*
 * Holds the summary for a user's mining overview: avatar and network logo URLs, total invest_cb
 * and cumulative yield. Each String getter returns "" for null, so URLs and text can be passed on
 * without null checks; invest_cb defaults to 0.
 */
package com.almelor.cassava.module.mining.bean;

public class MiningOverviewBean {


    private String avatar_url;
    private String network_logo_url;
    private int invest_cb;
    private String cumulative_yield;

    public String getAvatar_url() {
        if (avatar_url == null) {
            return "";
        }

        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNetwork_logo_url() {
        if (network_logo_url == null) {
            return "";
        }
        return network_logo_url;
    }

    public void setNetwork_logo_url(String network_logo_url) {
        this.network_logo_url = network_logo_url;
    }

    public int getInvest_cb() {
        return invest_cb;
    }

    public void setInvest_cb(int invest_cb) {
        this.invest_cb = invest_cb;
    }

    /**
     * Kept as a String, so any formatting such as adding commas is left to the caller.
     */
    public String getCumulative_yield() {
        if (cumulative_yield == null) {
            return "";
        }
        return cumulative_yield;
    }

    public void setCumulative_yield(String cumulative_yield) {
        this.cumulative_yield = cumulative_yield;
    }
}
