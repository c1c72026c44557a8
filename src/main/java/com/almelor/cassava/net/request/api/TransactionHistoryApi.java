/*
 * Asks wallet/assets/item/transactions for one asset item's history by asset_item_id, paged by
 * offset. It has the same two fields as WithdrawalApi, which asks wallet/assets/item/withdrawals;
 * both ints default to 0.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class TransactionHistoryApi implements IRequestApi {

    private int asset_item_id;
    private int offset;

    public int getAsset_item_id() {
        return asset_item_id;
    }

    public void setAsset_item_id(int asset_item_id) {
        this.asset_item_id = asset_item_id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String getApi() {
        return "wallet/assets/item/transactions";
    }
}
