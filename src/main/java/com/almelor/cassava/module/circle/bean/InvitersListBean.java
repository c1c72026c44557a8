/*
 * Holds friends who can be invited, together with a has_more flag and a nested record per friend
 * that carries account id, avatar URL, nick name and a selection flag.
 */
package com.almelor.cassava.module.circle.bean;

import java.util.List;

/**
 * Friends that can be added to the circle (same form as CircleMemberListBean).
 */
public class InvitersListBean {
    /**
     * Defaults to false, so an instance that never has it set reads as having no more items.
     */
    private boolean has_more;
    private List<ItemsInvitersBean> items;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<ItemsInvitersBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsInvitersBean> items) {
        this.items = items;
    }

    /**
     * check is the UI selection flag.
     */
    public static class ItemsInvitersBean {
        private long account_id;
        private String avatar_url;
        private String nick_name;
        /**
         * Defaults to false, so a new item starts unselected.
         */
        private boolean check;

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

        public boolean isCheck() {
            return check;
        }

        /**
         * Plain setter; toggling the selection means calling it with the negation of isCheck.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
