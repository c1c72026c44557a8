package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * start_id pages the list; the result's next_start_id is the next one.
 */
public final class TransactionListApi implements IRequestApi {

    private int start_id;

    public int getStart_id() {
        return start_id;
    }

    public void setStart_id(int start_id) {
        this.start_id = start_id;
    }

    @Override
    public String getApi() {
        return "wallet/transactions";
    }
}
