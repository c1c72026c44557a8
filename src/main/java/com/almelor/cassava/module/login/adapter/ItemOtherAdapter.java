/*
 * Binds each alternative login method to one row image. Entries whose category is "all" load a
 * bundled drawable, and every other entry loads its icon value through Glide.
 */
package com.almelor.cassava.module.login.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.login.bean.ItemLoginMethodBean;

import java.util.List;

public class ItemOtherAdapter extends BaseQuickAdapter<ItemLoginMethodBean, BaseViewHolder> {

    public ItemOtherAdapter(List<ItemLoginMethodBean> data) {
        super(R.layout.item_other_login_view, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ItemLoginMethodBean data) {

        ImageView img = helper.getView(R.id.item_login_img);
        // Integer.valueOf hands Glide an Integer, which it loads as a drawable resource id rather
        // than as a path or URL.
        if (data.getCategory().equals("all")){
            Glide.with(img).load(Integer.valueOf(data.getDefaultIcon())).into(img);
        }else {
            Glide.with(img).load(data.getIcon()).into(img);
        }
    }

}
