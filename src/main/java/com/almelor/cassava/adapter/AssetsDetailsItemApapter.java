/*
 * Fills each transaction-history row from a TransactionHistoryItemBean: a Glide-loaded icon, the
 * name, the signed amount text, the status and the formatted time. The constructor registers the
 * item_tips and item_active child views so that the BaseQuickAdapter child-click listener receives
 * their clicks.
 */
package com.almelor.cassava.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.TransactionHistoryItemBean;
import com.almelor.cassava.utils.DateUtils;

import java.util.List;

public class AssetsDetailsItemApapter extends BaseQuickAdapter<TransactionHistoryItemBean, BaseViewHolder> {

    public AssetsDetailsItemApapter(List<TransactionHistoryItemBean> data) {
        super(R.layout.item_assets_detail_layout, data);
        addChildClickViewIds(R.id.item_tips,R.id.item_active);

    }


    @Override
    protected void convert(BaseViewHolder holder, TransactionHistoryItemBean itemData) {
        ImageView view = holder.getView(R.id.item_assets_detail_icon);
        Glide.with(view).load(itemData.getImage_url()).into(view);
        holder.setText(R.id.item_assets_detail_title, itemData.getName());
        holder.setText(R.id.item_assets_detail_subtitle, itemData.getAmount_change());
        // An amount such as "+5.00" gets color_32BE4B, while "-5.00" or any text without "+" gets
        // color_00340F. A null amount throws NullPointerException here.
        if (itemData.getAmount_change().contains("+")){
            holder.setTextColorRes(R.id.item_assets_detail_subtitle, R.color.color_32BE4B);
        }else {
            holder.setTextColorRes(R.id.item_assets_detail_subtitle, R.color.color_00340F);
        }
        holder.setText(R.id.status_value, itemData.getStatus());

        holder.setText(R.id.date_value, DateUtils.formatTimeInMillis(itemData.getUnix_time()));
    }




}
