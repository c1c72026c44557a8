/*
 * Request holder for wallet/chain/avatars that pairs an int offset, 0 by default, with a string
 * tx_name, null until set; OnChainOATListApi has the same two fields for a different path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class OnChainAvatarsListApi implements IRequestApi {

    private int offset;
    private String tx_name;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getTx_name() {
        return tx_name;
    }

    public void setTx_name(String tx_name) {
        this.tx_name = tx_name;
    }

    @Override
    public String getApi() {
        return "wallet/chain/avatars";
    }
}
