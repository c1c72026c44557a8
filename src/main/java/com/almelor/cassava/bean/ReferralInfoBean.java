/*
 * Plain data holder for referral screen content: banner text, earnings and invite counts for today
 * and in total, leaderboard and rule links, and share material. It has no logic. Getters return
 * the stored values unchanged, so unset strings are null and unset numbers are 0; unlike
 * TransactionInfoBean, no getter replaces null with an empty string.
 */
package com.almelor.cassava.bean;

public class ReferralInfoBean {
    /**
     * banner_title and banner_content are separate strings, and the caller combines them.
     */
    private String banner_content;
    private String banner_title;
    /**
     * Bonus amounts are ints, so they default to 0 rather than null when absent.
     */
    private int  bonus_earned_today;
    private int bonus_earned_total;
    /**
     * Invite counts come as a today and total pair; the accessors for the total count sit at the
     * end of the class.
     */
    private int invited_user_count_of_today;
    private int invited_user_count_of_total;
    /**
     * Leaderboard title and URL come as a pair of strings.
     */
    private String  leaderboard_title;
    private String  leaderboard_url;
    /**
     * Prize amounts are kept as text, unlike the int bonus fields, so any arithmetic requires
     * parsing them first.
     */
    private String  prize_earned_today;
    private String prize_earned_total;
    /**
     * A separate string kept apart from the prize amounts; this class never joins them.
     */
    private String  prize_symbol;
    /**
     * Code and link are stored separately, and neither is derived from the other here.
     */
    private String referral_code;
    private String referral_link;
    /**
     * rule_url is stored as a plain string with no checks.
     */
    private String rule_url;
    /**
     * Share image and text are separate fields, and either may be null.
     */
    private String share_image_url;
    private String share_text;

    public String getBanner_content() {
        return banner_content;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    /**
     * Returns a primitive, so an absent value reads as 0.
     */
    public int getBonus_earned_today() {
        return bonus_earned_today;
    }

    public void setBonus_earned_today(int bonus_earned_today) {
        this.bonus_earned_today = bonus_earned_today;
    }

    public int getBonus_earned_total() {
        return bonus_earned_total;
    }

    public void setBonus_earned_total(int bonus_earned_total) {
        this.bonus_earned_total = bonus_earned_total;
    }

    public int getInvited_user_count_of_today() {
        return invited_user_count_of_today;
    }

    public void setInvited_user_count_of_today(int invited_user_count_of_today) {
        this.invited_user_count_of_today = invited_user_count_of_today;
    }

    public String getLeaderboard_title() {
        return leaderboard_title;
    }

    public void setLeaderboard_title(String leaderboard_title) {
        this.leaderboard_title = leaderboard_title;
    }

    public String getLeaderboard_url() {
        return leaderboard_url;
    }

    public void setLeaderboard_url(String leaderboard_url) {
        this.leaderboard_url = leaderboard_url;
    }

    /**
     * May return null, since only primitive fields have a default.
     */
    public String getPrize_earned_today() {
        return prize_earned_today;
    }

    public void setPrize_earned_today(String prize_earned_today) {
        this.prize_earned_today = prize_earned_today;
    }

    public String getPrize_earned_total() {
        return prize_earned_total;
    }

    public void setPrize_earned_total(String prize_earned_total) {
        this.prize_earned_total = prize_earned_total;
    }

    public String getPrize_symbol() {
        return prize_symbol;
    }

    public void setPrize_symbol(String prize_symbol) {
        this.prize_symbol = prize_symbol;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getReferral_link() {
        return referral_link;
    }

    public void setReferral_link(String referral_link) {
        this.referral_link = referral_link;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    /**
     * Placed apart from its today counterpart but works the same way: an int that defaults to 0.
     */
    public int getInvited_user_count_of_total() {
        return invited_user_count_of_total;
    }

    public void setInvited_user_count_of_total(int invited_user_count_of_total) {
        this.invited_user_count_of_total = invited_user_count_of_total;
    }
}
