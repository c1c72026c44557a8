/*
 * Binds social mining task rows: the icon, name and reward, a Weekly label for weekly periods, a
 * collapsible button panel, and progress shown as text and as a bar against the quota. A row gets
 * the completed background and success mark when its completed count reaches the quota. Each bind
 * collapses the panel because holders are reused.
 */
package com.almelor.cassava.module.home_page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home_page.modle.SocialMiningTasksItemBean;
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar;

import java.util.List;

public class SocialMiningTasksAdapter extends BaseQuickAdapter<SocialMiningTasksItemBean, BaseViewHolder> {

    public SocialMiningTasksAdapter(List<SocialMiningTasksItemBean> data) {
        super(R.layout.item_socia_mining_task_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SocialMiningTasksItemBean itemBean) {

        ImageView imageView = holder.findView(R.id.item_icon);
        Glide.with(imageView)
                .load(itemBean.getIcon())
                .into(imageView);
        holder.setText(R.id.item_title,itemBean.getName());
        holder.setText(R.id.item_get_num,"Get "+itemBean.getReward() +"");
        // getPeriod() must be non-null. Only a period containing WEEKLY changes the label; other
        // periods leave it untouched.
        if (itemBean.getPeriod().contains("WEEKLY")){
            holder.setText(R.id.item_progress_daily,"Weekly");
        }
        View btnView = holder.getView(R.id.item_btn_view);
        ImageView btnImg = holder.getView(R.id.item_arrow);
        // Collapsing here resets any expanded state a reused holder carried over.
        btnView.setVisibility(View.GONE);
        btnImg.setImageResource(R.mipmap.arrow_down);
        btnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnView.getVisibility() == View.VISIBLE) {
                    btnImg.setImageResource(R.mipmap.arrow_down);
                    btnView.setVisibility(View.GONE);
                }else {
                    btnImg.setImageResource(R.mipmap.arrow_up);
                    btnView.setVisibility(View.VISIBLE);
                }
            }
        });


        // With 3 completed out of a quota of 5, the row shows "3/5" and the bar's max is set to 5
        // before its progress is set to 3.
        holder.setText(R.id.item_progress_num,itemBean.getCompleted_count() + "/" + itemBean.getQuota());
        ZHorizontalProgressBar progress = holder.getView(R.id.progress_bar);
        progress.setMax(itemBean.getQuota());
        progress.setProgress(itemBean.getCompleted_count());

        View itemView = holder.getView(R.id.item_view);
        // Only exact equality counts as done: 5 of 5 is completed, while a count above the quota
        // gets the unfinished styling.
        if (itemBean.getCompleted_count() == itemBean.getQuota()){
            itemView.setBackgroundResource(R.drawable.bg_color_e1f6d0_16);
            holder.setVisible(R.id.item_success,true);
            holder.setVisible(R.id.item_arrow,false);
        }else {
            itemView.setBackgroundResource(R.drawable.bg_color_f4fbf7_16);
            holder.setVisible(R.id.item_success,false);
            holder.setVisible(R.id.item_arrow,true);
        }

    }
}
