/*
 * Shows a list of quest items in a RecyclerView. Each row gets a status badge, a start or end
 * countdown, reward tags or a CB amount, and badges chosen by reward method. Callers fill the list
 * with setDatas or appendDatas. Calling countDown repeatedly changes the same bean objects in
 * place: it lowers each remaining count and moves items from scheduled to ongoing to ended.
 * onBindViewHolder then redraws every row from those beans. Row clicks go to a single optional
 * listener, along with the row position and bean.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.bean.RewardSummary;
import com.almelor.cassava.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterItemRecyclerViewAdapter extends RecyclerView.Adapter<TaskCenterItemRecyclerViewAdapter.TaskCenterItemRecyclerViewHolder> {

    /**
     * Used for Glide image loads, the per-row tag layout managers and adapters, and colour lookups
     * in onBindViewHolder.
     */
    private Context myCtx;
    /**
     * The adapter owns this list, but it holds the caller's bean references, so countDown changes
     * the same objects the caller passed in.
     */
    private List<QuestItemBean> mDatas;

    public TaskCenterItemRecyclerViewAdapter(Context ctx) {
        myCtx = ctx;
        mDatas = new ArrayList<>();
    }

    public void setDatas(List<QuestItemBean> datas) {
        // A null argument keeps the current rows. An empty list clears them all.
        if (datas == null) return;
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Adds to the end without checking for duplicates, so a bean passed twice is shown twice.
     */
    public void appendDatas(List<QuestItemBean> datas) {
        if (datas == null) return;
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //循环倒计时
    public void countDown() {
        if (mDatas != null && mDatas.size() > 0) {
            for (QuestItemBean questItemBean : mDatas) {
                long once_remaining_time = questItemBean.getRemaining();
                if (once_remaining_time > 1) {
                    questItemBean.setRemaining(once_remaining_time - 1);
                } else {
                    String status = questItemBean.getStatus();
                    if (status.equalsIgnoreCase("SCHEDULED") || status.equalsIgnoreCase("Upcoming")) {
                        // A scheduled item switches to counting down to its end. For example,
                        // end_time 1000 and current time 400 seconds gives remaining 600. If
                        // end_time has already passed, remaining is ≤ 1, so the next call marks
                        // the item ENDED.
                        questItemBean.setRemaining(questItemBean.getEnd_time() - System.currentTimeMillis() / 1000L);
                        questItemBean.setStatus("ONGOING");
                    } else if (status.equalsIgnoreCase("ONGOING")) {
                        // ENDED items and unknown statuses are not changed, and their remaining
                        // stays where it stopped.
                        questItemBean.setStatus("ENDED");
                    }
                }
            }
            // Every tick rebinds every row so all countdown texts refresh, even rows whose state
            // did not change.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Only one listener is kept. While it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, QuestItemBean questItemBean);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public TaskCenterItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_recyclerview_item, parent, false);
        TaskCenterItemRecyclerViewHolder viewHolder = new TaskCenterItemRecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TaskCenterItemRecyclerViewHolder holder, int position) {
        // Declared final so the click handler below keeps the bean that was bound to this row.
        final QuestItemBean questItemBean = mDatas.get(position);
        Glide.with(myCtx).load(questItemBean.getThumbnail_url()).into(holder.item_icon);
        holder.item_name.setText(questItemBean.getName());
        // Community must be non-null, because its name is read without a check.
        holder.item_content_tv.setText(questItemBean.getCommunity().getName());

        List<RewardSummary> rewardSummaries = questItemBean.getRewards();
        // A non-empty rewards list shows a horizontal tag list. Otherwise the row shows the plain
        // reward amount. INVISIBLE keeps the hidden view's space, so the row layout does not shift
        // between the two cases.
        if (rewardSummaries != null && rewardSummaries.size() > 0) {
            holder.cb_tips.setVisibility(View.INVISIBLE);
            holder.tags.setVisibility(View.VISIBLE);

            // The holder is recycled, so it gets a new layout manager and a new tags adapter on
            // every bind rather than keeping a previous row's rewards.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(myCtx);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.tags.setLayoutManager(linearLayoutManager);
            TasksTagsRecyclerViewAdapter tasksTagsRecyclerViewAdapter = new TasksTagsRecyclerViewAdapter(myCtx, rewardSummaries);
            holder.tags.setAdapter(tasksTagsRecyclerViewAdapter);
        } else {
            holder.cb_tips.setVisibility(View.VISIBLE);
            holder.tags.setVisibility(View.INVISIBLE);

            holder.cb_tips.setText(questItemBean.getReward_amount() + " CB");
        }


        // A null or whitespace-only reward method hides all three type badges.
        if (StringUtils.isSpace(questItemBean.getReward_method())) {
            holder.typeView.setVisibility(View.GONE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
        } else if (questItemBean.getReward_method().equals("FCFS")) {
            holder.typeView.setVisibility(View.GONE);
            if (questItemBean.getStatus().equalsIgnoreCase("ENDED")) {
                if (questItemBean.getStart_time() != 0 && questItemBean.getEnd_time() == 0) {
                    holder.type2View.setVisibility(View.VISIBLE);
                    holder.typeEndView.setVisibility(View.GONE);
                } else {
                    holder.typeEndView.setVisibility(View.VISIBLE);
                    holder.type2View.setVisibility(View.GONE);
                }
            } else {
                holder.type2View.setVisibility(View.VISIBLE);
                holder.typeEndView.setVisibility(View.GONE);
            }
        } else if (questItemBean.getReward_method().equals("LUCKY_DRAW")) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);

            // Lucky-draw rows keep their badge visible; only its background changes once the item
            // has ended.
            if (questItemBean.getStatus().equalsIgnoreCase("ENDED")) {

                holder.typeView.setBackgroundResource(R.drawable.bg_939393_corner_12);
            } else {

                holder.typeView.setBackgroundResource(R.drawable.bg_916649_corner_12);
            }
        } else {
            holder.typeView.setVisibility(View.GONE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
        }

        holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_bg);
        holder.icon_bg_view.setBackgroundResource(R.mipmap.img_task_icon_bg);
        holder.line.setBackgroundResource(R.mipmap.icon_task_line);

        // A status outside these four values leaves the status text and countdown views as the
        // previous bind set them.
        if (questItemBean.getStatus().equalsIgnoreCase("SCHEDULED") || questItemBean.getStatus().equalsIgnoreCase("Upcoming")) {
            holder.status.setText(questItemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_e3f1ff_stroke_1890ff_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_1890ff));
            holder.end_start_tips.setText("Start in");
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
            // Shows the value countDown keeps lowering, so the text changes on each tick's rebind.
            holder.end_start_time.setText(DateUtils.getCountDownTime(questItemBean.getRemaining()));
        } else if (questItemBean.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.status.setText(questItemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
            holder.end_start_tips.setText("End in");
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
            holder.end_start_time.setText(DateUtils.getCountDownTime(questItemBean.getRemaining()));
        } else if (questItemBean.getStatus().equalsIgnoreCase("ENDED")) {
            // An ended item with a start time but end_time 0 is labelled ONGOING but shows no
            // countdown. This is the same case that countDown would otherwise have no end time
            // for.
            if (questItemBean.getStart_time() != 0 && questItemBean.getEnd_time() == 0) {
                holder.status.setText("ONGOING");
                holder.status.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
                holder.end_start_tips.setText("End in");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            } else {

                holder.status.setText(questItemBean.getStatus());
                holder.status.setBackgroundResource(R.drawable.bg_color_f5f5f5_stroke_939393_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_939393));
                holder.end_start_tips.setText("Ended at");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);

                holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_end_bg);
                holder.icon_bg_view.setBackgroundResource(R.mipmap.img_task_icon_end_bg);
                holder.line.setBackgroundResource(R.mipmap.icon_task_line_end);
            }
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. getAdapterPosition gives the row's current position rather than the one at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), questItemBean);
                }
            }
        });
    }

    /**
     * Looks up every child view once when a row is inflated, so binding does not repeat the
     * findViewById calls.
     */
    static class TaskCenterItemRecyclerViewHolder extends RecyclerView.ViewHolder {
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
        public View typeView;
        public View type2View;
        public View typeEndView;
        public ImageView bg_view;
        public View icon_bg_view;
        public View line;

        public TaskCenterItemRecyclerViewHolder(View itemView) {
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
            typeView = itemView.findViewById(R.id.item_type_view);
            type2View = itemView.findViewById(R.id.item_type2_view);
            typeEndView = itemView.findViewById(R.id.item_type_end_view);
            bg_view = itemView.findViewById(R.id.bg_view);
            icon_bg_view = itemView.findViewById(R.id.item_icon_view);
            line = itemView.findViewById(R.id.line);
        }
    }
}
