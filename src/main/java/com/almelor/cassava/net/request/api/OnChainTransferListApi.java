/*
 * Holds one token_addr string next to a constant path under wallet/chain/polygon/txns. The value
 * is returned as stored, with no null check.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class OnChainTransferListApi implements IRequestApi {

    private String token_addr;
    public String getToken_addr() {
        return token_addr;
    }

    public void setToken_addr(String token_addr) {
        this.token_addr = token_addr;
    }

    @Override
    public String getApi() {
        return "wallet/chain/polygon/txns";
    }
}
