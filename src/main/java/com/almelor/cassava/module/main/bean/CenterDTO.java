/*
 * Holds the center section of the home configuration: a background image, an activity icon with
 * left and right decorations, and the activity's target, all as strings. Each getter turns a null
 * field into an empty string, so readers can call string methods without null checks. The setters
 * store values unchanged, null included, so the null mapping happens only on read.
 */
package com.almelor.cassava.module.main.bean;

public class CenterDTO {
    /**  "background_image": 背景图
         "active_icon": 活动图标
         "active_icon_garnish_left": 左边装饰
         "active_icon_garnish_right": 右边装饰
         "active_target_url": "活动页链接"*/

    private String background_image;
    private String active_icon;
    private String active_icon_garnish_left;
    private String active_icon_garnish_right;
    private String active_target_url;

    public String getBackground_image() {
        return background_image==null?"":background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getActive_icon() {
        return active_icon==null?"":active_icon;
    }

    public void setActive_icon(String active_icon) {
        this.active_icon = active_icon;
    }

    public String getActive_icon_garnish_left() {
        return active_icon_garnish_left==null?"":active_icon_garnish_left;
    }

    public void setActive_icon_garnish_left(String active_icon_garnish_left) {
        this.active_icon_garnish_left = active_icon_garnish_left;
    }

    public String getActive_icon_garnish_right() {
        return active_icon_garnish_right==null?"":active_icon_garnish_right;
    }

    public void setActive_icon_garnish_right(String active_icon_garnish_right) {
        this.active_icon_garnish_right = active_icon_garnish_right;
    }

    /**
     * Empty when unset, so code that opens this target receives empty text rather than null.
     */
    public String getActive_target_url() {
        return active_target_url==null?"":active_target_url;
    }

    public void setActive_target_url(String active_target_url) {
        this.active_target_url = active_target_url;
    }
}
