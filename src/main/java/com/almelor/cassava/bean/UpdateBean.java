/*
 * Holder of the update check result, read and written through plain accessors.
 */
package com.almelor.cassava.bean;

/**
 * App update info. state 0: no update, 2: forced update.
 */
public class UpdateBean {
    /**
     * A missing state stays 0, which means no update.
     */
    private int state;
    private String download_url;
    private String description;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
