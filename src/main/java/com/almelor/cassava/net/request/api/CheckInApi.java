/*
 * Parameterless request descriptor whose getApi always returns the fixed path "account/checkin".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CheckInApi implements IRequestApi {

    @Override
    public String getApi() {
        return "account/checkin";
    }
}
