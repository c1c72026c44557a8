/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "app/wallet_list/new".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class BindWalletListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/wallet_list/new";
    }
}
