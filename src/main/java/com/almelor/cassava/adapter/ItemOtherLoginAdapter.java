/*
 * Lists other sign-in methods as a sectioned list. BaseSectionQuickAdapter picks the header layout
 * or the item layout for each ItemLoginMethodBean and calls convertHeader or convert to fill it.
 * Both kinds of row show the method's white icon, loaded with Glide, and a "Sign in with" title.
 * Header rows also show their section text.
 */
package com.almelor.cassava.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.login.bean.ItemLoginMethodBean;

import java.util.List;

public class ItemOtherLoginAdapter extends BaseSectionQuickAdapter<ItemLoginMethodBean, BaseViewHolder> {

    public ItemOtherLoginAdapter(List<ItemLoginMethodBean> data) {
        super(R.layout.item_other_login_header, R.layout.item_other_login_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemLoginMethodBean itemLoginMethodBean) {

        ImageView imgView = (ImageView) baseViewHolder.getView(R.id.item_login_img);
        Glide.with(imgView)
                .load(itemLoginMethodBean.getIcon_white())
                .into(imgView);

        baseViewHolder.setText(R.id.item_title, "Sign in with " + itemLoginMethodBean.getTitle());
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, ItemLoginMethodBean itemLoginMethodBean) {
        // A header row also carries a login method, so after its section text it fills the same
        // icon and title ids as convert. The header layout must therefore hold those views.
        baseViewHolder.setText(R.id.login_other_tips, itemLoginMethodBean.getHeaderTitle());

        ImageView imgView = (ImageView) baseViewHolder.getView(R.id.item_login_img);
        Glide.with(imgView)
                .load(itemLoginMethodBean.getIcon_white())
                .into(imgView);

        baseViewHolder.setText(R.id.item_title, "Sign in with " + itemLoginMethodBean.getTitle());
    }
}
