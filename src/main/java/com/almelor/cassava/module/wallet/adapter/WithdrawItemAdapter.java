/*
 * Binds transaction history entries into item_assets_detail_layout rows showing an icon, name,
 * amount change, status and formatted time, and colors the amount by its sign.
 */
package com.almelor.cassava.module.wallet.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.TransactionHistoryItemBean;
import com.almelor.cassava.utils.DateUtils;

import java.util.List;

public class WithdrawItemAdapter extends BaseQuickAdapter<TransactionHistoryItemBean, BaseViewHolder> {


    public WithdrawItemAdapter(List<TransactionHistoryItemBean> dataList) {
        super(R.layout.item_assets_detail_layout, dataList);
        // Registering these ids sends taps on item_tips and item_active to the adapter's child
        // click listener rather than treating them as row taps.
        addChildClickViewIds(R.id.item_tips, R.id.item_active);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, TransactionHistoryItemBean s) {
        ImageView itemIcon = baseViewHolder.getView(R.id.item_assets_detail_icon);
        Glide.with(itemIcon).load(s.getImage_url()).into(itemIcon);


        baseViewHolder.setText(R.id.item_assets_detail_title, s.getName());
        baseViewHolder.setText(R.id.item_assets_detail_subtitle, s.getAmount_change());

        // Any amount text containing '+' counts as incoming: "+10" turns color_32BE4B, while "-5"
        // or "10" turns color_00340F.
        if (s.getAmount_change().contains("+")) {
            baseViewHolder.setTextColorRes(R.id.item_assets_detail_subtitle, R.color.color_32BE4B);
        } else {
            baseViewHolder.setTextColorRes(R.id.item_assets_detail_subtitle, R.color.color_00340F);
        }

        baseViewHolder.setText(R.id.status_value, s.getStatus());
        // DateUtils.formatTimeInMillis turns the entry's unix_time value into the displayed date
        // text.
        baseViewHolder.setText(R.id.date_value, DateUtils.formatTimeInMillis(s.getUnix_time()));
    }
}
