/*
 * Describes a request to mining/join/detail that holds two int ids, pool_id and round_id, each
 * with a plain getter and setter.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * ◆简述：开始挖矿详情
 */
public final class StartMiningDetailApi implements IRequestApi {

    /**
     * Both ids stay 0 unless their setters are called.
     */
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
        return "mining/join/detail";
    }

}
