/*
 * Describes a request to avatars/solana/mint/status that carries the result of a mint: the avatar
 * and token ids as ints, and the wallet address and transaction hash as strings. Callers fill all
 * four fields through their setters. The two string getters turn an unset or null value into an
 * empty string.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * ◆简述：mint 成功之后上传
 */
public final class UpMintNFTResultApi implements IRequestApi {

    private  int avatar_id;
    private int token_id;
    private String wallet_address;
    private String tx_hash;

    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }

    public int getToken_id() {
        return token_id;
    }

    public void setToken_id(int token_id) {
        this.token_id = token_id;
    }

    public String getWallet_address() {
        // Yields an empty string when the address was never set or was set to null.
        return wallet_address==null?"":wallet_address;
    }

    public void setWallet_address(String wallet_address) {
        this.wallet_address = wallet_address;
    }

    public String getTx_hash() {
        // Follows the same null-to-empty rule as the wallet address getter; the int fields need no
        // such rule because they default to 0.
        return tx_hash==null?"":tx_hash;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    @Override
    public String getApi() {
        return "avatars/solana/mint/status";
    }


}
