/*
 * Shows quest cards in a RecyclerView and keeps their countdowns moving. Callers fill or extend
 * the adapter's own list with setDatas or appendDatas. countDown is called repeatedly from outside
 * the adapter. Each call takes one second off every item's remaining time, moves items from
 * upcoming to ongoing to ended, and then redraws. onBindViewHolder turns each QuestItemBean's
 * status, times and rewards into card text, colours and a nested reward list. Whenever the list
 * changes, or a "click_home_tasks" event arrives, the current item count is posted on
 * "home_reset_vp_height_tasks" for whatever listens there.
 */
package com.almelor.cassava.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.bean.RewardSummary;
import com.almelor.cassava.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTasksRecyclerViewAdapter extends RecyclerView.Adapter<HomeTasksRecyclerViewAdapter.HomeTasksRecyclerViewHolder> {
    private Context myCtx;
    /**
     * The adapter owns this list. setDatas and appendDatas copy into it instead of keeping the
     * caller's list, and countDown edits its beans in place.
     */
    private List<QuestItemBean> mDatas;
    private OnItemClickListener onItemClickListener;

    public HomeTasksRecyclerViewAdapter(LifecycleOwner owner, Context mCtxParam) {
        myCtx = mCtxParam;
        mDatas = new ArrayList<>();

        // The subscription is tied to owner's lifecycle. The event payload is ignored, and the
        // current count is re-posted so listeners can refresh without a data change.
        XZEventBus.INSTANCE.observe(owner, "click_home_tasks", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                XZEventBus.INSTANCE.submitValue("home_reset_vp_height_tasks", mDatas.size());
            }
        });
    }

    /**
     * Replaces all contents. An empty argument leaves the list empty and posts 0. The new size is
     * posted before notifyDataSetChanged, so listeners get it before rows rebind.
     */
    public void setDatas(List<QuestItemBean> mDatasParam) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatasParam);
        XZEventBus.INSTANCE.submitValue("home_reset_vp_height_tasks", this.mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing items. For example, 10 items plus a page of 5 posts 15. Every row is
     * rebound, not only the new range.
     */
    public void appendDatas(List<QuestItemBean> mDatasParam) {
        this.mDatas.addAll(mDatasParam);
        XZEventBus.INSTANCE.submitValue("home_reset_vp_height_tasks", this.mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * 持有item中的控件
     */
    static class HomeTasksRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView status, end_start_tips, end_start_time, item_name, item_content_tv, cb_tips, task_range_time;
        public RoundedImageView item_icon;
        public ImageView item_content_iv;
        public RecyclerView tags;

        /**
         * Looks up every row view once per holder, so binding never searches the hierarchy again.
         */
        public HomeTasksRecyclerViewHolder(View view) {
            super(view);
            status = (TextView) view.findViewById(R.id.status);
            end_start_tips = (TextView) view.findViewById(R.id.end_start_tips);
            end_start_time = (TextView) view.findViewById(R.id.end_start_time);
            item_icon = (RoundedImageView) view.findViewById(R.id.item_icon);
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_content_iv = (ImageView) view.findViewById(R.id.item_content_iv);
            item_content_tv = (TextView) view.findViewById(R.id.item_content_tv);
            cb_tips = (TextView) view.findViewById(R.id.cb_tips);
            task_range_time = (TextView) view.findViewById(R.id.task_range_time);
            tags = (RecyclerView) view.findViewById(R.id.tags);
        }
    }

    /**
     * remaining is counted in seconds, so each call takes one off every item. An item with 1 or
     * less left changes state instead. Example: remaining 3 becomes 2, then 1, and on the next
     * call the status flips. Statuses other than the three handled below, including ENDED, are
     * left alone. The whole list is redrawn once after the loop, and nothing happens when the list
     * is empty.
     */
    public void countDown() {
        if (mDatas != null && mDatas.size() > 0) {
            for (QuestItemBean bean : mDatas) {
                long remaining = bean.getRemaining();
                if (remaining > 1) {
                    bean.setRemaining(remaining - 1);
                } else {
                    String status = bean.getStatus();
                    if (status.equalsIgnoreCase("SCHEDULED") || status.equalsIgnoreCase("Upcoming")) {//未开始变成进行中
                        // end_time is in epoch seconds, hence the millisecond clock divided by
                        // 1000. If end_time has already passed, the result is 1 or less, and the
                        // next call ends the item.
                        bean.setRemaining(bean.getEnd_time() - System.currentTimeMillis() / 1000);
                        bean.setStatus("ONGOING");
                    } else if (status.equalsIgnoreCase("ONGOING")) {//进行中且时间到变成已经结束
                        bean.setStatus("ENDED");
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public HomeTasksRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_task_recyclerview_item, parent, false);
        HomeTasksRecyclerViewHolder homeTasksRecyclerViewHolder = new HomeTasksRecyclerViewHolder(view);
        return homeTasksRecyclerViewHolder;
    }

    /**
     * 绑定item中控件的数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HomeTasksRecyclerViewHolder holder, int position) {
        // bean is final so the click listener below can capture the item bound to this row.
        final QuestItemBean bean = mDatas.get(position);

        Glide.with(myCtx).load(bean.getThumbnail_url()).into(holder.item_icon);

        holder.item_name.setText(bean.getName());

        // getCommunity() must be non-null here, because its logo and name fill the content row.
        Glide.with(myCtx).load(bean.getCommunity().getLogo_image_url()).into(holder.item_content_iv);

        holder.item_content_tv.setText(bean.getCommunity().getName());

        // Both spellings of the scheduled state are matched case-insensitively, as in countDown.
        // In this branch both dates are wrapped in white font tags and parsed as HTML.
        if (bean.getStatus().equalsIgnoreCase("SCHEDULED") || bean.getStatus().equalsIgnoreCase("Upcoming")) {

            String startTime = DateUtils.formatTimeInMillis(bean.getStart_time());
            String endTime = DateUtils.formatTimeInMillis(bean.getEnd_time());

            String formatText = "From <font color='#FFFFFF'>" + startTime + "</font> to " + "<font color='#FFFFFF'>" + endTime + "</font>";

            // When formatTimeInMillis returns an empty end date, the whole "to" part is dropped.
            if (endTime.equalsIgnoreCase("")) {
                formatText = "From <font color='#FFFFFF'>" + startTime + "</font>";
            }
            holder.task_range_time.setText(Html.fromHtml(formatText));
        } else if (bean.getStatus().equalsIgnoreCase("ONGOING")) {
            String startTime = DateUtils.formatTimeInMillis(bean.getStart_time());
            String endTime = DateUtils.formatTimeInMillis(bean.getEnd_time());

            String startMsg = "From " + startTime + " to " + endTime;

            if (endTime.equalsIgnoreCase("")) {
                startMsg = "From " + startTime;
            }
            // Only the end date is coloured, with the span starting at its first index in the
            // message. With an empty end date, indexOf returns 0 and the span covers no
            // characters.
            SpannableString spannableString = new SpannableString(startMsg);
            int color = Color.parseColor("#FFFFFF");
            int begin = startMsg.indexOf(endTime);
            int end = begin + endTime.length();
            spannableString.setSpan(new ForegroundColorSpan(color), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.task_range_time.setText(spannableString);
        } else {
            // Any other status shows the range as plain, uncoloured text.
            String startTime = DateUtils.formatTimeInMillis(bean.getStart_time());
            String endTime = DateUtils.formatTimeInMillis(bean.getEnd_time());

            String startMsg = "From " + startTime + " to " + endTime;

            if (endTime.equalsIgnoreCase("")) {
                startMsg = "From " + startTime;
            }

            holder.task_range_time.setText(startMsg);
        }
        // A non-empty reward list replaces the plain CB amount with a horizontal nested list, and
        // a new layout manager and TasksTagsRecyclerViewAdapter are made on every bind. INVISIBLE
        // rather than GONE keeps the hidden view's space, so both cases keep the same layout.
        List<RewardSummary> rewards = bean.getRewards();
        if (rewards != null && rewards.size() > 0) {
            holder.cb_tips.setVisibility(View.INVISIBLE);
            holder.tags.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(myCtx);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.tags.setLayoutManager(layoutManager);
            TasksTagsRecyclerViewAdapter tasksTagsRecyclerViewAdapter = new TasksTagsRecyclerViewAdapter(myCtx, rewards);
            holder.tags.setAdapter(tasksTagsRecyclerViewAdapter);
        } else {
            holder.cb_tips.setVisibility(View.VISIBLE);
            holder.tags.setVisibility(View.INVISIBLE);
            holder.cb_tips.setText(bean.getReward_amount() + " CB");
        }

        // The countdown text is built from the remaining seconds that countDown keeps lowering, so
        // each redraw shows the current value.
        if (bean.getStatus().equalsIgnoreCase("SCHEDULED") || bean.getStatus().equalsIgnoreCase("Upcoming")) {
            holder.status.setText("Upcoming");
            holder.end_start_tips.setText("Start in");
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
            holder.end_start_time.setText(DateUtils.getCountDownTime(bean.getRemaining()));

        } else if (bean.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.status.setText("Ongoing");
            holder.end_start_tips.setText("End in");
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
            holder.end_start_time.setText(DateUtils.getCountDownTime(bean.getRemaining()));
        } else if (bean.getStatus().equalsIgnoreCase("ENDED")) {
            // An ENDED item with a start time but an end time of 0 is still labelled Ongoing. In
            // both cases the countdown views are hidden.
            if (bean.getStart_time() != 0 && bean.getEnd_time() == 0) {
                holder.status.setText("Ongoing");
                holder.end_start_tips.setText("End in");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            } else {
                holder.status.setText("Ended");
                holder.end_start_tips.setText("Ended at");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            }
        }

        // getAdapterPosition is read at click time, so the reported position follows later inserts
        // or moves. bean is the item captured when this row was bound. Clicks do nothing until a
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });

    }

    /**
     * 获取item个数
     */
    @Override
    public int getItemCount() {
        // The list is created in the constructor and never reassigned, so this never sees null.
        return mDatas.size();
    }

    /**
     * 添加item的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row's current position and its QuestItemBean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, QuestItemBean bean);
    }

}
