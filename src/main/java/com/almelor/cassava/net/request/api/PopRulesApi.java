/*
 * Has no fields; getApi returns the constant pop rules path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class PopRulesApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/pop/rules";
    }
}
