/*
 * Holds the figures shown before a user enters a mining round: the round's identity (pool_id,
 * round_id), its times, the user's balance and minimum stake, and the power and reward they would
 * receive. CB amounts are plain ints. Power, share and reward values are Strings whose getters
 * return "" when unset, so callers can pass them straight to text views. Numeric fields default to
 * 0 when the source omits them. Because it implements Serializable, an instance can be put into an
 * Intent or Bundle extra.
 */
package com.almelor.cassava.module.mining.bean;

import java.io.Serializable;

public class MiningPreviewBean implements Serializable {


    private String avatar_url; // 头像
    private String network_logo_url;//网络图标
    private int min_invest;//最小投入金额
    private int invest_cb;//投入CB
    /**
     * A plain int with no link to min_invest in this class; any comparison between the two is made
     * by the caller.
     */
    private int balance;
    /**
     * A long, unlike start_time and end_time. Like MiningIndexBean's close_time, it is compared in
     * seconds.
     */
    private long close_time;
    private String personal_power;//您将获得算力
    private String power_occupation;//算力占比
    private String interest_hourly;//所获得hourly_cas收益
    private String interest_hourly_symbol;//收益币种
    /**
     * Unix seconds stored as int, the same representation MiningIndexBean uses for its round
     * times.
     */
    private int start_time;
    private int end_time;
    private String minted_power;//RESERVE ON ENTRY
    /**
     * An int CB amount separate from invest_cb; nothing here ties the two together.
     */
    private int mining_cb;
    private String round_reward;
    private int pool_id;
    private int round_id;
    /**
     * A String, so it is kept exactly as received with no number parsing in this class.
     */
    private String total_power;


    public long getClose_time() {
        return close_time;
    }

    public void setClose_time(long close_time) {
        this.close_time = close_time;
    }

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

    public String getAvatar_url() {
        if (avatar_url == null) {
            return "";
        }

        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNetwork_logo_url() {
        if (network_logo_url == null) {
            return "";
        }
        return network_logo_url;
    }

    public void setNetwork_logo_url(String network_logo_url) {
        this.network_logo_url = network_logo_url;
    }

    /**
     * Returns 0 when the value was never set, so a caller checking a stake against it would accept
     * any non-negative amount.
     */
    public int getMin_invest() {
        return min_invest;
    }

    public void setMin_invest(int min_invest) {
        this.min_invest = min_invest;
    }

    public int getInvest_cb() {
        return invest_cb;
    }

    public void setInvest_cb(int invest_cb) {
        this.invest_cb = invest_cb;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getPersonal_power() {
        if (personal_power == null) {
            return "";
        }
        return personal_power;
    }

    public void setPersonal_power(String personal_power) {
        this.personal_power = personal_power;
    }

    public String getPower_occupation() {
        if (power_occupation == null) {
            return "";
        }
        return power_occupation;
    }

    public void setPower_occupation(String power_occupation) {
        this.power_occupation = power_occupation;
    }

    public String getInterest_hourly() {
        if (interest_hourly == null) {
            return "";
        }
        return interest_hourly;
    }

    public void setInterest_hourly(String interest_hourly) {
        this.interest_hourly = interest_hourly;
    }

    public String getInterest_hourly_symbol() {
        if (interest_hourly_symbol == null) {
            return "";
        }
        return interest_hourly_symbol;
    }

    public void setInterest_hourly_symbol(String interest_hourly_symbol) {
        this.interest_hourly_symbol = interest_hourly_symbol;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getMinted_power() {
        if (minted_power == null) {
            return "";
        }

        return minted_power;
    }

    public void setMinted_power(String minted_power) {
        this.minted_power = minted_power;
    }

    public int getMining_cb() {
        return mining_cb;
    }

    public void setMining_cb(int mining_cb) {
        this.mining_cb = mining_cb;
    }

    public String getRound_reward() {
        if (round_reward == null) {
            return "";
        }

        return round_reward;
    }

    public void setRound_reward(String round_reward) {
        this.round_reward = round_reward;
    }

    public String getTotal_power() {
        if (total_power == null) {
            return "";
        }
        return total_power;
    }

    public void setTotal_power(String total_power) {
        this.total_power = total_power;
    }
}
