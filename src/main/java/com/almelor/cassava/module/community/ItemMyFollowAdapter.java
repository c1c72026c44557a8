/*
 * Binds each followed community to a row of the communities item layout. Each row shows the logo,
 * loaded through Glide with a default icon, along with the name and the follower and task counts,
 * and it hides the follow button.
 */
package com.almelor.cassava.module.community;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.CommunitiesItemBean;

import java.util.List;

public class ItemMyFollowAdapter extends BaseQuickAdapter<CommunitiesItemBean, BaseViewHolder> {


    public ItemMyFollowAdapter(List<CommunitiesItemBean> list) {
        // The given list becomes the adapter's data, which is why the activity can edit that list
        // and then call notifyDataSetChanged.
        super(R.layout.communities_recyclerview_item,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunitiesItemBean item) {
        ImageView iconView = holder.getView(R.id.item_icon);
        // The default icon is shown while the logo loads.
        Glide.with(iconView).load(item.getLogo_image_url()).placeholder(R.mipmap.communities_default_icon).into(iconView);
        holder.setText(R.id.item_name,item.getName());
        // The counts are converted with String.valueOf because an int passed to setText would be
        // read as a string resource id.
        holder.setText(R.id.item_content_iv,String.valueOf(item.getFollower_count()));
        holder.setText(R.id.item_tasks_count,String.valueOf(item.getTask_count()));
        holder.setVisible(R.id.follow_status,false);//列表不显示关注按钮
    }
}
