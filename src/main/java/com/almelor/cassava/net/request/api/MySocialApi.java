/*
 * Has no fields; getApi returns the constant account links path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MySocialApi implements IRequestApi {
    @Override
    public String getApi() {
        return "account/links";
    }
}
