/*
 * Holds one asset row: the server's fields plus the local selected flag, which the currency picker
 * sets through setSelected. The accessors do no checks or conversion.
 */
package com.almelor.cassava.bean;

/**
 * One off-chain asset of the user. selected is a UI flag of the currency picker, not sent by the
 * server.
 */
public class WalletInfoBean {
    private int asset_item_id;
    private String symbol;
    private String icon;
    private String description;
    /**
     * Kept as text, so code that compares or adds balances must parse it first.
     */
    private String available_balance;
    private boolean allow_transfer;
    /**
     * Starts false and changes only through setSelected; it is not part of the server's data.
     */
    private boolean selected;

    public int getAsset_item_id() {
        return asset_item_id;
    }

    public void setAsset_item_id(int asset_item_id) {
        this.asset_item_id = asset_item_id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public boolean isAllow_transfer() {
        return allow_transfer;
    }

    public void setAllow_transfer(boolean allow_transfer) {
        this.allow_transfer = allow_transfer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
