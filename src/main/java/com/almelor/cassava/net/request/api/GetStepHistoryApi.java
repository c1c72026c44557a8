/*
 * Has no fields; getApi alone supplies the constant path for move records.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class GetStepHistoryApi implements IRequestApi {
    @Override
    public String getApi() {
        return "move/records";
    }
}
