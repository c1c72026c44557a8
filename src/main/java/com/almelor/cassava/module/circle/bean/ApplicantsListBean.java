/*
 * Holds the list of circle applicants, each a nested record of account id, avatar URL, nick name,
 * active percent and status, reached through plain getters and setters.
 */
package com.almelor.cassava.module.circle.bean;

import java.util.List;

/**
 * Who applied to join the circle (same form as CircleMemberListBean).
 */
public class ApplicantsListBean {
    /**
     * Null until set; the setter keeps the caller's list itself rather than a copy.
     */
    private List<ApplicantsCircleBean> items;

    public List<ApplicantsCircleBean> getItems() {
        return items;
    }

    public void setItems(List<ApplicantsCircleBean> items) {
        this.items = items;
    }

    /**
     * status is "APPLYING" or "MEMBERS"; the screen sets "MEMBERS" after an accept.
     */
    public static class ApplicantsCircleBean {
        /**
         * A long, so ids beyond int range fit.
         */
        private long account_id;
        private String avatar_url;
        private String nick_name;
        /**
         * An int with no range check; the setter accepts any value.
         */
        private int active_percent;
        private String status;

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getActive_percent() {
            return active_percent;
        }

        public void setActive_percent(int active_percent) {
            this.active_percent = active_percent;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Changing status here alters only this object; nothing here tells any list or adapter.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
