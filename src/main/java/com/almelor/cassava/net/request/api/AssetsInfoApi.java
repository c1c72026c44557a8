/*
 * Request descriptor whose getApi returns the fixed path "wallet/assets/item" and which carries
 * one int, asset_item_id, that stays 0 until set.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class AssetsInfoApi implements IRequestApi {
    private int asset_item_id;

    public int getAsset_item_id() {
        return asset_item_id;
    }

    public void setAsset_item_id(int asset_item_id) {
        this.asset_item_id = asset_item_id;
    }

    @Override
    public String getApi() {
        return "wallet/assets/item";
    }
}
