/*
 * Holds one transaction hash string next to a constant path. The hash is null until setTxn_hash
 * runs and is returned without a null check.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class GetTransferInfoApi implements IRequestApi {

    private String txn_hash;
    public String getTxn_hash() {
        return txn_hash;
    }

    public void setTxn_hash(String txn_hash) {
        this.txn_hash = txn_hash;
    }

    @Override
    public String getApi() {
        return "wallet/chain/polygon/txns/item/receidp";
    }
}
