/*
 * Has no fields; getApi returns the constant avatars mint_info path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MintInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "avatars/mint_info";
    }

}
