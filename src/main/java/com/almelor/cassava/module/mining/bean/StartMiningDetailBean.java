/*
 * A serializable data holder for one mining entry, exposed through plain getter and setter pairs
 * with no logic beyond null handling. Most String getters return an empty string in place of null,
 * so callers can show or concatenate them without checks. getTotal_power and getUpgrade instead
 * return the stored value as is, and the int fields default to 0 when never set. Values such as
 * interest_hourly, personal_power and cumulative_yield are kept as text, so nothing here parses or
 * formats them.
 */
package com.almelor.cassava.module.mining.bean;

import java.io.Serializable;

public class StartMiningDetailBean implements Serializable {
    /**
     * Field names match their accessor names letter for letter, including the underscores, so the
     * getters and setters can be traced back to each field directly.
     */
    private int pool_id;
    private int round_id;
    private String avatar_url;
    private String network_logo_url;
    private String interest_hourly;
    private String personal_power;
    private int invest_cb;
    private String cumulative_yield;
    private String reward_symbol;
    private String available_round;
    private String total_round;
    private String total_power;
    /**
     * joined_time and end_time are plain ints with no conversion here; whatever unit they hold is
     * passed through unchanged.
     */
    private int joined_time;
    private int end_time;
    private int add_more_cb;
    private String upgrade;
    private String interest_hourly_symbol;

    /**
     * Returns "" rather than null when the value was never set or was set to null.
     */
    public String getPower_occupation() {
        return power_occupation==null?"":power_occupation;
    }

    public void setPower_occupation(String power_occupation) {
        this.power_occupation = power_occupation;
    }

    /**
     * This field is declared below its accessors; Java allows that, and it behaves like the other
     * private fields.
     */
    private String power_occupation;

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

    /**
     * Like the other defaulting getters, a null URL comes back as "", so callers receive an empty
     * string rather than null.
     */
    public String getAvatar_url() {
        return avatar_url==null?"":avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNetwork_logo_url() {
        return network_logo_url==null?"":network_logo_url;
    }

    public void setNetwork_logo_url(String network_logo_url) {
        this.network_logo_url = network_logo_url;
    }

    public String getInterest_hourly() {
        return interest_hourly==null?"":interest_hourly;
    }

    public void setInterest_hourly(String interest_hourly) {
        this.interest_hourly = interest_hourly;
    }

    public String getPersonal_power() {
        return personal_power==null?"":personal_power;
    }

    public void setPersonal_power(String personal_power) {
        this.personal_power = personal_power;
    }

    public int getInvest_cb() {
        return invest_cb;
    }

    public void setInvest_cb(int invest_cb) {
        this.invest_cb = invest_cb;
    }

    public String getCumulative_yield() {
        return cumulative_yield==null?"":cumulative_yield;
    }

    public void setCumulative_yield(String cumulative_yield) {
        this.cumulative_yield = cumulative_yield;
    }

    public String getReward_symbol() {
        return reward_symbol==null?"":reward_symbol;
    }

    public void setReward_symbol(String reward_symbol) {
        this.reward_symbol = reward_symbol;
    }

    public int getJoined_time() {
        return joined_time;
    }

    public void setJoined_time(int joined_time) {
        this.joined_time = joined_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getAvailable_round() {
        return available_round==null?"":available_round;
    }

    public void setAvailable_round(String available_round) {
        this.available_round = available_round;
    }

    public String getTotal_round() {
        return total_round==null?"":total_round;
    }

    public void setTotal_round(String total_round) {
        this.total_round = total_round;
    }

    /**
     * Unlike most String getters here, a missing value comes back as null, so callers must check
     * for null themselves.
     */
    public String getTotal_power() {
        return total_power;
    }

    public void setTotal_power(String total_power) {
        this.total_power = total_power;
    }

    public int getAdd_more_cb() {
        return add_more_cb;
    }

    public void setAdd_more_cb(int add_more_cb) {
        this.add_more_cb = add_more_cb;
    }

    /**
     * Also returns null unchanged when unset, with no "" default.
     */
    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }


    /**
     * Returns "" when unset, matching the other symbol and text getters.
     */
    public String getInterest_hourly_symbol() {
        return interest_hourly_symbol==null?"":interest_hourly_symbol;
    }

    public void setInterest_hourly_symbol(String interest_hourly_symbol) {
        this.interest_hourly_symbol = interest_hourly_symbol;
    }
}
