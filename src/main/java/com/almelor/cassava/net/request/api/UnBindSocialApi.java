/*
 * Sends one platform_id to account/links/unbind; as an int it is 0 when never set, and that 0 is
 * still serialized.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class UnBindSocialApi implements IRequestApi {

    private int platform_id;

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    @Override
    public String getApi() {
        return "account/links/unbind";
    }
}
