/*
 * Request holder for mining/list/new with one int offset, which defaults to 0; it matches
 * MiningListApi except for the path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MiningNewListApi implements IRequestApi {

    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String getApi() {
        return "mining/list/new";
    }
}
