/*
 * Fills one row per RecentRecord of step history with its step count and date. It also shows
 * either the reward text or, when there is none, a reward-state view in its place.
 */
package com.almelor.cassava.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.RecentRecord;

import java.util.List;

public class ItemStepsHistoryAdapter extends BaseQuickAdapter<RecentRecord, BaseViewHolder> {

    public ItemStepsHistoryAdapter(List<RecentRecord> data) {
        super(R.layout.item_steps_history_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecentRecord recentRecord) {
        // Concatenating with "" turns the step count and date into text, whatever their types.
        baseViewHolder.setText(R.id.item_steps_title, "" + recentRecord.getSteps());
        baseViewHolder.setText(R.id.item_steps_time, "" + recentRecord.getDate());

        // TextUtils.isEmpty treats null and "" alike, so both show the state view. Both views are
        // set on every bind because rows are reused.
        if (TextUtils.isEmpty(recentRecord.getReward())) {
            baseViewHolder.setVisible(R.id.item_steps_reward, false);
            baseViewHolder.setVisible(R.id.item_steps_reward_state, true);
        } else {
            baseViewHolder.setVisible(R.id.item_steps_reward, true);
            baseViewHolder.setVisible(R.id.item_steps_reward_state, false);
            baseViewHolder.setText(R.id.item_steps_reward, "" + recentRecord.getReward());
        }
    }
}
