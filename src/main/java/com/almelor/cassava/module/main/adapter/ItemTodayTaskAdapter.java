/*
 * Binds daily task items into rows that show the name, a progress count, a progress bar, and
 * either an action button or a completed mark.
 */
package com.almelor.cassava.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.main.bean.NewDailyTaskBean;
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar;

import java.util.List;

public class ItemTodayTaskAdapter extends BaseQuickAdapter<NewDailyTaskBean.TaskItem, BaseViewHolder> {
    public ItemTodayTaskAdapter(List<NewDailyTaskBean.TaskItem> data) {
        super(R.layout.item_dialog_today_task, data);
        // Registers the button so its clicks are reported through the adapter's child click
        // listener.
        addChildClickViewIds(R.id.item_dialog_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewDailyTaskBean.TaskItem item) {
        holder.setText(R.id.item_title,item.getName());
        holder.setText(R.id.item_dialog_btn,item.getBtn_text());
        // The button and the mark are exclusive. For example, progress 3 of target 5 shows 3/5,
        // with the bar at 3 of max 5 and the button visible until completed.
        holder.setVisible(R.id.item_dialog_btn,!item.isCompleted());
        holder.setVisible(R.id.item_dialog_select,item.isCompleted());
        holder.setText(R.id.item_dialog_index,item.getTask_progress() + "/" + item.getTask_target());
        ZHorizontalProgressBar progressBar = holder.getView(R.id.progress_bar);
        progressBar.setMax(item.getTask_target());
        progressBar.setProgress(item.getTask_progress());
    }
}
