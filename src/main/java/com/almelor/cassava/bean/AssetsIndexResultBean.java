/*
 * Wraps a list of wallet entries; the wildcard accepts a list of any WalletInfoBean subtype.
 */
package com.almelor.cassava.bean;

import java.util.List;

public class AssetsIndexResultBean {
    private List<? extends WalletInfoBean> items;

    public List<? extends WalletInfoBean> getItems() {
        return items;
    }

    public void setItems(List<? extends WalletInfoBean> items) {
        this.items = items;
    }

}
