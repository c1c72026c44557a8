/*
 * Holds a wallet address and an avatar id for the same path that MigrateNFTApi returns, carrying
 * avatar_id where that class carries token_id. getWallet_address returns an empty string when the
 * address was never set.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MintNFTApi implements IRequestApi {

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

    private int avatar_id;

    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }

    @Override
    public String getApi() {
        return "avatars/solana/mint";
    }

}
