/*
 * Supplies the item_home_explore row layout to BaseQuickAdapter for a list of HomeItemBeans;
 * convert binds no fields, so each row shows its layout as inflated.
 */
package com.almelor.cassava.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home.bean.HomeItemBeans;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeItemBeans, BaseViewHolder> {

    public HomeAdapter (List<HomeItemBeans> list){
        super(R.layout.item_home_explore,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItemBeans item) {
    }
}
