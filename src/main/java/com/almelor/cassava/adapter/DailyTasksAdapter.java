/*
 * Binds daily tasks through BaseQuickAdapter using item_daily_task_layout, each row showing an
 * icon loaded with Glide plus a title and subtitle.
 */
package com.almelor.cassava.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.DailyTaskBean;

import java.util.List;

public class DailyTasksAdapter extends BaseQuickAdapter<DailyTaskBean.Daily_tasks, BaseViewHolder> {
    public DailyTasksAdapter(List<DailyTaskBean.Daily_tasks> data) {
        super(R.layout.item_daily_task_layout,data);
        // Registers the get button as a child click view, so its taps reach the adapter's child
        // click listener rather than the row click.
        addChildClickViewIds(R.id.icon_get);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTaskBean.Daily_tasks item) {
        ImageView view = helper.getView(R.id.daily_check_in_icon);
        Glide.with(view).load(item.getIcon_url()).into(view);
        helper.setText(R.id.daily_check_in_title,item.getTitle());
        helper.setText(R.id.daily_check_in_subtitle,item.getSub_title());
        addChildClickViewIds(R.id.icon_get);
    }
}
