/*
 * Binds each OATItemBean to an item_nft_layout row: Glide loads its image URL into item_bg and its
 * title goes into item_title.
 */
package com.almelor.cassava.module.oats.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.nfts.bean.OATItemBean;

import java.util.List;

public class OatsItemAdapter extends BaseQuickAdapter<OATItemBean, BaseViewHolder> {

   public OatsItemAdapter(List<OATItemBean> data) {
        super(R.layout.item_nft_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OATItemBean bean) {
        ImageView ivIcon = holder.getView(R.id.item_bg);
        //基于context
        Glide.with(ivIcon.getContext()).load(bean.getImage_url()).into(ivIcon);
        // The title is set on every bind, so a recycled row never keeps the previous item's title.
        holder.setText(R.id.item_title, bean.getTitle());
    }
}
