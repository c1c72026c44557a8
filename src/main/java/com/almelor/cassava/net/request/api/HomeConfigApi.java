/*
 * Takes no parameters; every instance reports the same homepage configurations path through
 * getApi.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class HomeConfigApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/homepage/configurations";
    }
}
