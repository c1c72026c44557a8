/*
 * Has no fields; getApi returns the constant distribute task heartbeat path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class HeartBeatApi implements IRequestApi {
    @Override
    public String getApi() {
        return "distribute/task/heartbeat";
    }
}
