/*
 * Binds invited accounts to referral rows that always show the invite time, reusing the pending
 * list's layout. The row divider is hidden only for the last item, found by comparing the item's
 * position with the data size minus one.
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

public class ValidatedAdapter extends BaseQuickAdapter<InviterAccount, BaseViewHolder> {

    public ValidatedAdapter(List<InviterAccount> data) {
        super(R.layout.referral_recyclerview_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviterAccount bean) {
        ImageView img = helper.getView(R.id.item_icon);
        ImageLoader.loadImage(img.getContext(), bean.getAvatar_url(), img, R.mipmap.user_icon);
        helper.setText(R.id.item_name, bean.getNickname());
        // The shared layout also holds the notified view used by pending rows, so it is hidden on
        // every bind.
        helper.setVisible(R.id.notified, false);
        helper.setText(R.id.item_time, DateUtils.formatInviteTimeInMillis(bean.getInvited_at()));
        if (getItemPosition(bean) == getData().size() - 1) {
            helper.setVisible(R.id.item_line, false);
        } else {
            helper.setVisible(R.id.item_line, true);
        }
    }

}
