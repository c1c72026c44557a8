package com.almelor.cassava.module.login.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * One login method. Like ReCommendCircleResultBean.ReCommendCircleItem it is a section entity
 * (header rows carry headerTitle) and Serializable, since the list goes into a Bundle.
 * defaultIcon is a local drawable id for tiles the app adds itself.
 */
public class ItemLoginMethodBean extends JSectionEntity implements Serializable {
    private String code;
    private String title;
    private String category;
    private String link;
    private String ios_link;
    private String icon;
    private String icon_white;
    private int defaultIcon;
    private String headerTitle;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIos_link() {
        return ios_link;
    }

    public void setIos_link(String ios_link) {
        this.ios_link = ios_link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_white() {
        return icon_white;
    }

    public void setIcon_white(String icon_white) {
        this.icon_white = icon_white;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    private boolean isHeader;

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
