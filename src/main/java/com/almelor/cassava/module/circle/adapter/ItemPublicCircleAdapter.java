/*
 * Binds public circle rows: avatar, popularity, member count, the circle's account id and name,
 * and an apply button that is replaced by an applied marker once isApplied is true.
 */
package com.almelor.cassava.module.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.circle.bean.PublicCircleListBean;

import java.util.List;

public class ItemPublicCircleAdapter extends BaseQuickAdapter<PublicCircleListBean.CommendCircleItemsBean, BaseViewHolder> {
    public ItemPublicCircleAdapter(List<PublicCircleListBean.CommendCircleItemsBean> data) {
        super(R.layout.item_public_circle_view, data);
        addChildClickViewIds(R.id.item_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicCircleListBean.CommendCircleItemsBean item) {

        ImageView imageView = helper.getView(R.id.item_icon);
        Glide.with(imageView).load(item.getAvatar_url()).placeholder(R.mipmap.user_icon).into(imageView);
        // Appending "" turns the number into text. BaseViewHolder also has a setText overload that
        // takes an int as a string resource id, so without it the number would be read as a
        // resource id.
        helper.setText(R.id.item_left_num, item.getPopularity() + "");
        helper.setText(R.id.item_right_num, item.getMember_count() + "");
        helper.setText(R.id.item_id, "Circle:" + item.getAccount_id());
        helper.setText(R.id.item_name, item.getNick_name() + "");

        // The two visibilities are exact opposites, so exactly one of the apply button (the
        // registered child-click view) and the applied marker is shown.
        helper.setVisible(R.id.item_active, !item.isApplied());
        helper.setVisible(R.id.item_active_un, item.isApplied());
    }
}
