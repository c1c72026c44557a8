/*
 * Has no fields; getApi returns the constant mining overview path string.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class MiningOverviewApi implements IRequestApi {
    @Override
    public String getApi() {
        return "mining/overview";
    }
}
