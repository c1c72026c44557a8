/*
 * Shows the user's tokens in a picker list and marks the row whose position equals selectIndex.
 * Each bind loads the logo with Glide and fills the name and symbol. It also fills the amount, and
 * the value amount prefixed by its value symbol, both passed through FormatUtils.nunDecimal with
 * 6.
 */
package com.almelor.cassava.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.utils.FormatUtils;

import java.util.List;

public class ItemSelectCoinDialogAdapter extends BaseQuickAdapter<TokenItemBean, BaseViewHolder> {

    /**
     * -1 marks no row, since item positions start at 0.
     */
    private int selectIndex = -1;

    public ItemSelectCoinDialogAdapter(List<TokenItemBean> data) {
        super(R.layout.item_tokens_list_layout, data);
    }

    /**
     * Only stores the index. The mark moves when rows are next bound, so the caller must notify
     * the adapter to redraw.
     */
    public void setSelectIndex(int selectIndex){
        this.selectIndex = selectIndex;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, TokenItemBean tokenItemBean) {
        ImageView imgView = (ImageView) baseViewHolder.getView(R.id.item_assets_img);
        Glide.with(imgView.getContext())
                .load(tokenItemBean.getLogo_url())
                .into(imgView);

        View selectView = baseViewHolder.getView(R.id.item_select);
        // convert is not given a position, so getItemPosition looks up this bean's index in the
        // data list to compare with the selection.
        if (selectIndex != getItemPosition(tokenItemBean)) {
            selectView.setVisibility(View.INVISIBLE);
        }else{
            selectView.setVisibility(View.VISIBLE);
        }

        baseViewHolder.setText(R.id.item_assets_title, tokenItemBean.getName());
        baseViewHolder.setText(R.id.item_assets_subtitle, tokenItemBean.getSymbol());
        baseViewHolder.setText(R.id.item_assets_num, FormatUtils.nunDecimal(tokenItemBean.getAmount(), 6));

        String valueAmount = FormatUtils.nunDecimal(tokenItemBean.getValue_amount(), 6);
        baseViewHolder.setText(R.id.item_assets_num_equivalent, tokenItemBean.getValue_symbol() + "" + valueAmount);
    }
}
