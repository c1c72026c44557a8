/*
 * Sends an address and a provider_name to account/wallet/unbind. Both are Strings that start null;
 * UnBindSolanaApi shares the address field but uses a chain field and its own solana path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class UnBindWalletApi implements IRequestApi {

    private String address;
    private String provider_name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    @Override
    public String getApi() {
        return "account/wallet/unbind";
    }
}
