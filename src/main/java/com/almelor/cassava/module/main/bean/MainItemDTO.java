/*
 * Carries one home-screen entry as parsed by Gson; the SerializedName annotations map the
 * upper-case VFX keys. ItemRightAdapter reads it to choose a row's icon, bubble, countdown, effect
 * layer and animation. Most string getters turn null into empty text, but getvFX and
 * getVFX_position return the raw value, which may be null.
 */
package com.almelor.cassava.module.main.bean;

import com.google.gson.annotations.SerializedName;

public class MainItemDTO {


    /**
     * type : string
     * name : string
     * icon : string
     * target_url : string
     * order : 0
     * reward_type : string
     */


    /******************领取过 呼吸灯不开启***********************/
    private boolean claimed;
    /**
     * Step count. For move items, the adapter draws it as a percent of AppUtils.getWalkNum() and,
     * in some states, shows it with commas in place of the name.
     */
    private int walk;

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    /**
     * Compared by exact text against HomeItemType constant names, such as move or
     * limited_time_active.
     */
    private String type;

    private String name;
    private String icon;
    private String target_url;
    private int order;
    /**
     * The adapter turns this into VFXType by exact constant name; any other text shows no effect.
     */
    @SerializedName("VFX")
    private String vFX;//特效类型
    /**
     * Any non-zero value shows the reward bubble with this number.
     */
    private int reward;
    private String reward_type;
    private boolean disabled;
    private int start_time;
    private int end_time;

    /**
     * Only the exact text top places the effect above the icon; other non-blank values place it
     * below.
     */
    @SerializedName("VFX_position")
    private String VFX_position;//外圈出现的特效位置
    /**
     * zoom selects a flicker, and any other non-blank value selects an up-and-down motion.
     */
    private String animation_effects;//动态动画效果


    /**
     * Drawable resource id that the adapter shows when icon is blank; 0 unless set.
     */
    private int defaultIcon;
    /**
     * Start and end seconds used for the countdown of limited-time items; null hides both the
     * countdown and the badge.
     */
    private SupernumeraryBean supernumerary;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTarget_url() {
        return target_url == null ? "" : target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getvFX() {
        return vFX;
    }

    public void setvFX(String vFX) {
        this.vFX = vFX;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getReward_type() {
        return reward_type == null ? "" : reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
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

    public SupernumeraryBean getSupernumerary() {
        return supernumerary;
    }

    public void setSupernumerary(SupernumeraryBean supernumerary) {
        this.supernumerary = supernumerary;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getVFX_position() {
        return VFX_position;
    }

    public void setVFX_position(String VFX_position) {
        this.VFX_position = VFX_position;
    }

    public String getAnimation_effects() {
        return animation_effects==null?"":animation_effects;
    }

    public void setAnimation_effects(String animation_effects) {
        this.animation_effects = animation_effects;
    }
}
