/*
 * Has no fields; getApi returns the constant app modules path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class NewHomeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/modules";
    }
}
