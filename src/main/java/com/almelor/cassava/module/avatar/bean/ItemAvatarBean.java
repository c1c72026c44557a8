/*
 * Plain data holder for one avatar: each field has a getter and a setter with no checks, and every
 * field is a primitive or a String, so Java serialization covers the whole object. No
 * serialVersionUID is declared, so the serialized form is tied to the computed class version and
 * changes when the fields change.
 */
package com.almelor.cassava.module.avatar.bean;

import java.io.Serializable;

/**
 * One avatar of AvatarIndexBean. Serializable: MintAvatarDialog receives it in its arguments.
 * add and select are UI flags (the "add" tile, the picked avatar); chain and wallet_address are
 * copied from the enclosing AvatarIndexBean. status is an AvatarStatusType name.
 */
public class ItemAvatarBean implements Serializable {
    /**
     * Both flags default to false, so a new instance is neither the add tile nor selected.
     */
    private boolean add;
    private boolean select;
    private String chain;
    private String wallet_address;
    /**
     * Ints default to 0 when never set, so 0 cannot be told apart from an absent id.
     */
    private int token_id;
    private int avatar_id;
    private String txn_hash;
    private String avatar_image_url;
    /**
     * Kept as a raw String; nothing here checks it against the type names.
     */
    private String status;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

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

    public int getToken_id() {
        return token_id;
    }

    public void setToken_id(int token_id) {
        this.token_id = token_id;
    }

    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }

    public String getTxn_hash() {
        return txn_hash;
    }

    public void setTxn_hash(String txn_hash) {
        this.txn_hash = txn_hash;
    }

    public String getAvatar_image_url() {
        return avatar_image_url;
    }

    public void setAvatar_image_url(String avatar_image_url) {
        this.avatar_image_url = avatar_image_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
