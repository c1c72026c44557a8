/*
 * Holds one page of mining rounds (items) plus has_more, which says whether a further page exists.
 * ItemsMiningBean describes a single round, and its optional user_info carries the current user's
 * stake in it. Every String getter returns "" instead of null, so the adapter can call equals and
 * setText without null checks. Times are Unix seconds: start_time and end_time are int, close_time
 * is long. remaining is the only field the adapter writes back, during its countDown.
 */
package com.almelor.cassava.module.mining.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiningIndexBean implements Serializable {

    private boolean has_more;
    private List<ItemsMiningBean> items;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * When items is unset, each call returns a new empty list. Anything added to that list is not
     * kept, because it is never stored in the field.
     */
    public List<ItemsMiningBean> getItems() {
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<ItemsMiningBean> items) {
        this.items = items;
    }

    /**
     * One round of one pool, identified by pool_id and round_id, with its reward, participant
     * count, status and timing.
     */
    public static class ItemsMiningBean implements Serializable {

        private int round_id;
        private int pool_id;
        /**
         * Written by countDown as end_time minus the current time in seconds, so it can be
         * negative after the round ends.
         */
        private long remaining;
        private String cumulative_yield;
        /**
         * The adapter shows yield and investment from user_info, not from these item-level fields.
         */
        private int invest_cb;
        private int asset_item_id;
        private String pool_name;
        private String reward_symbol;
        private String icon;//图标
        private String reward;//产量
        private String progress;
        private int mining_score;//算力
        private int participants;//参与人数
        /**
         * The adapter recognises "Upcoming", "Ongoing", "Distributing" and "Ended". A null status
         * reads as "", which matches none of them.
         */
        private String status;
        private boolean is_joined;
        private int start_time;
        private int end_time;
        /**
         * The deadline, in seconds, for joining or adding to a round. While it lies in the future,
         * the ongoing panel shows the join or add button with a countdown.
         */
        private long close_time;
        /**
         * May be null. The adapter checks for null before reading the user's yield and investment.
         */
        private UserInfoDTO user_info;

        public int getInvest_cb() {
            return invest_cb;
        }

        public void setInvest_cb(int invest_cb) {
            this.invest_cb = invest_cb;
        }

        public String getCumulative_yield() {
            if (cumulative_yield == null) {
                return "";
            }
            return cumulative_yield;
        }

        public void setCumulative_yield(String cumulative_yield) {
            this.cumulative_yield = cumulative_yield;
        }

        public int getAsset_item_id() {
            return asset_item_id;
        }

        public void setAsset_item_id(int asset_item_id) {
            this.asset_item_id = asset_item_id;
        }

        public long getRemaining() {
            return remaining;
        }

        public void setRemaining(long remaining) {
            this.remaining = remaining;
        }

        public int getPool_id() {
            return pool_id;
        }

        public void setPool_id(int pool_id) {
            this.pool_id = pool_id;
        }

        public String getPool_name() {
            if (pool_name == null) {
                return "";
            }
            return pool_name;
        }

        public void setPool_name(String pool_name) {
            this.pool_name = pool_name;
        }

        public int getRound_id() {
            return round_id;
        }

        public void setRound_id(int round_id) {
            this.round_id = round_id;
        }

        public String getIcon() {

            if (icon == null) {
                return "";
            }
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReward_symbol() {
            if (reward_symbol == null) {
                return "";
            }
            return reward_symbol;
        }

        public void setReward_symbol(String reward_symbol) {
            this.reward_symbol = reward_symbol;
        }

        public String getReward() {
            if (reward == null) {
                return "";
            }
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getProgress() {
            if (progress == null) {
                return "";
            }
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public int getMining_score() {
            return mining_score;
        }

        public void setMining_score(int mining_score) {
            this.mining_score = mining_score;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public String getStatus() {
            if (status == null) {
                return "";
            }
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean is_joined() {
            return is_joined;
        }

        public void setIs_joined(boolean is_joined) {
            this.is_joined = is_joined;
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

        public UserInfoDTO getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoDTO user_info) {
            this.user_info = user_info;
        }

        public long getClose_time() {
            return close_time;
        }

        public void setClose_time(long close_time) {
            this.close_time = close_time;
        }

        /**
         * The current user's position in a round: invest_cb is what they put in, and
         * cumulative_yield is shown as their harvest so far.
         */
        public static class UserInfoDTO implements Serializable {


            private int invest_cb;
            private String cumulative_yield;


            public int getInvest_cb() {
                return invest_cb;
            }

            public void setInvest_cb(int invest_cb) {
                this.invest_cb = invest_cb;
            }

            public String getCumulative_yield() {
                if (cumulative_yield == null) {
                    return "";
                }
                return cumulative_yield;
            }

            public void setCumulative_yield(String cumulative_yield) {
                this.cumulative_yield = cumulative_yield;
            }
        }
    }
}
