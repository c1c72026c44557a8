/*
 * Shows a scrolling list of communities, each with a logo, name, follower count, task count and a
 * follow button. Rows come from setDatas or appendDatas and are drawn in onBindViewHolder. The
 * follow button's look depends on the login state and each row's followed flag. The flag can
 * change through notifyItemChange or through a "community_detail_follow_status_change" event on
 * XZEventBus, and both redraw only the matching rows. Row taps and follow-button taps go to one
 * optional OnItemClickListener.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.CommunitiesItemBean;
import com.almelor.cassava.bean.CommunityItemDetailBean;
import com.almelor.cassava.utils.UserUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunitiesRecyclerViewAdapter extends RecyclerView.Adapter<CommunitiesRecyclerViewAdapter.CommunityViewHolder> {

    private Context myCtx;

    /**
     * The adapter owns this list. setDatas and appendDatas copy entries into it, so later changes
     * to the caller's list are not seen.
     */
    private List<CommunitiesItemBean> mDatas;

    public CommunitiesRecyclerViewAdapter(LifecycleOwner owner, Context context) {
        this.myCtx = context;
        mDatas = new ArrayList<>();
        // The observer is tied to the owner's lifecycle. On each event it finds every row whose id
        // matches, copies the event's followed flag into it and redraws only that row. If ids
        // repeat, every match is updated.
        XZEventBus.INSTANCE.observe(owner, "community_detail_follow_status_change", false, false, new Observer<CommunityItemDetailBean>() {
            @Override
            public void onChanged(CommunityItemDetailBean communityItemDetailBean) {
                for (int i = 0; i < mDatas.size(); i++) {
                    CommunitiesItemBean communitiesItemBean = mDatas.get(i);
                    if (communitiesItemBean.getId() == communityItemDetailBean.getId()) {
                        communitiesItemBean.setFollowed(communityItemDetailBean.getFollowed());
                        notifyItemChanged(i);
                    }
                }
            }
        });
    }

    /**
     * Matches rows by id only and always sets followed to true, whatever the argument's own flag
     * says.
     */
    public void notifyItemChange(CommunitiesItemBean communitiesItemBean) {
        for (int i = 0; i < mDatas.size(); i++) {
            CommunitiesItemBean communitiesItemBeanC = mDatas.get(i);
            if (communitiesItemBeanC.getId() == communitiesItemBean.getId()) {
                communitiesItemBeanC.setFollowed(true);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Replaces all rows and redraws the whole list.
     */
    public void setDatas(List<CommunitiesItemBean> newDatas) {
        mDatas.clear();
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Adds rows to the end without checking for duplicate ids, then redraws the whole list rather
     * than only the new range.
     */
    public void appendDatas(List<CommunitiesItemBean> newDatas) {
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.communities_recyclerview_item, parent, false);
        return new CommunityViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommunityViewHolder holder, int position) {
        final CommunitiesItemBean itemBean = mDatas.get(position);
        // The placeholder image shows while the logo loads.
        Glide.with(myCtx)
                .load(itemBean.getLogo_image_url())
                .placeholder(R.mipmap.communities_default_icon)
                .into(holder.item_icon);
        holder.item_name.setText(itemBean.getName());

        holder.item_followers_count.setText(String.valueOf(itemBean.getFollower_count()));
        holder.item_tasks_count.setText(String.valueOf(itemBean.getTask_count()));
        // When logged out, the button always reads "Follow" in the active style, even if the
        // stored flag is true. The flag only affects the look after login.
        if (UserUtils.INSTANCE.isLogin()) {
            if (itemBean.getFollowed()) {
                holder.follow_status.setText("Following");
                holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_button_32be4b_gradient_un));
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_80FFFFFF));
            } else {
                holder.follow_status.setText("Follow");
                holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_button_32be4b_gradient_bg));
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_FFFFFF));
            }
        } else {
            holder.follow_status.setText("Follow");
            holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_button_32be4b_gradient_bg));
            holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_FFFFFF));
        }


        // The position is read with getAdapterPosition at click time, not the bind-time position.
        // If rows shift without a rebind, the reported index is current, while itemBean is still
        // the item captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after binding still gets taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), itemBean);
                }
            }
        });

        holder.follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFollowClick(holder.getAdapterPosition(), itemBean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CommunitiesItemBean itemBean);

        void onFollowClick(int position, CommunitiesItemBean itemBean);
    }


    /**
     * Only one listener is held. Setting a new one replaces the old one, and null turns off both
     * click callbacks.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Looks up each row view once when the holder is created. The follower count is read from the
     * view with id item_content_iv.
     */
    static class CommunityViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView item_icon;
        public TextView item_name, item_followers_count, item_tasks_count, follow_status;

        public CommunityViewHolder(View inflate) {
            super(inflate);
            item_icon = inflate.findViewById(R.id.item_icon);
            item_name = inflate.findViewById(R.id.item_name);
            item_followers_count = inflate.findViewById(R.id.item_content_iv);
            item_tasks_count = inflate.findViewById(R.id.item_tasks_count);
            follow_status = inflate.findViewById(R.id.follow_status);
        }
    }


}
