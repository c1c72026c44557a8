/*
 * Shows the user's activities in a community, one row per MyActivity, with an icon, label,
 * rewards, name and formatted date. Each time the rows are replaced or extended, the current row
 * count is posted under the "reset_vp_height_my_activities" key on XZEventBus. The same count is
 * posted again whenever a "click_my_activities" event arrives, so a listener can get the size
 * again on request.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.MyActivity;
import com.almelor.cassava.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailMyActivitiesItemRecyclerViewAdapter extends RecyclerView.Adapter<CommunityDetailMyActivitiesItemRecyclerViewAdapter.ActivityViewHolder> {

    private Context myCtx;

    private List<MyActivity> mDatas;

    public CommunityDetailMyActivitiesItemRecyclerViewAdapter(LifecycleOwner owner, Context context) {
        this.myCtx = context;
        mDatas = new ArrayList<>();
        // The event's string value is ignored. Only the arrival of the event matters, and the
        // reply is the current count, which is 0 before any data is set.
        XZEventBus.INSTANCE.observe(owner, "click_my_activities", false, false, new Observer<String>() {
            @Override
            public void onChanged(String spaceParams) {
                XZEventBus.INSTANCE.submitValue("reset_vp_height_my_activities", mDatas.size());
            }
        });
    }

    public void setData(List<MyActivity> newDatas) {
        mDatas.clear();
        mDatas.addAll(newDatas);
        // The count is posted after the list is replaced and before the redraw. For example,
        // replacing 5 rows with 3 posts 3.
        XZEventBus.INSTANCE.submitValue("reset_vp_height_my_activities", mDatas.size());
        notifyDataSetChanged();
    }

    public void appendData(List<MyActivity> newDatas) {
        mDatas.addAll(newDatas);
        // Posts the new total, not the number added. For example, 3 existing rows plus 4 appended
        // posts 7.
        XZEventBus.INSTANCE.submitValue("reset_vp_height_my_activities", mDatas.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_my_activities_recyclerview_item, parent, false);
        return new ActivityViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ActivityViewHolder holder, int position) {
        final MyActivity itemBean = mDatas.get(position);
        // No placeholder is set, so a recycled row may keep its old icon until the new one loads.
        Glide.with(myCtx).load(itemBean.getIcon_url()).into(holder.title_icon);
        holder.title_des.setText(itemBean.getLabel());
        holder.reward_des.setText(itemBean.getRewards());
        holder.name_des.setText(itemBean.getName());
        // The stored date_time value is turned into display text by DateUtils.formatTimeInMillis.
        holder.date_des.setText(DateUtils.formatTimeInMillis(itemBean.getDate_time()));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MyActivity itemBean);
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Looks up the icon and four text views once per holder, so binding only sets their values.
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        public ImageView title_icon;

        public TextView title_des, reward_des, name_des, date_des;

        public ActivityViewHolder(View inflate) {
            super(inflate);
            title_icon = inflate.findViewById(R.id.title_icon);
            title_des = inflate.findViewById(R.id.title_des);
            reward_des = inflate.findViewById(R.id.reward_des);
            name_des = inflate.findViewById(R.id.name_des);
            date_des = inflate.findViewById(R.id.date_des);
        }
    }

}
