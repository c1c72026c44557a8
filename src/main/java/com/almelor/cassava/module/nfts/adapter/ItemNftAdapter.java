/*
 * A grid adapter that shows a single NFT item's image and title, with item_nft_layout as the cell
 * layout.
 */
package com.almelor.cassava.module.nfts.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.nfts.bean.NftItemBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ItemNftAdapter extends BaseQuickAdapter<NftItemBean, BaseViewHolder> {
    public ItemNftAdapter(@Nullable List<NftItemBean> data) {
        super(R.layout.item_nft_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, NftItemBean walletInfoBean) {

        ImageView item_bg = baseViewHolder.getView(R.id.item_bg);
        // Glide is bound to the image view's context and loads getImage_url() into item_bg for
        // each cell as it is bound.
        Glide.with(item_bg.getContext())
                .load(walletInfoBean.getImage_url())
                .into(item_bg);
        // The title text goes straight to item_title with no null default applied here.
        baseViewHolder.setText(R.id.item_title, walletInfoBean.getTitle());

    }

}
