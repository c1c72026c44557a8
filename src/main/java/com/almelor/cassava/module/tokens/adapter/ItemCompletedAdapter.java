/*
 * Binds one completed token transfer to a list row, setting an icon, a From/To label, the
 * counterpart address, the amount with its symbol, and a formatted time. The row's type string
 * picks the branch, so the icon, the label and which address is shown all follow from that single
 * check.
 */
package com.almelor.cassava.module.tokens.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.tokens.bean.TokenTransferItemBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;

import java.util.List;

public class ItemCompletedAdapter extends BaseQuickAdapter<TokenTransferItemBean, BaseViewHolder> {

    public ItemCompletedAdapter(List<TokenTransferItemBean> data) {
        super(R.layout.item_completed_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TokenTransferItemBean s) {
        ImageView imageView = baseViewHolder.getView(R.id.item_assets_img);
        TextView title = baseViewHolder.getView(R.id.item_completed_title);
        TextView subTitle = baseViewHolder.getView(R.id.item_completed_subtitle);
        TextView dateTime = baseViewHolder.getView(R.id.item_completed_time);
        TextView ft = baseViewHolder.getView(R.id.item_completed_direction);

        TextView address = baseViewHolder.getView(R.id.item_completed_address);

        // Only the exact string "Receive" takes this branch; any other type is drawn as a send and
        // shows the recipient address.
        if (s.getType().equals("Receive")) {
            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.mipmap.icon_completed_receive));
            ft.setText("From");
            String f_addr = s.getFrom_addr();
            // Addresses over 9 characters become the first 4 + "...." + the last 5, so the
            // 12-character "0x1234567890" shows as "0x12....67890". Empty or shorter addresses are
            // shown as they are.
            if (!TextUtils.isEmpty(f_addr) && f_addr.length() > 9) {
                f_addr = s.getFrom_addr().substring(0, 4) + "...." + s.getFrom_addr().substring(s.getFrom_addr().length() - 5, s.getFrom_addr().length());
            }
            address.setText(f_addr);
        } else {
            imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.mipmap.icon_completed_send));
            ft.setText("To");

            String t_addr = s.getTo_addr();
            if (!TextUtils.isEmpty(t_addr) && t_addr.length() > 9) {
                t_addr = s.getTo_addr().substring(0, 4) + "...." + s.getTo_addr().substring(s.getTo_addr().length() - 5, s.getTo_addr().length());
            }
            address.setText(t_addr);
        }
        // The raw type string is also the row title, so it reads "Receive" or whatever other type
        // the item carries.
        title.setText(s.getType());
        subTitle.setText(FormatUtils.strAddComma(s.getAmount()) + " " + s.getSymbol());
        // The stored unix time goes straight to DateUtils.formatTimeInMillis, which takes the
        // value as milliseconds.
        dateTime.setText(DateUtils.formatTimeInMillis(s.getUnix_time()));
    }
}
