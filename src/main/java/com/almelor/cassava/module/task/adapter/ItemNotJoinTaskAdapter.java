/*
 * Renders quests in the same task_recyclerview_item layout as a simpler card: thumbnail, name,
 * community name, reward tags or CB amount, and a status pill with a countdown. Unlike the detail
 * adapter it does not set the community logo, date range, card backgrounds or reward-method badge,
 * so those views are left untouched here. Status comparisons ignore case, and a final check on
 * getRemaining() can hide the countdown that a status branch showed.
 */
package com.almelor.cassava.module.task.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.TasksTagsRecyclerViewAdapter;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.bean.RewardSummary;
import com.almelor.cassava.utils.DateUtils;

import java.util.List;

public class ItemNotJoinTaskAdapter extends BaseQuickAdapter<QuestItemBean, BaseViewHolder> {

    /**
     * The constructor takes no list, so rows appear only once data is given to the adapter.
     */
    public ItemNotJoinTaskAdapter() {
        super(R.layout.task_recyclerview_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuestItemBean bean) {
        ImageView ivIcon = holder.getView(R.id.item_icon);
        Glide.with(ivIcon).load(bean.getThumbnail_url()).into(ivIcon);

        holder.setText(R.id.item_name, bean.getName());
        // getCommunity() must be non-null here.
        holder.setText(R.id.item_content_tv, bean.getCommunity().getName());

        List<RewardSummary> tags = bean.getRewards();
        RecyclerView recyclerView = holder.getView(R.id.tags);
        // A non-empty reward list shows a horizontal tag list with a fresh layout manager and
        // TasksTagsRecyclerViewAdapter on each bind; otherwise cb_tips shows reward_amount plus "
        // CB", e.g. 20 gives "20 CB".
        if (tags != null && tags.size() > 0) {
            holder.getView(R.id.cb_tips).setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            TasksTagsRecyclerViewAdapter tasksTagsAdapter = new TasksTagsRecyclerViewAdapter(getContext(), tags);
            recyclerView.setAdapter(tasksTagsAdapter);
        } else {
            holder.getView(R.id.cb_tips).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            holder.setText(R.id.cb_tips, bean.getReward_amount() + " CB");
        }

        //["SCHEDULED", "ONGOING", "ENDED"]
        if (bean.getStatus().equalsIgnoreCase("SCHEDULED") || bean.getStatus().equalsIgnoreCase("Upcoming")) {
            // The status text is shown exactly as received, so "upcoming" also matches this branch
            // and is displayed in lower case.
            holder.setText(R.id.status, bean.getStatus());
            holder.setBackgroundResource(R.id.status, R.drawable.bg_color_e3f1ff_stroke_1890ff_6);
            holder.setTextColor(R.id.status, getContext().getResources().getColor(R.color.color_1890ff));
            holder.setText(R.id.end_start_tips, "Start in");

            // Each branch sets the countdown visibility itself, since a recycled holder may have
            // hidden these views.
            holder.getView(R.id.end_start_tips).setVisibility(View.VISIBLE);
            holder.getView(R.id.end_start_time).setVisibility(View.VISIBLE);

            holder.setText(R.id.end_start_time, DateUtils.getCountDownTime(bean.getRemaining()));

        } else if (bean.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.setText(R.id.status, bean.getStatus());
            holder.setBackgroundResource(R.id.status, R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
            holder.setTextColor(R.id.status, getContext().getResources().getColor(R.color.color_32BE4B));
            holder.setText(R.id.end_start_tips, "End in");
            holder.getView(R.id.end_start_tips).setVisibility(View.VISIBLE);
            holder.getView(R.id.end_start_time).setVisibility(View.VISIBLE);

            holder.setText(R.id.end_start_time, DateUtils.getCountDownTime(bean.getRemaining()));
        } else if (bean.getStatus().equalsIgnoreCase("ENDED")) {
            // This is the negation of the detail adapter's ENDED test: a non-zero start with end
            // 0, e.g. start 1000 and end 0, labels the quest ONGOING; any other pair, such as
            // start 0 or end 2000, keeps ENDED. Both paths hide the countdown.
            if (bean.getStart_time() != 0 && bean.getEnd_time() == 0) {
                // 有开始时间 并且 没有结束时间 显示 ONGOING
                holder.setText(R.id.status, "ONGOING");
                holder.setBackgroundResource(R.id.status, R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
                holder.setTextColor(R.id.status, getContext().getResources().getColor(R.color.color_32BE4B));
                holder.setText(R.id.end_start_tips, "End in");

                holder.getView(R.id.end_start_tips).setVisibility(View.INVISIBLE);
                holder.getView(R.id.end_start_time).setVisibility(View.INVISIBLE);
            } else {
                holder.setText(R.id.status, bean.getStatus());
                holder.setBackgroundResource(R.id.status, R.drawable.bg_color_f5f5f5_stroke_939393_6);
                holder.setTextColor(R.id.status, getContext().getResources().getColor(R.color.color_939393));
                holder.setText(R.id.end_start_tips, "Ended at");

                holder.getView(R.id.end_start_tips).setVisibility(View.INVISIBLE);
                holder.getView(R.id.end_start_time).setVisibility(View.INVISIBLE);
            }

        }

        // Applied last so it wins over the branches above: a remaining value of 0 or below hides
        // the countdown even for scheduled or ongoing quests.
        if (bean.getRemaining() <= 0) {
            holder.getView(R.id.end_start_tips).setVisibility(View.INVISIBLE);
            holder.getView(R.id.end_start_time).setVisibility(View.INVISIBLE);
        }
    }
}
