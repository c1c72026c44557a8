/*
 * Lists communities on the home screen with logo, name, follower and task counts and a follow
 * button. Every list change, and every "click_home_communities" event, publishes the current row
 * count on the "home_reset_vp_height_communities" topic. Follow-state changes arrive from the
 * "community_detail_follow_status_change" event or from notifyItemChange, and each updates
 * matching rows in place and redraws only those rows. Row and follow-button taps go to an optional
 * listener.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class HomeCommunitiesRecyclerViewAdapter extends RecyclerView.Adapter<HomeCommunitiesRecyclerViewAdapter.HomeCommunitiesViewHolder>{
    private Context myCtx;
    /**
     * Owned list; setDatas and appendDatas copy elements in, so later changes to the caller's list
     * don't alter the rows.
     */
    private List<CommunitiesItemBean> mDatas;
    private OnItemClickListener onItemClickListener;

    public HomeCommunitiesRecyclerViewAdapter(LifecycleOwner owner, Context context){
        this.myCtx = context;
        this.mDatas = new ArrayList<>();

        //重置 viewpager 高度
        XZEventBus.INSTANCE.observe(owner, "click_home_communities", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                XZEventBus.INSTANCE.submitValue("home_reset_vp_height_communities", mDatas.size());
            }
        });

        XZEventBus.INSTANCE.observe(owner, "community_detail_follow_status_change", false, false, new Observer<CommunityItemDetailBean>() {
            @Override
            public void onChanged(CommunityItemDetailBean bean) {
                // Every row with the event's id takes the event's followed value and is redrawn
                // alone; no match leaves the rows unchanged.
                for (int i = 0; i < mDatas.size(); i++) {
                    CommunitiesItemBean communitiesItemBean = mDatas.get(i);
                    if (communitiesItemBean.getId() == bean.getId()) {
                        communitiesItemBean.setFollowed(bean.getFollowed());
                        notifyItemChanged(i);
                    }
                }
            }
        });
    }

    public void setDatas(List<CommunitiesItemBean> newDatas){
        mDatas.clear();
        mDatas.addAll(newDatas);
        // The count is posted before the redraw is requested; an empty list posts 0.
        XZEventBus.INSTANCE.submitValue("home_reset_vp_height_communities", mDatas.size());

        notifyDataSetChanged();
    }

    public void appendDatas(List<CommunitiesItemBean> newDatas){
        mDatas.addAll(newDatas);
        // Posts the new total, not the number appended: 10 rows plus 5 posts 15.
        XZEventBus.INSTANCE.submitValue("home_reset_vp_height_communities", mDatas.size());

        notifyDataSetChanged();
    }
    /**
     * Matching rows are set to followed whatever itemBean's own followed value is, so this call
     * only records a follow, never an unfollow.
     */
    public void notifyItemChange(CommunitiesItemBean itemBean){
        for(int i = 0 ; i < mDatas.size() ; i++){
            CommunitiesItemBean bean = mDatas.get(i);
            if(bean.getId() == itemBean.getId()){
                bean.setFollowed(true);
                notifyItemChanged(i);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position , CommunitiesItemBean itemBean);
        void onFollowClick(int position ,CommunitiesItemBean itemBean);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public HomeCommunitiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定布局
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_communities_recyclerview_item, parent,false);
        return new HomeCommunitiesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HomeCommunitiesViewHolder holder, final int position) {
        final CommunitiesItemBean itemBean = mDatas.get(position);

        Glide.with(myCtx)
                .load(itemBean.getLogo_image_url())
                .placeholder(R.mipmap.communities_default_icon)
                .into(holder.item_icon);

        holder.item_name.setText(itemBean.getName());
        holder.item_followers_count.setText(String.valueOf(itemBean.getFollower_count()));
        holder.item_tasks_count.setText(String.valueOf(itemBean.getTask_count()));
        // Logged-out users always see the green "Follow" button, even for rows whose followed flag
        // is true; the followed flag only shows once logged in.
        if (UserUtils.INSTANCE.isLogin()) {
            if (itemBean.getFollowed()) {
                holder.follow_status.setText("Following");
                holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_color_d8d8d8_corner_10));
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.white));
            } else {
                holder.follow_status.setText("Follow");
                holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_green_10));
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_00340F));
            }
        } else {
            holder.follow_status.setText("Follow");
            holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_green_10));
            holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_00340F));
        }

        // The position is read at tap time rather than at bind time, so it reflects later inserts
        // and removals; it can be RecyclerView.NO_POSITION while the row is being removed. The
        // listener is checked on every tap, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), itemBean);
                }
            }
        });

        holder.follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onFollowClick(holder.getAdapterPosition(),itemBean);
                }
            }
        });
    }

    /**
     * Looks up the five row views once per inflated layout so binding does no view lookups.
     */
    static class HomeCommunitiesViewHolder extends RecyclerView.ViewHolder{
        public final RoundedImageView item_icon;
        public final TextView item_name;
        public final TextView item_followers_count;
        public final TextView item_tasks_count;
        public final TextView follow_status;

        public HomeCommunitiesViewHolder(View view) {
            super(view);
            this.item_icon = view.findViewById(R.id.item_icon);
            this.item_name = view.findViewById(R.id.item_name);
            this.item_followers_count = view.findViewById(R.id.item_content_iv);
            this.item_tasks_count = view.findViewById(R.id.item_tasks_count);
            this.follow_status = view.findViewById(R.id.follow_status);
        }
    };
}
