/*
 * Binds each token holding to a list row, loading its icon URL with Glide and filling in the name,
 * the symbol, the amount and a dollar equivalent.
 */
package com.almelor.cassava.module.tokens.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.utils.CompuUtils;
import com.almelor.cassava.utils.FormatUtils;

import java.util.List;

public class OnChainTokensAdapter extends BaseQuickAdapter<TokenItemBean, BaseViewHolder> {
    public OnChainTokensAdapter(List<TokenItemBean> data) {
        super(R.layout.item_tokens_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TokenItemBean assetsBean) {
        ImageView assetsImg = baseViewHolder.getView(R.id.item_assets_img);

        Glide.with(assetsImg).load(assetsBean.getIcon_url()).into(assetsImg);
        baseViewHolder.setText(R.id.item_assets_title, assetsBean.getName());
        baseViewHolder.setText(R.id.item_assets_subtitle, assetsBean.getSymbol());
        baseViewHolder.setText(R.id.item_assets_num, FormatUtils.nunDecimal(assetsBean.getAmount(), 6));
        // The dollar value is the amount times the exchange rate, worked out by
        // CompuUtils.multiply on strings; the rate is turned into text by concatenating it with
        // "". The product is then formatted like the amount, with 6 passed as the precision.
        baseViewHolder.setText(R.id.item_assets_num_equivalent, "$" + FormatUtils.nunDecimal(CompuUtils.multiply(assetsBean.getAmount(), assetsBean.getExchange_rate() + "").toString(), 6));
    }
}
