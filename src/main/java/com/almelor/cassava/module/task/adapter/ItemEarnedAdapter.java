/*
 * Binds each Reward to an item_earned_view row: Glide loads getIcon() into earned21_img,
 * getCurrency() goes to explore_sub21_title and getAmount() to explore21_title. The adapter keeps
 * no fields of its own beyond the list handed to its constructor.
 */
package com.almelor.cassava.module.task.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;

import java.util.List;

public class ItemEarnedAdapter extends BaseQuickAdapter<Reward, BaseViewHolder> {

    public ItemEarnedAdapter(List<Reward> data) {
        super(R.layout.item_earned_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Reward bean) {
        ImageView image = holder.getView(R.id.earned21_img);
        Glide.with(image ).load(bean.getIcon()).into(image);
        holder.setText(R.id.explore_sub21_title, bean.getCurrency());
        holder.setText(R.id.explore21_title, bean.getAmount());
    }
}
