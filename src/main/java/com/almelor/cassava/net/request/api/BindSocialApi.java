/*
 * Request holder for account/links/bind with two strings set through setters; getApi returns that
 * fixed path, nothing is checked, and any field left unset stays null.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * code is the OAuth code the platform returned.
 */
public final class BindSocialApi implements IRequestApi {

    private String code;
    /**
     * Kept beside code as a separate value; it stays null unless setPlatform_code is called.
     */
    private String platform_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlatform_code() {
        return platform_code;
    }

    public void setPlatform_code(String platform_code) {
        this.platform_code = platform_code;
    }

    @Override
    public String getApi() {
        return "account/links/bind";
    }
}
