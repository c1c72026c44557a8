/*
 * Shows quest entries with thumbnail, community, rewards, a reward-method badge and a status label
 * with a countdown. The list is filled through setDatas and appendDatas. countDown is called from
 * outside: each call advances every entry's remaining seconds, may move a scheduled quest to
 * ongoing, and then redraws the whole list. onBindViewHolder works out all badges, labels and
 * backgrounds again from the entry's status, reward method and times, so what is shown is only as
 * current as the last countDown or data change.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HomeSearchTasksRecyclerViewAdapter extends RecyclerView.Adapter<HomeSearchTasksRecyclerViewAdapter.HomeTasksRecyclerViewHolder> {

    private Context myCtx;
    private List<QuestItemBean> mDatas;

    public interface OnItemClickListener{
        void onItemClick(int lastedItemPosition,QuestItemBean itemBean);
    }

    public HomeSearchTasksRecyclerViewAdapter(Context activity){
        this.myCtx = activity;
        mDatas = new ArrayList<>();
    }

    public void setDatas(List<QuestItemBean> newDatas){
        // newDatas must not be null, since ArrayList.addAll throws NullPointerException for a null
        // collection.
        this.mDatas.clear();
        this.mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void appendDatas(List<QuestItemBean> newDatas){
        this.mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Advances every entry by one second. remaining is in seconds, because it is recomputed from
     * end_time minus the current epoch seconds.
     */
    public void countDown(){
        if (mDatas != null && mDatas.size() > 0){
            for (QuestItemBean itemBean : mDatas) {
                long remaining = itemBean.getRemaining();
                // Values above 1 simply count down, so 3 becomes 2. At 1 or below, the status
                // decides the next value instead of subtracting to reach 0.
                if (remaining > 1){
                    itemBean.setRemaining(remaining - 1);
                }else {
                    String status = itemBean.getStatus();
                    // A scheduled quest whose start countdown has run out becomes ONGOING and now
                    // counts down to its end. For example, an end_time 1000 seconds after now
                    // gives remaining 1000. If end_time has already passed, remaining comes out
                    // negative.
                    if (status.equalsIgnoreCase("SCHEDULED") || status.equalsIgnoreCase("Upcoming")){
                        long systemTime = System.currentTimeMillis() / 1000;
                        long remaining2 = itemBean.getEnd_time() - systemTime;
                        itemBean.setRemaining(remaining2);
                        itemBean.setStatus("ONGOING");
                    }else if (status.equalsIgnoreCase("ONGOING")){
                        // An ongoing quest is held at 0, and onBindViewHolder shows this by hiding
                        // the End in label and the time. Entries with any other status, such as
                        // ENDED, are left unchanged.
                        itemBean.setRemaining(0);
                    }
                }
            }
            // One full redraw per call, not per-row notifications, even when no entry changed.
            notifyDataSetChanged();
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
    public HomeTasksRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_recyclerview_item, parent, false);
        return new HomeTasksRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTasksRecyclerViewHolder holder, int position) {

        QuestItemBean itemBean = mDatas.get(position);

        Glide.with(myCtx).load(itemBean.getThumbnail_url()).into(holder.item_icon);
        holder.item_name.setText(itemBean.getName());
        Glide.with(myCtx).load(itemBean.getCommunity().getLogo_image_url()).into(holder.item_content_iv);
        holder.item_content_tv.setText(itemBean.getCommunity().getName());

        List<RewardSummary> rewards = itemBean.getRewards();
        // When there are rewards, they appear as a horizontal strip of tags built with a fresh
        // adapter on each bind. Otherwise the strip is hidden and the plain reward amount is shown
        // with a CB suffix, so 50 becomes "50 CB". INVISIBLE keeps the hidden view's space in the
        // layout.
        if (rewards != null && rewards.size() > 0){
            holder.cb_tips.setVisibility(View.INVISIBLE);
            holder.tags.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(myCtx);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.tags.setLayoutManager(layoutManager);
            TasksTagsRecyclerViewAdapter adapter = new TasksTagsRecyclerViewAdapter(myCtx, rewards);

            holder.tags.setAdapter(adapter);
        }else {
            holder.cb_tips.setVisibility(View.VISIBLE);
            holder.tags.setVisibility(View.INVISIBLE);
            holder.cb_tips.setText(itemBean.getReward_amount() + " CB");
        }

        // isSpace is true for a null, empty or whitespace-only value, so an entry without a reward
        // method shows none of the three badges.
        if (StringUtils.isSpace(itemBean.getReward_method())){
            holder.typeView.setVisibility(View.GONE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
        }else if (itemBean.getReward_method().equals("FCFS")) {
            holder.typeView.setVisibility(View.GONE);
            if (!itemBean.getStatus().equalsIgnoreCase("ENDED")){
                holder.type2View.setVisibility(View.VISIBLE);
                holder.typeEndView.setVisibility(View.GONE);

            }else{
                // An ended quest with a start time but no end time still shows as FCFS
                if (itemBean.getStart_time() != 0 && itemBean.getEnd_time() == 0){
                    holder.type2View.setVisibility(View.VISIBLE);
                    holder.typeEndView.setVisibility(View.GONE);
                }else {
                    holder.typeEndView.setVisibility(View.VISIBLE);
                    holder.type2View.setVisibility(View.GONE);
                }
            }
        } else if (itemBean.getReward_method().equals("LUCKY_DRAW")) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
            // A lucky-draw quest always shows its badge, and only the background tells ended from
            // not ended.
            if (itemBean.getStatus().equalsIgnoreCase("ENDED")) {
                holder.typeView.setBackgroundResource(R.drawable.bg_939393_corner_12);
            } else {
                holder.typeView.setBackgroundResource(R.drawable.bg_916649_corner_12);
            }
        } else {
            // An unrecognised reward method hides all badges, the same as a blank one.
            holder.typeView.setVisibility(View.GONE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
        }
        // Reset before the status checks because only the ended branch swaps in the ended
        // background, and a recycled holder could otherwise keep it.
        holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_bg);
        // Status is matched case-insensitively, and the text is shown exactly as received. Both
        // Upcoming and SCHEDULED show a Start in countdown from remaining.
        if (itemBean.getStatus().equalsIgnoreCase("SCHEDULED") || itemBean.getStatus().equalsIgnoreCase("Upcoming")) {
            holder.status.setText(itemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_e3f1ff_stroke_1890ff_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_1890ff));

            holder.end_start_tips.setText("Start in");
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
            holder.end_start_time.setText(DateUtils.getCountDownTime(itemBean.getRemaining()));
        } else if (itemBean.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.status.setText(itemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));

            holder.end_start_tips.setText("End in");
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
            // A remaining of zero or less, as countDown sets once an ongoing quest runs out, hides
            // the label and the time with INVISIBLE rather than showing a zero countdown.
            if (itemBean.getRemaining() <= 0) {
                holder.end_start_tips.setText("End in");
                holder.end_start_tips.setVisibility(View.INVISIBLE);

                holder.end_start_time.setVisibility(View.INVISIBLE);
            } else {
                holder.end_start_time.setText(DateUtils.getCountDownTime(itemBean.getRemaining()));
            }
        } else if (itemBean.getStatus().equalsIgnoreCase("ENDED")) {
            // Same start-but-no-end rule as the FCFS badge: such an ENDED entry is shown as
            // ONGOING, with no countdown because there is no end time to count to.
            if (itemBean.getStart_time() != 0 && itemBean.getEnd_time() == 0){//显示ongoing
                holder.status.setText("ONGOING");
                holder.status.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));

                holder.end_start_tips.setText("End in");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            }else {
                holder.status.setText("ENDED");
                holder.status.setBackgroundResource(R.drawable.bg_color_f5f5f5_stroke_939393_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_939393));

                // The Ended at text is set but stays invisible along with the time, and the row
                // switches to the ended background.
                holder.end_start_tips.setText("Ended at");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);

                holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_end_bg);
            }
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
    }

    static class HomeTasksRecyclerViewHolder extends  RecyclerView.ViewHolder{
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

        public View typeView;//随机抽奖
        public View type2View;//先到先得
        public View typeEndView;//已结束
        public ImageView bg_view;//背景

        public HomeTasksRecyclerViewHolder(@NonNull View itemView) {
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
        }
    }

}
