/*
 * Binds applicant rows for ManageFriendsActivity: avatar, nickname and activity percentage, plus
 * either an accept button or a status label chosen from the applicant's status string.
 */
package com.almelor.cassava.module.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.circle.bean.ApplicantsListBean;
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar;

import java.util.List;

public class ItemApplicantsAdapter extends BaseQuickAdapter<ApplicantsListBean.ApplicantsCircleBean, BaseViewHolder> {
    public ItemApplicantsAdapter(List<ApplicantsListBean.ApplicantsCircleBean> data) {
        super(R.layout.item_appliants_circle_view, data);
        // item_active is the accept button. It is the only view whose clicks reach the activity's
        // child-click listener.
        addChildClickViewIds(R.id.item_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicantsListBean.ApplicantsCircleBean item) {

        ImageView imageView = helper.getView(R.id.item_icon);
        Glide.with(imageView).load(item.getAvatar_url()).placeholder(R.mipmap.user_icon).into(imageView);
        helper.setText(R.id.item_title, item.getNick_name());

        ZHorizontalProgressBar zHorizontalProgressBar = helper.getView(R.id.progress_bar);
        zHorizontalProgressBar.setProgress(item.getActive_percent());
        // The same percentage drives both the bar and the label, so 40 draws a 40 bar and the text
        // "40%".
        helper.setText(R.id.item_num, item.getActive_percent() + "%");

        // The matching is substring based. A status containing "APPLYING" shows the button.
        // Otherwise the label reads "Added" if the status contains "MEMBERS" and "Expired" for
        // anything else. Both views are set in every branch, because recycled holders would
        // otherwise keep the previous row's state.
        if (item.getStatus().contains("APPLYING")) {
            helper.setVisible(R.id.item_active, true);
            helper.setVisible(R.id.item_active_un, false);
        } else {
            helper.setVisible(R.id.item_active, false);
            helper.setVisible(R.id.item_active_un, true);
            if (item.getStatus().contains("MEMBERS")) {
                helper.setText(R.id.item_active_un, "Added");
            } else {
                helper.setText(R.id.item_active_un, "Expired");
            }
        }
    }
}
