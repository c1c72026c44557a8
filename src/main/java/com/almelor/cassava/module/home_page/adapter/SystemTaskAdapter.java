/*
 * Binds system task rows with an icon, name, reward text and a completion background and success
 * mark, and logs the completion flag on every bind; it sets no click handling and has no
 * expandable panel.
 */
package com.almelor.cassava.module.home_page.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home_page.modle.SystemTasksItemBean;

import java.util.List;

public class SystemTaskAdapter extends BaseQuickAdapter<SystemTasksItemBean, BaseViewHolder> {
    public SystemTaskAdapter(List<SystemTasksItemBean> data) {
        super(R.layout.item_system_task_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemTasksItemBean itemBean) {
        ImageView imageView = holder.findView(R.id.item_icon);

        Glide.with(imageView)
                .load(itemBean.getIcon())
                .into(imageView);
        holder.setText(R.id.item_title,itemBean.getName());
        holder.setText(R.id.item_get_num,"Get "+itemBean.getReward() +"");
        View itemView = holder.getView(R.id.item_view);
        // Completed rows use the e1f6d0 background and others the f4fbf7 one; both branches set it
        // so a reused holder never keeps the old colour.
        if (itemBean.getCompleted()){
            itemView.setBackgroundResource(R.drawable.bg_color_e1f6d0_16);
        }else {
            itemView.setBackgroundResource(R.drawable.bg_color_f4fbf7_16);
        }
        holder.setVisible(R.id.item_success,itemBean.getCompleted());
        // Logs the completion flag at error level on every bind.
        Log.e("任务是否完成",itemBean.getCompleted()+"");
    }
}
