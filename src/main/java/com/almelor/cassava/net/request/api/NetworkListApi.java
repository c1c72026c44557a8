/*
 * Carries nothing; getApi returns the constant network list path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class NetworkListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "network/list";
    }
}
