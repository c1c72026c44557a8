/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "accounts/circle/create".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CreateCircleApi implements IRequestApi {

    @Override
    public String getApi() {
        return "accounts/circle/create";
    }
}
