/*
 * Lists alternative sign-in methods: each row loads the method's white icon with Glide and shows
 * "Sign in with " followed by the method's title.
 */
package com.almelor.cassava.module.mining.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.login.bean.ItemLoginMethodBean;

import java.util.List;

//推荐登录

public class RecommendLoginAdapter extends BaseQuickAdapter<ItemLoginMethodBean, BaseViewHolder> {


    /**
     * Every row inflates item_other_login_layout; the list is passed to the library adapter and is
     * not copied here.
     */
    public RecommendLoginAdapter(List<ItemLoginMethodBean> data) {
        super(R.layout.item_other_login_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemLoginMethodBean item) {
        ImageView loginIv = holder.getView(R.id.item_login_img);
        Glide.with(loginIv).load(item.getIcon_white()).into(loginIv);
        holder.setText(R.id.item_title, "Sign in with " + item.getTitle());
    }
}
