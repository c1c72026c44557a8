/*
 * Binds the wallet options listed under one wallet group row into item_bind_wallet_layout. Each
 * row loads its icon with Glide and then branches on the entry's code. An entry whose code is
 * exactly "Unipass" is shown as a create action; any other entry is shown as a plain option with
 * its own title.
 */
package com.almelor.cassava.module.wallet.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.wallet.model.WalletListBean;

import java.util.List;

public class ItemBindWalletAdapter extends BaseQuickAdapter<WalletListBean.ItemsDTO.WalletItemsDTO, BaseViewHolder> {
    public ItemBindWalletAdapter(List<WalletListBean.ItemsDTO.WalletItemsDTO> dataList) {
        super(R.layout.item_bind_wallet_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletListBean.ItemsDTO.WalletItemsDTO itemLoginMethodBean) {
        ImageView itemIcon = baseViewHolder.getView(R.id.item_wallet_icon);
        ImageView cassavaAddressEdit = baseViewHolder.getView(R.id.cassava_address_edit);
        // The Unipass entry ignores its own title and shows the fixed texts "Create a Wallet" and
        // "Create" with the add-address icon.
        if (itemLoginMethodBean.getCode().equals("Unipass")) {
            Glide.with(itemIcon).load(itemLoginMethodBean.getIcon()).into(itemIcon);
            baseViewHolder.setText(R.id.item_wallet_title, "Create a Wallet");
            baseViewHolder.setText(R.id.item_wallet_connect, "Create");
            cassavaAddressEdit.setImageResource(R.mipmap.icon_add_address);
        } else {
            // Other entries show their own title and the no-address icon; the connect label is not
            // set in this branch.
            Glide.with(itemIcon).load(itemLoginMethodBean.getIcon()).into(itemIcon);
            cassavaAddressEdit.setImageResource(R.mipmap.icon_no_address);
            baseViewHolder.setText(R.id.item_wallet_title, itemLoginMethodBean.getTitle());
        }
    }
}
