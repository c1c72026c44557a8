/*
 * Binds circle member rows: avatar, nickname, owner badge, an activity level shown as a bar and a
 * percentage, and whether the member was active today. Swipe-to-reveal is what exposes the delete
 * view, which is the only child-click view this adapter registers.
 */
package com.almelor.cassava.module.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.circle.bean.CircleMemberListBean;
import com.almelor.cassava.widget.SwipeMenuLayout;
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar;

import java.util.List;

public class ItemCircleMemberAdapter extends BaseQuickAdapter<CircleMemberListBean.CircleMemberItemBean, BaseViewHolder> {

    public ItemCircleMemberAdapter(List<CircleMemberListBean.CircleMemberItemBean> data) {
        super(R.layout.item_circle_member_view, data);
        addChildClickViewIds(R.id.item_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMemberListBean.CircleMemberItemBean item) {

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeView);
        // Swiping is turned off for the owner, so the delete view cannot be revealed on the
        // owner's row. It is set explicitly for both cases because holders are recycled between
        // rows.
        if (item.is_owner()) {
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            swipeMenuLayout.setSwipeEnable(true);
        }

        ImageView imageView = helper.getView(R.id.item_icon);
        Glide.with(imageView).load(item.getAvatar_url()).placeholder(R.mipmap.user_icon).into(imageView);
        helper.setText(R.id.item_title, item.getNick_name());

        helper.setVisible(R.id.item_owner, item.is_owner());

        ZHorizontalProgressBar zHorizontalProgressBar = helper.getView(R.id.progress_bar);
        zHorizontalProgressBar.setProgress(item.getActivity_level());
        // For example, an activity level of 75 gives a 75 bar and the label "75%".
        helper.setText(R.id.item_num, item.getActivity_level() + "%");

        View itemView = helper.getView(R.id.item_view);

        // item_view is fully transparent for members active today and half transparent (0.5) for
        // the rest. Both branches set the alpha and text so a recycled row cannot carry over
        // another member's state.
        if (item.is_active_today()) {
            helper.setText(R.id.item_active, "Active");
            itemView.setAlpha(0);
        } else {
            helper.setText(R.id.item_active, "Inactive");
            itemView.setAlpha(0.5f);
        }
    }
}
