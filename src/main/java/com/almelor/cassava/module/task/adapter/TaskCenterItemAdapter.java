/*
 * Supplies QuestItemBean rows inflated from task_recyclerview_item to a RecyclerView; convert sets
 * nothing, so each row shows its layout's views exactly as inflated.
 */
package com.almelor.cassava.module.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.QuestItemBean;

import java.util.List;

public class TaskCenterItemAdapter  extends BaseQuickAdapter<QuestItemBean, BaseViewHolder> {

    public TaskCenterItemAdapter(List<QuestItemBean> data) {
        super(R.layout.task_recyclerview_item,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuestItemBean questItemBean) {
    }
}
