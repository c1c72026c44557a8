/*
 * Holds one page of public circles: a total, a has_more flag and the row list, with each circle
 * described by the nested CommendCircleItemsBean. The list is stored and returned as the same
 * object and is null until it is set. Each row carries the owner account's display data together
 * with circle figures and an applied flag.
 */
package com.almelor.cassava.module.circle.bean;

import java.util.List;

/**
 * 实体类：全部公开圈
 */
public class PublicCircleListBean {

    private boolean has_more;
    private int total;
    /**
     * Null until setItems is called, so callers need a null check before they iterate.
     */
    private List<CommendCircleItemsBean> items;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommendCircleItemsBean> getItems() {
        return items;
    }

    public void setItems(List<CommendCircleItemsBean> items) {
        this.items = items;
    }

    /**
     * One circle row. It has both a long account id and an int circle id, and these are separate
     * values.
     */
    public static class CommendCircleItemsBean {

        private long account_id;
        private String avatar_url;
        private String nick_name;
        private int circle_id;
        private int member_count;
        private int popularity;
        /**
         * Whether the user has applied to this circle. It is false unless it has been set.
         */
        private boolean applied;

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        /**
         * A null avatar url or nick name reads back as "".
         */
        public String getAvatar_url() {
            return (avatar_url == null) ? "" : avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNick_name() {
            return (nick_name == null) ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(int circle_id) {
            this.circle_id = circle_id;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public boolean isApplied() {
            return applied;
        }

        public void setApplied(boolean applied) {
            this.applied = applied;
        }
    }
}
