/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "app/configurations".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class ConfigurationsApi implements IRequestApi {


    @Override
    public String getApi() {
        return "app/configurations";
    }
}
