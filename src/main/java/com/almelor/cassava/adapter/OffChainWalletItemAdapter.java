/*
 * Binds WalletInfoBean entries to asset rows with the library's quick-adapter base, which calls
 * convert once per row. Each row shows an icon, description, symbol and available balance.
 */
package com.almelor.cassava.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.WalletInfoBean;
import com.almelor.cassava.utils.FormatUtils;

import java.util.List;

public class OffChainWalletItemAdapter extends BaseQuickAdapter<WalletInfoBean, BaseViewHolder> {

    public OffChainWalletItemAdapter(List<WalletInfoBean> data) {
        super(R.layout.item_assets_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInfoBean item) {
        ImageView imageView = helper.getView(R.id.item_assets_img);
        Glide.with(imageView)
                .load(item.getIcon())
                .into(imageView);
        helper.setText(R.id.item_assets_title, item.getDescription());
        helper.setText(R.id.item_assets_subtitle, item.getSymbol());
        // The comma-formatted balance is set first and then overwritten for symbols that contain
        // "USD" (case-sensitive, so "USDT" also matches), which get six-place formatting. The
        // symbol must not be null, or contains throws.
        helper.setText(R.id.item_assets_num, FormatUtils.strAddComma(item.getAvailable_balance()));

        if (item.getSymbol().contains("USD")) {
            helper.setText(R.id.item_assets_num, FormatUtils.nunDecimal(item.getAvailable_balance(), 6));
        }
    }
}
