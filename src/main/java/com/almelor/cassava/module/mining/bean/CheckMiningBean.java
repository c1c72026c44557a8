/*
 * Holds two flags about the user: whether a wallet is bound and whether an avatar is minted. Both
 * are false until set.
 */
package com.almelor.cassava.module.mining.bean;

public class CheckMiningBean {


    private boolean is_bind_wallet;
    private boolean is_mint_avatar;

    public boolean is_bind_wallet() {
        return is_bind_wallet;
    }

    public void setIs_bind_wallet(boolean is_bind_wallet) {
        this.is_bind_wallet = is_bind_wallet;
    }

    public boolean is_mint_avatar() {
        return is_mint_avatar;
    }

    public void setIs_mint_avatar(boolean is_mint_avatar) {
        this.is_mint_avatar = is_mint_avatar;
    }
}
