/*
 * Holds the same asset_item_id, address_network, from_address, to_address and amount as
 * TransferApi, but without token, for the wallet/assets/item/transfer/check path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class TransferCheckApi implements IRequestApi {

    /**
     * An int, so it goes out as 0 when setAsset_item_id is never called.
     */
    private int asset_item_id;
    private String address_network;
    private String from_address;
    private String to_address;
    /**
     * Stored unparsed, so an empty or malformed amount passes through this class unchanged.
     */
    private String amount;

    public int getAsset_item_id() {
        return asset_item_id;
    }

    public void setAsset_item_id(int asset_item_id) {
        this.asset_item_id = asset_item_id;
    }

    public String getAddress_network() {
        return address_network;
    }

    public void setAddress_network(String address_network) {
        this.address_network = address_network;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String getApi() {
        return "wallet/assets/item/transfer/check";
    }
}
