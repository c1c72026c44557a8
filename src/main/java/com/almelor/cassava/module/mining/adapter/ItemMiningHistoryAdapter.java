/*
 * Binds a user's mining history rows into item_my_mining_layout with item_check hidden, and shows
 * a one-time tip popup over the first row's participants title. The constructor builds that single
 * popup, wires its timed dismiss and registers item_participants_title for child clicks. convert
 * fills each row and, for position 0, schedules the tip. All rows share the popup. The stored flag
 * invest_history_highlight_tips, set right after the first showing, gates the tip.
 */
package com.almelor.cassava.module.mining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.widget.popup.EasyPopup;

import java.util.List;

public class ItemMiningHistoryAdapter extends BaseQuickAdapter<MiningIndexBean.ItemsMiningBean, BaseViewHolder> {

    private Context mContext;
    EasyPopup participantsTipPopup;

    public ItemMiningHistoryAdapter(List<MiningIndexBean.ItemsMiningBean> data, Context context) {
        super(R.layout.item_my_mining_layout, data);
        this.mContext = context;
        addChildClickViewIds(R.id.item_participants_title);

        // With focus and outside touch disabled, the tip relies on the timed dismiss registered
        // below to close.
        participantsTipPopup = EasyPopup.create()
                .setContentView(mContext, R.layout.mining_history_tips_highlight_view)
                .setOnViewListener((contentView, popup) -> {
                })
                .setFocusAndOutsideEnable(false)
                .apply();

        // The callback receives the popup's and the anchor's sizes once they are known; each time
        // it fires it schedules a dismiss 2000 ms later on the UI thread.
        participantsTipPopup.setOnRealWHAlreadyListener((popup, popWidth, popHeight, anchorWidth, anchorHeight) -> {
            //显示2秒自动消失
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    participantsTipPopup.dismiss();
                }
            }, 2000);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MiningIndexBean.ItemsMiningBean s) {
        TextView item_check = holder.getView(R.id.item_check);
        // The layout is shared with ItemMyMiningAdapter, which uses item_check; here it stays
        // INVISIBLE, so it still holds its space in the row.
        item_check.setVisibility(View.INVISIBLE);
        ImageView item_assets_img = holder.getView(R.id.item_assets_img);
        Glide.with(item_assets_img).load(s.getIcon()).into(item_assets_img);
        holder.setText(R.id.item_title, s.getReward_symbol());
        holder.setText(R.id.item_num, FormatUtils.strAddComma(s.getReward()));
        holder.setText(R.id.item_time, DateUtils.formatMrDInMillis(s.getStart_time())
                + " to " + DateUtils.formatMrDInMillis(s.getEnd_time()));
        holder.setText(R.id.item_total_value, "" + s.getInvest_cb());
        holder.setText(R.id.item_total_unit, "CB");
        holder.setText(R.id.item_yield_value, s.getCumulative_yield());
        holder.setText(R.id.item_yield_unit, s.getReward_symbol());

        TextView item_participants_title = holder.getView(R.id.item_participants_title);
        // Only the row at position 0 schedules the tip, 1500 ms later; every rebind of that row
        // schedules another task, and the flag check inside it keeps the tip from showing again.
        if (getItemPosition(s) == 0) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!KVUtils.INSTANCE.getBoolean("invest_history_highlight_tips")) {
                        if (participantsTipPopup != null) {
                            // Above the title, aligned to its right edge, x offset 20, y offset 15
                            participantsTipPopup.showAtAnchorView(item_participants_title, EasyPopup.Y_ABOVE, EasyPopup.X_ALIGN_RIGHT, 20, 15);
                            // Once this is true, every later task for row 0 skips the popup.
                            KVUtils.INSTANCE.put("invest_history_highlight_tips", true);
                        }
                    }
                }
            }, 1500);
        }
    }

}
