/*
 * Request for "mining/asset/overview" that carries a pool_id and a round_id. Both are ints that
 * stay 0 if never set, which looks the same as an explicit 0.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class EarningPreviewApi implements IRequestApi {
    private int pool_id;
    private int round_id;

    public int getPool_id() {
        return pool_id;
    }

    public void setPool_id(int pool_id) {
        this.pool_id = pool_id;
    }

    public int getRound_id() {
        return round_id;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }

    @Override
    public String getApi() {
        return "mining/asset/overview";
    }
}
