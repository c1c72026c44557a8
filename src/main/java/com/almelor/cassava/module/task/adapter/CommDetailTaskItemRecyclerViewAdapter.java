/*
 * Fills one quest card per QuestItemBean in task_recyclerview_item, all inside convert. It loads
 * the thumbnail and community logo with Glide and builds a date-range line styled by status. It
 * picks card backgrounds for ended quests and shows either a horizontal reward-tag list or a plain
 * CB amount. It then chooses a reward-method badge and sets the status pill and countdown. The
 * same status string drives several blocks, and later blocks hide views that earlier ones made
 * visible, so the order of the blocks matters.
 */
package com.almelor.cassava.module.task.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.TasksTagsRecyclerViewAdapter;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.bean.RewardSummary;
import com.almelor.cassava.utils.DateUtils;

import java.util.List;

public class CommDetailTaskItemRecyclerViewAdapter extends BaseQuickAdapter<QuestItemBean, BaseViewHolder> {

    public CommDetailTaskItemRecyclerViewAdapter(List<QuestItemBean> data) {
        super(R.layout.task_recyclerview_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuestItemBean bean) {
        //基于context
        ImageView ivIcon = holder.getView(R.id.item_icon);
        Glide.with(getContext()).asDrawable().load(bean.getThumbnail_url()).into(ivIcon);

        holder.setText(R.id.item_name, bean.getName());

        ImageView communityAvatar = holder.getView(R.id.item_content_iv);
        // getCommunity() must be non-null here; its logo and name fill the avatar and the text
        // beside it.
        Glide.with(getContext()).asDrawable().load(bean.getCommunity().getLogo_image_url()).into(communityAvatar);

        holder.setText(R.id.item_content_tv, bean.getCommunity().getName());

        // start and end are reassigned in every branch below; start_date_time holds the plain-text
        // range, which only the ONGOING and fallback branches actually display.
        String start;
        String end;
        String start_date_time = "";

        // Scheduled or upcoming quests render the range as HTML so both dates appear in white;
        // when the formatted end is empty the " to ..." part is dropped, leaving just "From" and
        // the start.
        if (bean.getStatus().equalsIgnoreCase("SCHEDULED") || bean.getStatus().equalsIgnoreCase("Upcoming")) {
            start = DateUtils.formatTimeInMillis(bean.getStart_time());
            end = DateUtils.formatTimeInMillis(bean.getEnd_time());

            start_date_time = "From " + start + " to " + end;
            if (end.equalsIgnoreCase("")) {
                start_date_time = "From " + start;
            }
            holder.setText(R.id.task_range_time, Html.fromHtml("From <font color='#FFFFFF'>" + start + "</font>" + (end.isEmpty() ? "" : " to <font color='#FFFFFF'>" + end + "</font>")));

        } else if (bean.getStatus().equalsIgnoreCase("ONGOING")) {

            start = DateUtils.formatTimeInMillis(bean.getStart_time());
            end = DateUtils.formatTimeInMillis(bean.getEnd_time());

            start_date_time = "From " + start + " to " + end;
            if (end.equalsIgnoreCase("")) {
                start_date_time = "From " + start;
            }

            // 将结束时间部分标为白色
            SpannableString spannableString = new SpannableString(start_date_time);
            int threLen = Color.parseColor("#FFFFFF");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(threLen);
            // For ongoing quests only the end date is tinted white, located by searching the built
            // string. Example: if start formats as "Jan 1" and end as "Jan 9", the text is "From
            // Jan 1 to Jan 9", indexOf gives 5 + 5 + 4 = 14 and the span covers 14 to 19. If end
            // is empty, indexOf("") returns 0 and the span has zero length, so nothing is tinted.
            int threLenStart = start_date_time.indexOf(end);
            int threLenEnd = threLenStart + end.length();
            spannableString.setSpan(colorSpan, threLenStart, threLenEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.task_range_time, spannableString);
        } else {
            // Any other status, ENDED included, gets the range as untinted plain text.
            start = DateUtils.formatTimeInMillis(bean.getStart_time());
            end = DateUtils.formatTimeInMillis(bean.getEnd_time());

            if (end.equalsIgnoreCase("")) {
                start_date_time = "From " + start;
            } else {
                start_date_time = "From " + start + " to " + end;
            }
            holder.setText(R.id.task_range_time, start_date_time);
        }


        // This check ignores case, like the checks below.
        if (bean.getStatus().equalsIgnoreCase("ENDED")) {
            // Ended quests swap all three backgrounds (icon frame, card, divider) for the end
            // variants; the else branch resets all three because a recycled holder may still carry
            // the ended look.
            holder.setBackgroundResource(R.id.item_icon_view, R.mipmap.img_task_icon_end_bg);
            holder.setBackgroundResource(R.id.bg_view, R.mipmap.img_task_item_end_bg);
            holder.setBackgroundResource(R.id.line, R.mipmap.icon_task_line_end);
        } else {
            holder.setBackgroundResource(R.id.bg_view, R.mipmap.img_task_item_bg);
            holder.setBackgroundResource(R.id.item_icon_view, R.mipmap.img_task_icon_bg);
            holder.setBackgroundResource(R.id.line, R.mipmap.icon_task_line);
        }

        List<RewardSummary> tags = bean.getRewards();
        RecyclerView recyclerView = holder.getView(R.id.tags);
        // A non-empty reward list hides cb_tips and shows a horizontal RecyclerView whose layout
        // manager and TasksTagsRecyclerViewAdapter are recreated on every bind; a null or empty
        // list falls back to reward_amount followed by " CB", e.g. 50 gives "50 CB".
        if (tags != null && tags.size() > 0) {
            holder.getView(R.id.cb_tips).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tags).setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            TasksTagsRecyclerViewAdapter tasksTagsAdapter = new TasksTagsRecyclerViewAdapter(getContext(), tags);
            recyclerView.setAdapter(tasksTagsAdapter);
        } else {
            holder.getView(R.id.cb_tips).setVisibility(View.VISIBLE);
            holder.getView(R.id.tags).setVisibility(View.INVISIBLE);
            holder.setText(R.id.cb_tips, bean.getReward_amount() + " CB");
        }

        // Both countdown views are made visible up front because a recycled holder may have hidden
        // them; the ENDED branch and the remaining check further down hide them again where
        // needed.
        holder.getView(R.id.end_start_tips).setVisibility(View.VISIBLE);
        holder.getView(R.id.end_start_time).setVisibility(View.VISIBLE);

        // Badge by reward method. Blank hides all three. "FCFS" shows item_type2_view or
        // item_type_end_view. "LUCKY_DRAW" shows item_type_view tinted by status. Any other value
        // hides all three.
        if (StringUtils.isSpace(bean.getReward_method())) {
            holder.getView(R.id.item_type_view).setVisibility(View.GONE);
            holder.getView(R.id.item_type2_view).setVisibility(View.GONE);
            holder.getView(R.id.item_type_end_view).setVisibility(View.GONE);
        } else if (bean.getReward_method().equals("FCFS")) {
            holder.getView(R.id.item_type_view).setVisibility(View.GONE);
            // Worked cases: start 1000 with end 0 reaches the inner else and shows
            // item_type2_view; start 1000 with end 2000, or start 0 with any end, shows
            // item_type_end_view.
            if (bean.getStatus().equalsIgnoreCase("ENDED")) {
                // 结束才做判断
                if (bean.getStart_time() == 0 || bean.getEnd_time() != 0) {
                    // 没有开始时间 或者 有结束时间 就显示ENDED
                    holder.getView(R.id.item_type_end_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_type2_view).setVisibility(View.GONE);
                } else {
                    // 有开始时间 并且 没有结束时间 显示 ONGOING
                    holder.getView(R.id.item_type2_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_type_end_view).setVisibility(View.GONE);
                }

            } else {
                // 未结束的都显示 ONGOING
                holder.getView(R.id.item_type2_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_type_end_view).setVisibility(View.GONE);
            }

        } else if (bean.getReward_method().equals("LUCKY_DRAW")) {
            holder.getView(R.id.item_type_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_type2_view).setVisibility(View.GONE);
            holder.getView(R.id.item_type_end_view).setVisibility(View.GONE);

            // The lucky-draw badge stays visible for ended quests and only changes its background
            // drawable.
            if (bean.getStatus().equalsIgnoreCase("ENDED")) {
                holder.setBackgroundResource(R.id.item_type_view, R.drawable.bg_939393_corner_12);
            } else {
                holder.setBackgroundResource(R.id.item_type_view, R.drawable.bg_916649_corner_12);
            }

        } else {
            holder.getView(R.id.item_type_view).setVisibility(View.GONE);
            holder.getView(R.id.item_type2_view).setVisibility(View.GONE);
            holder.getView(R.id.item_type_end_view).setVisibility(View.GONE);
        }


        TextView statusTv = holder.getView(R.id.status);
        // Scheduled or upcoming shows the raw status text in blue with "Start in"; ongoing shows
        // it in green with "End in"; both format getRemaining() as the countdown.
        if (bean.getStatus().equalsIgnoreCase("SCHEDULED") || bean.getStatus().equalsIgnoreCase("Upcoming")) {
            statusTv.setText(bean.getStatus());
            statusTv.setBackgroundResource(R.drawable.bg_color_e3f1ff_stroke_1890ff_6);
            statusTv.setTextColor(getContext().getResources().getColor(R.color.color_1890ff));
            holder.setText(R.id.end_start_tips, "Start in");
            holder.setText(R.id.end_start_time, DateUtils.getCountDownTime(bean.getRemaining()));
        } else if (bean.getStatus().equalsIgnoreCase("ONGOING")) {
            statusTv.setText(bean.getStatus());
            statusTv.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
            statusTv.setTextColor(getContext().getResources().getColor(R.color.color_32BE4B));
            holder.setText(R.id.end_start_tips, "End in");
            holder.setText(R.id.end_start_time, DateUtils.getCountDownTime(bean.getRemaining()));
        } else if (bean.getStatus().equalsIgnoreCase("ENDED")) {
            // 结束则需要判断

            if (bean.getStart_time() == 0 || bean.getEnd_time() != 0) {
                // 没有开始时间 或者 有结束时间 就显示ENDED
                statusTv.setText("ENDED");
                statusTv.setBackgroundResource(R.drawable.bg_color_f5f5f5_stroke_939393_6);
                statusTv.setTextColor(getContext().getResources().getColor(R.color.color_939393));
                // "Ended at" is written, but both countdown views are hidden just below, so the
                // label is not seen in this branch.
                holder.setText(R.id.end_start_tips, "Ended at");

                holder.getView(R.id.end_start_tips).setVisibility(View.INVISIBLE);
                holder.getView(R.id.end_start_time).setVisibility(View.INVISIBLE);

            } else {
                // 有开始时间 并且 没有结束时间 显示 ONGOING
                statusTv.setText("ONGOING");
                statusTv.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
                statusTv.setTextColor(getContext().getResources().getColor(R.color.color_32BE4B));
                holder.setText(R.id.end_start_tips, "End in");
                //隐藏
                holder.getView(R.id.end_start_tips).setVisibility(View.INVISIBLE);
                holder.getView(R.id.end_start_time).setVisibility(View.INVISIBLE);
            }

        }

        // Runs last so it overrides every branch above: a remaining value of 0 or below hides the
        // countdown, e.g. an ongoing quest with remaining 0 shows its green pill but no "End in"
        // line.
        if (bean.getRemaining() <= 0) {
            holder.getView(R.id.end_start_tips).setVisibility(View.INVISIBLE);
            holder.getView(R.id.end_start_time).setVisibility(View.INVISIBLE);
        }

    }
}
