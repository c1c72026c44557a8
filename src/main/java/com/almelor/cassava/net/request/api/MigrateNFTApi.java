/*
 * Holds a wallet address and a token id for the same path that MintNFTApi returns. The address
 * getter turns null into an empty string, and token_id stays 0 until it is set.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MigrateNFTApi implements IRequestApi {

    private String wallet_address;
    public String getWallet_address() {
        String _tmp = wallet_address;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setWallet_address(String wallet_address) {
        this.wallet_address = wallet_address;
    }

    private int token_id;

    public int getToken_id() {
        return token_id;
    }

    public void setToken_id(int token_id) {
        this.token_id = token_id;
    }

    @Override
    public String getApi() {
        return "avatars/solana/mint";
    }

}
