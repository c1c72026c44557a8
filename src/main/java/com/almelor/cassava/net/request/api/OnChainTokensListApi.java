/*
 * Has no fields; getApi returns the constant polygon tokens wallet path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class OnChainTokensListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "wallet/chain/polygon/tokens";
    }
}
