/*
 * Sends an address and a chain string to account/wallet/unbind/solana; UnBindWalletApi sends an
 * address with provider_name instead, to account/wallet/unbind.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class UnBindSolanaApi implements IRequestApi {

    private String address;
    private String chain;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    @Override
    public String getApi() {
        return "account/wallet/unbind/solana";
    }
}
