package com.almelor.cassava.module.home.bean;

import java.util.List;

/**
 * One module of the home or task page. category is e.g. "BANNER", "EXPLORE" or "DAILY_REWARDS".
 */
public class HomeItemBeans {
    private String category;
    private String title;
    private String icon;
    private List<HomeChildItemBean> items;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<HomeChildItemBean> getItems() {
        return items;
    }

    public void setItems(List<HomeChildItemBean> items) {
        this.items = items;
    }
}
