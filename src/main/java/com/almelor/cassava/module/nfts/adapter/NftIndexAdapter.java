/*
 * A grid adapter for grouped NFTs: each cell shows its group's first item's image and title, plus
 * how many items the group holds.
 */
package com.almelor.cassava.module.nfts.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.nfts.bean.NFTInfoBean;
import com.almelor.cassava.module.nfts.bean.NftItemBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NftIndexAdapter extends BaseQuickAdapter<NFTInfoBean, BaseViewHolder> {
    public NftIndexAdapter(@Nullable List<NFTInfoBean> data) {
        super(R.layout.item_nft_set_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, NFTInfoBean walletInfoBean) {
        // Needs a non-empty items list; NFTFragment only builds groups holding at least one item,
        // so get(0) finds one there.
        NftItemBean bean=walletInfoBean.getItems().get(0);
        ImageView item_bg = baseViewHolder.getView(R.id.item_bg);
        Glide.with(item_bg.getContext())
                .load(bean.getImage_url())
                .into(item_bg);
        baseViewHolder.setText(R.id.item_title, bean.getTitle());

        // The count is turned into text, e.g. 3 becomes "3", so the CharSequence overload of
        // setText is used rather than the one that takes a string resource id.
        baseViewHolder.setText(R.id.item_num,walletInfoBean.getItems().size()+"");
    }

}
