/*
 * Holds one page of circle members: a total, a has_more flag and the list of rows, each described
 * by the nested CircleMemberItemBean. getItems hands back the stored list object itself, and that
 * list is null until setItems is called, so callers must check it. The nested row's string getters
 * turn null into empty strings.
 */
package com.almelor.cassava.module.circle.bean;

import java.util.List;

/**
 * 实体类：活跃圈成员列表
 */
public class CircleMemberListBean {

    private boolean has_more;
    private int total;
    /**
     * Null until setItems is called. The same list object is returned by getItems, so changes a
     * caller makes to it also appear here.
     */
    private List<CircleMemberItemBean> items;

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

    public List<CircleMemberItemBean> getItems() {
        return items;
    }

    public void setItems(List<CircleMemberItemBean> items) {
        this.items = items;
    }

    /**
     * One member row. It is static, so it can be created without an outer list instance.
     */
    public static class CircleMemberItemBean {

        private long account_id;
        private String avatar_url;
        private String nick_name;
        private int activity_level;
        private boolean is_owner;
        private boolean is_active_today;
        private int profile_avatar_id;

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        /**
         * Both the avatar url and the nick name fall back to "" when they are null, so callers
         * always get a non-null string.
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

        public int getActivity_level() {
            return activity_level;
        }

        public void setActivity_level(int activity_level) {
            this.activity_level = activity_level;
        }

        public boolean is_owner() {
            return is_owner;
        }

        public void setIs_owner(boolean is_owner) {
            this.is_owner = is_owner;
        }

        /**
         * Whether the member was active today. It is false unless it has been set.
         */
        public boolean is_active_today() {
            return is_active_today;
        }

        public void setIs_active_today(boolean is_active_today) {
            this.is_active_today = is_active_today;
        }

        public int getProfile_avatar_id() {
            return profile_avatar_id;
        }

        public void setProfile_avatar_id(int profile_avatar_id) {
            this.profile_avatar_id = profile_avatar_id;
        }
    }
}
