/*
 * Holds the detail of one activity circle as plain mutable fields with paired getters and setters.
 * getActivity_level_label returns an empty string in place of a null label. Every other getter
 * returns its field as stored, so numbers read as zero and flags as false until they are set.
 */
package com.almelor.cassava.module.circle.bean;

/**
 * 实体类：活跃圈详情
 */
public class CircleDetailBean {

    private int id;
    /**
     * The owner id is a long while the circle id is an int, so the two kinds of id have different
     * ranges and must not be mixed.
     */
    private long owner_id;
    private int  activity_level;
    private String activity_level_label;
    private int daily_activity_rewards;
    private int daily_bonus_percentage;
    private int popularity;
    private int member_count;
    private int applicant_count;
    private int total_bonus;
    private boolean is_owner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public int getActivity_level() {
        return activity_level;
    }

    public void setActivity_level(int activity_level) {
        this.activity_level = activity_level;
    }

    /**
     * Returns "" when the label was never set or was set to null. The field itself still holds
     * null.
     */
    public String getActivity_level_label() {
        return (activity_level_label == null) ? "" : activity_level_label;
    }

    public void setActivity_level_label(String activity_level_label) {
        this.activity_level_label = activity_level_label;
    }

    public int getDaily_activity_rewards() {
        return daily_activity_rewards;
    }

    public void setDaily_activity_rewards(int daily_activity_rewards) {
        this.daily_activity_rewards = daily_activity_rewards;
    }

    public int getDaily_bonus_percentage() {
        return daily_bonus_percentage;
    }

    public void setDaily_bonus_percentage(int daily_bonus_percentage) {
        this.daily_bonus_percentage = daily_bonus_percentage;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getApplicant_count() {
        return applicant_count;
    }

    public void setApplicant_count(int applicant_count) {
        this.applicant_count = applicant_count;
    }

    public int getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(int total_bonus) {
        this.total_bonus = total_bonus;
    }

    /**
     * Returns the flag stored by setIs_owner, which is false until set.
     */
    public boolean is_owner() {
        return is_owner;
    }

    public void setIs_owner(boolean is_owner) {
        this.is_owner = is_owner;
    }
}
