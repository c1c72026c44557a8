/*
 * Holds a list of circle items for a sectioned list. Each item extends the adapter library's
 * JSectionEntity and overrides isHeader with its own field, so one list can hold both header rows
 * and content rows. The numeric and flag fields are stored as primitives, but several of the
 * accessors use boxed types.
 */
package com.almelor.cassava.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;
import java.util.List;

public class ReCommendCircleResultBean implements Serializable {
    private List<ReCommendCircleItem> items;

    public List<ReCommendCircleItem> getItems() {
        return items;
    }

    public void setItems(List<ReCommendCircleItem> items) {
        this.items = items;
    }
    /**
     * Each entry is either a header row, marked by isHeader and labelled by headerTitle, or a
     * circle row that uses the remaining fields.
     */
    public static  class ReCommendCircleItem extends JSectionEntity implements Serializable {

       /**
        * Defaults to false, so an item is a content row unless setHeader(true) is called.
        */
       private  boolean isHeader;
       private  String headerTitle;

        private boolean applied;
        private  long account_id;
        /**
         * Stored as int, but the setter takes Integer: passing null throws NullPointerException
         * when it unboxes.
         */
        private  int circle_id;
        private  String avatar_url;
        private  String nick_name;
        private int  popularity;
        private String  source;
        private  int member_count;

        private boolean joined;

        public boolean isApplied() {
            return applied;
        }

        public void setApplied(boolean applied) {
            this.applied = applied;
        }

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        /**
         * Returns a primitive, so this getter can never return null.
         */
        public int getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(Integer circle_id) {
            this.circle_id = circle_id;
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

        /**
         * Boxes the int field, so the result is never null; an unset value reads as 0.
         */
        public Integer getPopularity() {
            return popularity;
        }

        /**
         * Integer parameter into an int field: null is rejected with NullPointerException, not
         * stored.
         */
        public void setPopularity(Integer popularity) {
            this.popularity = popularity;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Same boxing as popularity: never null, and 0 if unset.
         */
        public Integer getMember_count() {
            return member_count;
        }

        public void setMember_count(Integer member_count) {
            this.member_count = member_count;
        }

        /**
         * Boxes the primitive joined field, so this never returns null even though the type allows
         * it.
         */
        public Boolean getJoined() {
            return joined;
        }

        public void setJoined(boolean joined) {
            this.joined = joined;
        }

       public void setHeader(boolean header) {
           isHeader = header;
       }

       /**
        * Overrides the library hook that tells the section adapter to treat this row as a header.
        */
       @Override
       public boolean isHeader() {
           return isHeader;
       }

       public String getHeaderTitle() {
           return headerTitle;
       }

       public void setHeaderTitle(String headerTitle) {
           this.headerTitle = headerTitle;
       }
   }
}
