/*
 * Binds selectable friend rows, showing avatar, nickname and a selected or unselected icon.
 */
package com.almelor.cassava.module.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.circle.bean.InvitersListBean;

import java.util.List;

public class ItemFriendsAdapter extends BaseQuickAdapter<InvitersListBean.ItemsInvitersBean, BaseViewHolder> {
    public ItemFriendsAdapter( List<InvitersListBean.ItemsInvitersBean> data) {
        super(R.layout.item_add_friend_view, data);
        // Taps on icon_select go to the host's child-click listener. The adapter itself only reads
        // isCheck, so a changed selection appears only after the row is bound again.
        addChildClickViewIds(R.id.icon_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitersListBean.ItemsInvitersBean item) {

        // Both branches set an image, so a recycled holder never keeps the previous row's
        // selection icon.
        if(item.isCheck()){
            helper.setImageResource(R.id.icon_select,R.mipmap.icon_circle_select);
        }else {
            helper.setImageResource(R.id.icon_select,R.mipmap.icon_circle_normal);
        }

        ImageView imageView = helper.getView(R.id.item_icon);
        Glide.with(imageView).load(item.getAvatar_url()).placeholder(R.mipmap.user_icon).into(imageView);
        helper.setText(R.id.item_title, item.getNick_name());
    }
}
