/*
 * Shows the reward summaries for one quest as a horizontal row of tags, each with an optional icon
 * and a display name. TasksCompletingRecyclerViewAdapter builds a new one on each bind of a row
 * that has rewards.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.RewardSummary;

import java.util.List;

public class TasksTagsRecyclerViewAdapter extends RecyclerView.Adapter<TasksTagsRecyclerViewAdapter.RecyclerViewHolder> {

    private List<RewardSummary> mDatas;

    private Context myCtx;

    /**
     * Keeps the given list itself rather than a copy, so the item count always follows that list.
     */
    public TasksTagsRecyclerViewAdapter(Context ctx, List<RewardSummary> data) {
        this.myCtx = ctx;
        mDatas = data;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tasks_tag_recyclerview_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RewardSummary bean = mDatas.get(position);
        // A null or empty icon URL hides the icon, so the name takes its place. Otherwise the icon
        // is made visible again, because the holder may be reused from a row without one.
        if (TextUtils.isEmpty(bean.getIcon_url())) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            // Ties the image load to the tag's own view rather than to a Context.
            Glide.with(holder.itemView).load(bean.getIcon_url()).into(holder.icon);
        }
        holder.display.setText(bean.getDisplay_name());
    }

    static class RecyclerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView display;


        public RecyclerViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            display = itemView.findViewById(R.id.display);
        }
    }
}
