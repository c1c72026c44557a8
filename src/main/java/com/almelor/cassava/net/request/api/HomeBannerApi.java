/*
 * Request holder for app/banners that carries one string name; getApi returns the fixed path, and
 * the name is passed through without a check.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * name is the banner slot, e.g. "main_page.banner".
 */
public final class HomeBannerApi implements IRequestApi {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getApi() {
        return "app/banners";
    }
}
