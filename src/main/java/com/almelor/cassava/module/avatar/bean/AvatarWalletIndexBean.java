/*
 * Holds a list of AvatarIndexBean items; getItems returns a fresh empty list when none was set,
 * never null.
 */
package com.almelor.cassava.module.avatar.bean;

import java.util.ArrayList;
import java.util.List;

public class AvatarWalletIndexBean {

    private List<AvatarIndexBean> items;

    public List<AvatarIndexBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<AvatarIndexBean> items) {
        this.items = items;
    }

}
