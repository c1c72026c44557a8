/*
 * Binds each wallet entry to a currency-picker row: its icon image, its symbol as the title, and a
 * selection mark shown from the entry's isSelected flag.
 */
package com.almelor.cassava.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.WalletInfoBean;

import java.util.List;

public class DialogSelectCurrencyAdapter extends BaseQuickAdapter<WalletInfoBean, BaseViewHolder> {
    public DialogSelectCurrencyAdapter(List<WalletInfoBean> data) {
        super(R.layout.item_select_currency_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletInfoBean assetsBean) {
        ImageView icon = baseViewHolder.getView(R.id.dialog_item_icon);

        // Glide cancels any earlier load into this ImageView, so a recycled row shows only the new
        // entry's icon.
        Glide.with(icon)
                .load(assetsBean.getIcon())
                .into(icon);

        baseViewHolder.setText(R.id.dialog_item_title, assetsBean.getSymbol());
        baseViewHolder.setVisible(R.id.dialog_item_selected, assetsBean.isSelected());
    }

}
