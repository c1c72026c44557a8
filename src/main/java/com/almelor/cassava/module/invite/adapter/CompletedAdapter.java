/*
 * Binds each invited account to a row of the ambassador list layout, showing the avatar (with the
 * user icon as the default), the nickname and the formatted invite time. The divider is hidden
 * only on the row whose position equals the last index of the data. With three accounts, rows 0
 * and 1 show it and row 2 does not.
 */
package com.almelor.cassava.module.invite.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.InviterAccount;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.ImageLoader;

import java.util.List;

public class CompletedAdapter extends BaseQuickAdapter<InviterAccount, BaseViewHolder> {

    public CompletedAdapter(List<InviterAccount> data) {
        super(R.layout.ambassador_recyclerview_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviterAccount bean) {
        ImageView img = helper.getView(R.id.item_icon);
        ImageLoader.loadImage(img.getContext(), bean.getAvatar_url(), img, R.mipmap.user_icon);
        helper.setText(R.id.item_name, bean.getNickname());
        helper.setText(R.id.item_time, DateUtils.formatInviteTimeInMillis(bean.getInvited_at()));
        if (getItemPosition(bean) == getData().size() - 1) {
            helper.setVisible(R.id.item_line, false);
        } else {
            helper.setVisible(R.id.item_line, true);
        }
    }

}
