/*
 * Binds each network entry of a selection dialog into item_select_currency_layout, showing its
 * icon, its name and a selected mark.
 */
package com.almelor.cassava.module.wallet.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.wallet.model.NetworkListBean;

import java.util.List;

public class DialogSelectNetworkAdapter extends BaseQuickAdapter<NetworkListBean.NetworkItemsDTO, BaseViewHolder> {
    public DialogSelectNetworkAdapter(List<NetworkListBean.NetworkItemsDTO> assetsBeanList) {
        super(R.layout.item_select_currency_layout, assetsBeanList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NetworkListBean.NetworkItemsDTO assetsBean) {
        ImageView mImageView = baseViewHolder.getView(R.id.dialog_item_icon);
        // Glide loads the icon URL into the row's image view and crops it to a circle.
        Glide.with(mImageView).load(assetsBean.getIcon_url()).circleCrop().into(mImageView);
        baseViewHolder.setText(R.id.dialog_item_title, assetsBean.getName());
        // The mark follows isSelected on every bind, so changing which entry is selected and
        // refreshing the adapter moves the mark.
        baseViewHolder.setVisible(R.id.dialog_item_selected, assetsBean.isSelected());
    }

}
