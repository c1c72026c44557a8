/*
 * Request object for app/update carrying a single parameter, version, sent under that name and
 * omitted entirely while it is null.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * version is the installed version name.
 */
public final class AppUpdateApi implements IRequestApi {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getApi() {
        return "app/update";
    }
}
