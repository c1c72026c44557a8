/*
 * Serializable holder for a task list, a banner string and one separate newbie task. The newbie
 * task has the same nested Daily_tasks type as the list entries, so the same code can read either.
 * The nested class is Serializable as well, since serializing the outer object also writes its
 * Daily_tasks fields.
 */
package com.almelor.cassava.bean;

import java.io.Serializable;
import java.util.List;

public class DailyTaskBean implements Serializable {
    /**
     * With the wildcard, the setter accepts a list of any Daily_tasks subtype, and a caller can
     * read items from the returned list but cannot add any except null. Serialization also needs
     * the list instance itself to be serializable, because the declared List type does not
     * guarantee it.
     */
    private List<? extends Daily_tasks> daily_tasks;
    private String banner;
    /**
     * Held apart from daily_tasks; nothing here adds it to that list.
     */
    private Daily_tasks newbie_task;

    public List<? extends Daily_tasks> getDaily_tasks() {
        return daily_tasks;
    }

    public void setDaily_tasks(List<? extends Daily_tasks> daily_tasks) {
        this.daily_tasks = daily_tasks;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Daily_tasks getNewbie_task() {
        return newbie_task;
    }

    public void setNewbie_task(Daily_tasks newbie_task) {
        this.newbie_task = newbie_task;
    }

    /**
     * One task entry. It implements Serializable, without which serializing DailyTaskBean would
     * fail with NotSerializableException.
     */
    public static class Daily_tasks implements Serializable {

        private String icon_url;
        /**
         * The numeric and flag fields are boxed Integer and Boolean, so an unset value stays null
         * instead of 0 or false.
         */
        private Integer reward;
        private String sub_title;
        private String reward_category;
        private String reward_icon_url;
        private String title;
        private String category;
        private String poster_url;
        private Integer chief_id;
        private String deep_link;
        /**
         * Callers must check for null before unboxing: if is_completed is null, writing if
         * (task.getIs_completed()) throws NullPointerException.
         */
        private Boolean is_completed;
        public String getPoster_url() {
            return poster_url;
        }

        public void setPoster_url(String poster_url) {
            this.poster_url = poster_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public Integer getReward() {
            return reward;
        }

        public void setReward(Integer reward) {
            this.reward = reward;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getReward_category() {
            return reward_category;
        }

        public void setReward_category(String reward_category) {
            this.reward_category = reward_category;
        }

        public String getReward_icon_url() {
            return reward_icon_url;
        }

        public void setReward_icon_url(String reward_icon_url) {
            this.reward_icon_url = reward_icon_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the boxed value unchanged, which may be null.
         */
        public Boolean getIs_completed() {
            return is_completed;
        }

        public void setIs_completed(Boolean is_completed) {
            this.is_completed = is_completed;
        }

        /**
         * Also boxed; unboxing it while null throws, just as with reward.
         */
        public Integer getChief_id() {
            return chief_id;
        }

        public void setChief_id(Integer chief_id) {
            this.chief_id = chief_id;
        }

        public String getDeep_link() {
            return deep_link;
        }

        public void setDeep_link(String deep_link) {
            this.deep_link = deep_link;
        }
    }
}
