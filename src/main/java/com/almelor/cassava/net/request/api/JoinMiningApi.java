/*
 * Holds a pool id, a round id and an invest_cb string for the mining join path. The two ints
 * default to 0 and invest_cb defaults to null when unset; its getter returns null rather than an
 * empty string.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class JoinMiningApi implements IRequestApi {
    private int pool_id;
    public int getPool_id() {
        return pool_id;
    }

    public void setPool_id(int pool_id) {
        this.pool_id = pool_id;
    }
    private int round_id;
    public int getRound_id() {
        return round_id;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }
    private String invest_cb;
    public String getInvest_cb() {
        return invest_cb;
    }

    public void setInvest_cb(String invest_cb) {
        this.invest_cb = invest_cb;
    }
    @Override
    public String getApi() {
        return "mining/join";
    }
}
