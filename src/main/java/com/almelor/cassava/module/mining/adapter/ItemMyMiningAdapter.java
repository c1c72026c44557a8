/*
 * Binds the user's own mining entries into item_my_mining_layout, the same row layout
 * ItemMiningHistoryAdapter uses, but leaves item_check as the layout provides it and registers it
 * for child clicks. convert writes the icon, reward, date range, invested CB and cumulative yield.
 * The yield's unit is the reward symbol, while the invested amount's unit is always the fixed text
 * CB.
 */
package com.almelor.cassava.module.mining.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;

import java.util.List;

public class ItemMyMiningAdapter extends BaseQuickAdapter<MiningIndexBean.ItemsMiningBean, BaseViewHolder> {

    public ItemMyMiningAdapter(List<MiningIndexBean.ItemsMiningBean> data) {
        super(R.layout.item_my_mining_layout, data);
        addChildClickViewIds(R.id.item_check);
    }

    @Override
    protected void convert(BaseViewHolder holder, MiningIndexBean.ItemsMiningBean s) {
        ImageView item_assets_img = holder.getView(R.id.item_assets_img);
        Glide.with(item_assets_img).load(s.getIcon()).into(item_assets_img);
        holder.setText(R.id.item_title, s.getReward_symbol());
        holder.setText(R.id.item_num, FormatUtils.strAddComma(s.getReward()));
        holder.setText(R.id.item_time, DateUtils.formatMrDInMillis(s.getStart_time())
                + " to " + DateUtils.formatMrDInMillis(s.getEnd_time()));

        holder.setText(R.id.item_total_value, "" + s.getInvest_cb());
        holder.setText(R.id.item_total_unit, "CB");
        holder.setText(R.id.item_yield_value, s.getCumulative_yield());
        holder.setText(R.id.item_yield_unit, s.getReward_symbol());
    }
}
