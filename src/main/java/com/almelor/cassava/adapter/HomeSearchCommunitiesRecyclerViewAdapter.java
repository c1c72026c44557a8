/*
 * Shows community entries with logo, name, follower and task counts and a follow button, keeping
 * the rows in the adapter's own list. Callers replace or extend that list with setDatas and
 * appendDatas. Follow state is changed in place, either by notifyItemChange or by an event-bus
 * observer registered in the constructor, and both redraw only the matching rows. Row taps and
 * follow-button taps go to a single OnItemClickListener, and the adapter itself never changes
 * follow state on a tap.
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
import com.bumptech.glide.RequestBuilder;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.CommunitiesItemBean;
import com.almelor.cassava.bean.CommunityItemDetailBean;
import com.almelor.cassava.utils.UserUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区列表RecyclerView
 */
public class HomeSearchCommunitiesRecyclerViewAdapter extends RecyclerView.Adapter<HomeSearchCommunitiesRecyclerViewAdapter.HomeCommunitiesViewHolder> {

    private Context myCtx;
    private List<CommunitiesItemBean> mDatas;

    public interface OnItemClickListener{
        void onItemClick(int position, CommunitiesItemBean itemBean);

        void onFollowClick(int position, CommunitiesItemBean itemBean);
    }

    public HomeSearchCommunitiesRecyclerViewAdapter(LifecycleOwner owner, Context context){
        this.myCtx = context;
        this.mDatas = new ArrayList<>();

        // Listens, for the owner's lifecycle, to follow-status changes sent under this key. Every
        // row whose id equals the event's id takes the event's followed value, so a change made
        // elsewhere shows here without reloading the list. Rows that share an id are all updated
        // and each is redrawn on its own.
        XZEventBus.INSTANCE.observe(owner, "community_detail_follow_status_change", false, false, new Observer<CommunityItemDetailBean>() {
            @Override
            public void onChanged(CommunityItemDetailBean communityItemDetailBean) {
                for (int i = 0; i < mDatas.size(); i ++){
                    CommunitiesItemBean itemBean = mDatas.get(i);
                    if (itemBean.getId() == communityItemDetailBean.getId()){
                        itemBean.setFollowed(communityItemDetailBean.getFollowed());
                        notifyItemChanged(i);
                    }
                }
            }
        });
    }

    public void setDatas(List<CommunitiesItemBean> newDatas){
        // A null list is ignored and the current rows stay, while an empty list clears them.
        // Elements are added to the adapter's own list rather than keeping the caller's list.
        if (newDatas == null) return;
        this.mDatas.clear();
        this.mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void appendDatas(List<CommunitiesItemBean> newDatas){
        // A null page is ignored. Otherwise the rows are added at the end and the whole list is
        // redrawn.
        if (newDatas == null) return;
        this.mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void notifyItemChange(CommunitiesItemBean itemBean){
        for (int i = 0; i < mDatas.size();i++){
            CommunitiesItemBean communitiesItemBean = mDatas.get(i);
            if (communitiesItemBean.getId() == itemBean.getId()){
                // Always sets followed to true on every row with the same id, whatever the passed
                // bean's own followed flag holds.
                communitiesItemBean.setFollowed(true);
                notifyItemChanged(i);
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public HomeCommunitiesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_communities_recyclerview_item, parent, false);
        return new HomeCommunitiesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCommunitiesViewHolder holder, int position) {
        CommunitiesItemBean itemBean = mDatas.get(position);

        ((RequestBuilder) Glide.with(myCtx).load(itemBean.getLogo_image_url()).placeholder(R.mipmap.communities_default_icon)).into(holder.item_icon);
        holder.item_name.setText(itemBean.getName());
        holder.item_followers_count.setText(String.valueOf(itemBean.getFollower_count()));
        holder.item_tasks_count.setText(String.valueOf(itemBean.getTask_count()));

        // A logged-out user always sees the green Follow style, even when the entry's followed
        // flag is true. Only a logged-in user sees Following, with white text on a grey
        // background.
        if (UserUtils.INSTANCE.isLogin()){
            if (itemBean.getFollowed()){
                holder.follow_status.setText("Following");
                holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_color_d8d8d8_corner_10));
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.white));
            }else {
                holder.follow_status.setText("Follow");
                holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_green_10));
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_00340F));
            }
        }else {
            holder.follow_status.setText("Follow");
            holder.follow_status.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_green_10));
            holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_00340F));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // Passes the bean captured at bind time together with the position read at
                    // click time.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(),itemBean);
                }
            }
        });

        holder.follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // Only reports the tap. The button's look changes later, when the followed
                    // flag is updated and the row is rebound.
                    onItemClickListener.onFollowClick(holder.getAdapterPosition(),itemBean);
                }
            }
        });
    }

    static class HomeCommunitiesViewHolder extends  RecyclerView.ViewHolder{
        public RoundedImageView item_icon;
        public TextView item_name;
        public TextView item_followers_count;
        public TextView item_tasks_count;
        public TextView follow_status;
        public HomeCommunitiesViewHolder(@NonNull View itemView) {
            super(itemView);
            item_icon = itemView.findViewById(R.id.item_icon);
            item_name = itemView.findViewById(R.id.item_name);
            item_followers_count = itemView.findViewById(R.id.item_content_iv);
            item_tasks_count = itemView.findViewById(R.id.item_tasks_count);
            follow_status = itemView.findViewById(R.id.follow_status);
        }
    }

}
