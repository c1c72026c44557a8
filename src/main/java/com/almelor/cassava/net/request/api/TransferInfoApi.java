/*
 * Describes a request to wallet/assets/item/transfer_info that carries one asset_item_id, set and
 * read through its accessors; the class is not final.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class TransferInfoApi implements IRequestApi {
    /**
     * Stays 0 if setAsset_item_id is never called.
     */
    private int asset_item_id;

    public int getAsset_item_id() {
        return asset_item_id;
    }

    public void setAsset_item_id(int asset_item_id) {
        this.asset_item_id = asset_item_id;
    }

    @Override
    public String getApi() {
        return "wallet/assets/item/transfer_info";
    }
}
