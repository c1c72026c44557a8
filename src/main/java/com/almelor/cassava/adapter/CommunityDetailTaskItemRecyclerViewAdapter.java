/*
 * Shows community quests as cards, each with images, name, community, a date range, rewards, a
 * status badge and a countdown. The host fills the list through setData or appendData. Each
 * countDown call steps every quest's remaining value down by one, changes statuses whose timer has
 * run out, and redraws all rows. Whenever the list changes, and whenever a "click_tasks" event
 * arrives on XZEventBus, the adapter posts the current item count under "reset_vp_height_tasks".
 * Row clicks go to an optional OnItemClickListener.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

public class CommunityDetailTaskItemRecyclerViewAdapter extends RecyclerView.Adapter<CommunityDetailTaskItemRecyclerViewAdapter.TaskViewHolder> {
    private Context myCtx;
    /**
     * The adapter owns this list; callers' lists are copied into it element by element, so later
     * changes to a caller's list do not show here.
     */
    private List<QuestItemBean> mDatas;

    public CommunityDetailTaskItemRecyclerViewAdapter(LifecycleOwner owner, Context ctx) {
        this.myCtx = ctx;
        mDatas = new ArrayList<>();
        // The event's string payload is ignored; each "click_tasks" value simply re-posts the
        // current row count.
        XZEventBus.INSTANCE.observe(owner, "click_tasks", false, false, new Observer<String>() {

            @Override
            public void onChanged(String communityBeans) {
                XZEventBus.INSTANCE.submitValue("reset_vp_height_tasks", mDatas.size());
            }
        });
    }

    /**
     * Adds to the end of the current list and posts the new total, e.g. 10 held plus 5 appended
     * posts 15, then redraws every row.
     */
    public void appendData(List<QuestItemBean> newMDatas) {
        mDatas.addAll(newMDatas);
        XZEventBus.INSTANCE.submitValue("reset_vp_height_tasks", mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents; an empty list leaves zero rows and posts 0.
     */
    public void setData(List<QuestItemBean> newMDatas) {
        mDatas.clear();
        mDatas.addAll(newMDatas);
        XZEventBus.INSTANCE.submitValue("reset_vp_height_tasks", mDatas.size());
        notifyDataSetChanged();
    }

    public void countDown() {
        if (mDatas != null && mDatas.size() > 0) {
            for (QuestItemBean quest : mDatas) {
                long remaining = quest.getRemaining();
                // Remaining is counted in seconds: a quest with 5 left goes to 4, and at 1 or less
                // the status change below runs instead of a decrement.
                if (remaining > 1) {
                    quest.setRemaining(remaining - 1);
                } else {
                    // getStatus is called on every quest whose timer has run out, so statuses must
                    // be non-null here.
                    String status = quest.getStatus();
                    // A scheduled or upcoming quest whose wait is over becomes ONGOING, and its
                    // new remaining is end_time minus the current epoch seconds, e.g. an end_time
                    // 600 seconds ahead of now gives 600.
                    if (status.equalsIgnoreCase("SCHEDULED") || status.equalsIgnoreCase("Upcoming")) {
                        quest.setRemaining(quest.getEnd_time() - System.currentTimeMillis() / 1000);
                        quest.setStatus("ONGOING");
                    } else if (status.equalsIgnoreCase("ONGOING")) {
                        // An ONGOING quest whose timer runs out becomes ENDED with its remaining
                        // left as is; ENDED quests are not changed further by this loop.
                        quest.setStatus("ENDED");
                    }
                }
            }
            // Redraws all rows once per call, after every quest has been updated.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's current adapter position and the quest bound to that row.
         */
        void onItemClick(int dataPosition,QuestItemBean quest);
    }

    private CommunityDetailTaskItemRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(CommunityDetailTaskItemRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public CommunityDetailTaskItemRecyclerViewAdapter.TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_task_recyclerview_item, parent, false);
        return new CommunityDetailTaskItemRecyclerViewAdapter.TaskViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        // The quest's community must be non-null, because its logo and name are read without a
        // check.
        QuestItemBean quest = mDatas.get(position);
        Glide.with(myCtx).load(quest.getThumbnail_url()).into(holder.item_icon);
        holder.item_name.setText(quest.getName());
        Glide.with(myCtx).load(quest.getCommunity().getLogo_image_url()).into(holder.item_content_iv);
        holder.item_content_tv.setText(quest.getCommunity().getName());
        // Upcoming tasks render their dates in white through HTML markup.
        if (quest.getStatus().equalsIgnoreCase("SCHEDULED") || quest.getStatus().equalsIgnoreCase("Upcoming")) {
            String startTime = DateUtils.formatTimeInMillis(quest.getStart_time());
            String endTime = DateUtils.formatTimeInMillis(quest.getEnd_time());
            String s = "From " + startTime + " to " + endTime;
            // An empty formatted end time drops the " to ..." part, leaving only "From" and the
            // start time.
            if (endTime.equalsIgnoreCase("")) {
                s = "From " + startTime;
            }
            String text = "From <font color='#FFFFFF'>" + startTime + "</font> to <font color='#FFFFFF'>" + endTime + "</font>";
            if (endTime.equalsIgnoreCase("")) {
                text = "From <font color='#FFFFFF'>" + startTime + "</font>";
            }

            holder.task_range_time.setText(Html.fromHtml(text));

        } else if (quest.getStatus().equalsIgnoreCase("ONGOING")) {
            String startTime = DateUtils.formatTimeInMillis(quest.getStart_time());
            String endTime = DateUtils.formatTimeInMillis(quest.getEnd_time());
            String s = "From " + startTime + " to " + endTime;
            if (endTime.equalsIgnoreCase("")) {
                s = "From " + startTime;
            }
            SpannableString spannableString = new SpannableString(s);

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            // Colors only the end time white: in "From A to B" the span starts at the index of B
            // and covers B's length. With an empty end time, indexOf returns 0 and the span is
            // zero-length, so nothing is colored.
            int spanStart = s.indexOf(endTime);
            int spanEnd = spanStart + endTime.length();
            spannableString.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.task_range_time.setText(spannableString);
        } else {
            String startTime = DateUtils.formatTimeInMillis(quest.getStart_time());
            String endTime = DateUtils.formatTimeInMillis(quest.getEnd_time());
            String s = "From " + startTime + " to " + endTime;
            if (endTime.equalsIgnoreCase("")) {
                s = "From " + startTime;
            }
            // Other statuses get the plain date range with no coloring.
            holder.task_range_time.setText(s);
        }

        List<RewardSummary> rewards = quest.getRewards();
        // With rewards, a horizontal nested list of reward tags replaces the CB text; a new layout
        // manager and TasksTagsRecyclerViewAdapter are built on every bind.
        if (rewards != null && rewards.size() > 0) {
            holder.cb_tips.setVisibility(View.INVISIBLE);
            holder.tags.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(myCtx);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.tags.setLayoutManager(layoutManager);
            TasksTagsRecyclerViewAdapter adapter = new TasksTagsRecyclerViewAdapter(myCtx, rewards);
            holder.tags.setAdapter(adapter);
        } else {
            // Without rewards only reward_amount is shown, e.g. 50 becomes "50 CB". Both views'
            // visibility is set in each branch because a reused holder may still carry the other
            // state.
            holder.cb_tips.setVisibility(View.VISIBLE);
            holder.tags.setVisibility(View.INVISIBLE);
            holder.cb_tips.setText(quest.getReward_amount() + " CB");
        }

        // Reset to visible before the status branches, since the ENDED branch hides these views
        // and a recycled holder would otherwise keep them hidden.
        holder.end_start_tips.setVisibility(View.VISIBLE);
        holder.end_start_time.setVisibility(View.VISIBLE);

        // Badge colors and the countdown label follow the status; getCountDownTime formats the
        // remaining value that countDown keeps updating.
        if (quest.getStatus().equalsIgnoreCase("SCHEDULED") || quest.getStatus().equalsIgnoreCase("Upcoming")) {
            holder.status.setText(quest.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_corner_e3f1ff_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_1890ff));
            holder.end_start_tips.setText("Start in");
            holder.end_start_time.setText(DateUtils.getCountDownTime(quest.getRemaining()));
        } else if (quest.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.status.setText(quest.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_corner_f0ffe3_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
            holder.end_start_tips.setText("End in");
            holder.end_start_time.setText(DateUtils.getCountDownTime(quest.getRemaining()));

        } else if (quest.getStatus().equalsIgnoreCase("ENDED")) {
            // A start time without an end time means the task never ends
            if (quest.getStart_time() != 0 && quest.getEnd_time() == 0) {
                holder.status.setText("ONGOING");
                holder.status.setBackgroundResource(R.drawable.bg_corner_f0ffe3_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
                holder.end_start_tips.setText("End in");

                // Hidden because there is no end time to count down to.
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            } else {
                holder.status.setText("ENDED");
                holder.status.setBackgroundResource(R.drawable.bg_corner_f5f5f5_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_939393));
                holder.end_start_tips.setText("Ended at");

                // The "Ended at" label is set but hidden, so ended quests show no countdown.
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than at bind time, so it reflects
                    // any moves since binding; the quest is the one captured when the row was
                    // bound.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), quest);
                }
            }
        });
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView status;
        public TextView end_start_tips;
        public TextView end_start_time;
        public RoundedImageView item_icon;
        public TextView item_name;
        public ImageView item_content_iv;
        public TextView item_content_tv;
        public TextView cb_tips;
        public TextView task_range_time;
        public RecyclerView tags;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            end_start_tips = itemView.findViewById(R.id.end_start_tips);
            end_start_time = itemView.findViewById(R.id.end_start_time);
            item_icon = itemView.findViewById(R.id.item_icon);
            item_name = itemView.findViewById(R.id.item_name);
            item_content_iv = itemView.findViewById(R.id.item_content_iv);
            item_content_tv = itemView.findViewById(R.id.item_content_tv);
            cb_tips = itemView.findViewById(R.id.cb_tips);
            task_range_time = itemView.findViewById(R.id.task_range_time);
            tags = itemView.findViewById(R.id.tags);
        }
    }
}
