/*
 * Holds one wallet's chain, address, provider name and list of avatars as plain fields with
 * getters and setters.
 */
package com.almelor.cassava.module.avatar.bean;

import java.util.List;

/**
 * The avatars held in one wallet. chain is "SOLANA", "POLYGON" or "CASSAVA".
 */
public class AvatarIndexBean {
    private String chain;
    private String wallet_address;
    private String provider_name;
    /**
     * Null until set; setItems keeps the given list itself, so later changes to that list show
     * through getItems.
     */
    private List<ItemAvatarBean> items;

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getWallet_address() {
        return wallet_address;
    }

    public void setWallet_address(String wallet_address) {
        this.wallet_address = wallet_address;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public List<ItemAvatarBean> getItems() {
        return items;
    }

    public void setItems(List<ItemAvatarBean> items) {
        this.items = items;
    }
}
