/*
 * Binds mining pool cards into item_mining_index_layout and chooses each card's look from its
 * status string. convert first fills the fields every card shares: icon, reward, symbol and
 * progress. A switch on Upcoming, Ongoing or Ended then sets visibility, colours and the action
 * button. Each branch sets the visibility of the blocks it uses, so a recycled holder does not
 * carry another status's layout. item_time_view is registered for child clicks, which go to
 * whoever sets the adapter's child-click listener.
 */
package com.almelor.cassava.module.mining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar;

import java.util.List;

public class ItemMiningIndexAdapter extends BaseQuickAdapter<MiningIndexBean.ItemsMiningBean, BaseViewHolder> {

    public ItemMiningIndexAdapter(List<MiningIndexBean.ItemsMiningBean> mList) {
        super(R.layout.item_mining_index_layout, mList);
        addChildClickViewIds(R.id.item_time_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, MiningIndexBean.ItemsMiningBean bean) {
        View endView = holder.getView(R.id.end_view);
        View item_time_view = holder.getView(R.id.item_time_view);
        View item_progress_view = holder.getView(R.id.item_progress_view);
        TextView status = holder.getView(R.id.item_status);
        TextView item_btn = holder.getView(R.id.item_btn);

        ImageView item_assets_img = holder.getView(R.id.item_assets_img);
        // Glide ties the request to the image view, so a load started for an earlier item on this
        // holder is replaced by this one.
        Glide.with(item_assets_img).load(bean.getIcon()).into(item_assets_img);

        // Hidden on every bind so that only an Ended card, which sets it VISIBLE below, shows it
        // on a recycled holder.
        endView.setVisibility(View.INVISIBLE);
        holder.setText(R.id.item_num, FormatUtils.strAddComma(bean.getReward()));
        holder.setText(R.id.item_title, "" + bean.getReward_symbol());

        //设置开始日期到结束日期
        String item_time = DateUtils.formatMrDInMillis(bean.getStart_time())
                + " to " + DateUtils.formatMrDInMillis(bean.getEnd_time());
        //设置进度
        ZHorizontalProgressBar progress_bar = holder.getView(R.id.progress_bar);
        // If progress is blank, progress_title and the bar are cleared so a recycled holder shows
        // no earlier value.
        if (!StringUtils.isSpace(bean.getProgress())) {
            holder.setText(R.id.progress_title, bean.getProgress() + "%");
            int i = 0;
            // A decimal value, e.g. "45.5", is truncated for the bar; a value that is not a number
            // fails the parse and leaves the bar at 0.
            try {
                if (!StringUtils.isSpace(bean.getProgress())) {
                    i = (int) Double.parseDouble(bean.getProgress());
                }
            } catch (Exception e) {
            }
            progress_bar.setProgress(i);
        } else {
            holder.setText(R.id.progress_title, "");
            progress_bar.setProgress(0);
        }

        // The bean's status string picks the branch. Any other value matches no case, so the card
        // keeps the visibility, colours and button text from the holder's previous bind, apart
        // from the fields set above.
        switch (bean.getStatus()) {
            // An Upcoming card shows its date range and a "Hunt Now" button dimmed to alpha 0.6.
            // It hides the progress block with INVISIBLE, so the layout keeps its space.
            case "Upcoming":
                item_time_view.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_time, item_time);
                status.setText(bean.getStatus());
                holder.setTextColorRes(R.id.item_num, R.color.color_32BE4B);
                status.setBackgroundResource(R.drawable.bg_corner_e3f1ff_6);
                status.setTextColor(status.getResources().getColor(R.color.color_1890ff));
                item_btn.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                item_btn.setAlpha(0.6F);
                item_btn.setText("Hunt Now");
                item_btn.setVisibility(View.VISIBLE);
                item_progress_view.setVisibility(View.INVISIBLE);
                break;
            // Ongoing restores full alpha, which an earlier Upcoming bind on the same holder may
            // have set to 0.6, and it is the only status that shows the progress block.
            case "Ongoing":
                item_time_view.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_time, item_time);
                status.setText(bean.getStatus());
                holder.setTextColorRes(R.id.item_num, R.color.color_32BE4B);
                status.setBackgroundResource(R.drawable.bg_corner_f0ffe3_6);
                status.setTextColor(status.getResources().getColor(R.color.color_32BE4B));
                item_btn.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                item_btn.setAlpha(1F);
                item_btn.setVisibility(View.VISIBLE);
                item_progress_view.setVisibility(View.VISIBLE);

                // Ended hides the button, so it keeps an earlier bind's text.
                if (bean.is_joined()) {
                    item_btn.setText("View My Harvest");
                } else {
                    item_btn.setText("Hunt Now");
                }
                break;
            // Ended hides the time block, the progress block and the button, shows endView and
            // greys the reward. It is the only branch that writes the total score and the
            // participant count.
            case "Ended":
                item_time_view.setVisibility(View.INVISIBLE);
                item_progress_view.setVisibility(View.INVISIBLE);
                endView.setVisibility(View.VISIBLE);

                status.setText(bean.getStatus());
                status.setBackgroundResource(R.drawable.bg_corner_f5f5f5_6);
                status.setTextColor(status.getResources().getColor(R.color.color_939393));
                item_btn.setVisibility(View.INVISIBLE);
                holder.setTextColorRes(R.id.item_num, R.color.color_697B7A);

                holder.setText(R.id.item_total_value, FormatUtils.strAddComma("" + bean.getMining_score()));
                holder.setText(R.id.item_participants_value, "" + bean.getParticipants());
                break;
        }
    }
}
