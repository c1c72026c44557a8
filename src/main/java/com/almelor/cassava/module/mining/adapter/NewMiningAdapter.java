/*
 * Binds mining pool cards through BaseRecyclerAdapter, where each item layout holds three
 * alternative sub-views: upcoming_view, going_view and ended_view. The status string decides which
 * one is VISIBLE, and the other two become GONE. convert finds each field with findViewById on the
 * chosen sub-view and fills it. It sets the upcoming and ended click listeners on every bind,
 * replacing any left from an earlier item. Taps on those two sub-views only show a toast; the
 * Ongoing button is the one action passed out, through OnNewMiningListener with the bound
 * position. Distributing shares the ended sub-view with Ended.
 */
package com.almelor.cassava.module.mining.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.widget.adapter.BaseRecyclerAdapter;
import com.almelor.cassava.widget.adapter.BaseRecyclerHolder;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class NewMiningAdapter extends BaseRecyclerAdapter<MiningIndexBean.ItemsMiningBean> {

    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * receives taps; when it is null, button taps do nothing.
     */
    private OnNewMiningListener onNewMiningListener;

    public NewMiningAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public OnNewMiningListener getOnNewMiningListener() {
        return onNewMiningListener;
    }

    public void setOnNewMiningListener(OnNewMiningListener onNewMiningListener) {
        this.onNewMiningListener = onNewMiningListener;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, List<MiningIndexBean.ItemsMiningBean> items, int position) {
        View going_view = holder.getView(R.id.going_view);
        View upcoming_view = holder.getView(R.id.upcoming_view);
        View ended_view = holder.getView(R.id.ended_view);

        // Installed on every bind whatever the status; it only matters while upcoming_view is the
        // visible sub-view, and it just shows a fixed toast.
        upcoming_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("Not started yet, we appreciate your patience.");
            }
        });
        MiningIndexBean.ItemsMiningBean itemsMiningBean = items.get(position);
        // The listener captures this position's bean, and the status read at click time picks the
        // toast: Distributing gets the harvest message, while Ended or any other status gets the
        // stay-tuned one.
        ended_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status = itemsMiningBean.getStatus();

                if (status.equals("Distributing")) {
                    ToastUtils.show("We are working on distributing harvest.");
                } else {
                    ToastUtils.show("Ended, stay tuned for the next rounds!");
                }
            }
        });

        Log.e("---", "" + itemsMiningBean.getStatus());
        switch (itemsMiningBean.getStatus()) {
            case "Upcoming":
                going_view.setVisibility(View.GONE);
                ended_view.setVisibility(View.GONE);
                upcoming_view.setVisibility(View.VISIBLE);

                ImageView assets_img = upcoming_view.findViewById(R.id.item_assets_img);
                Glide.with(assets_img).load(itemsMiningBean.getIcon()).into(assets_img);
                TextView item_num = upcoming_view.findViewById(R.id.item_num);
                TextView item_num_unit = upcoming_view.findViewById(R.id.item_num_unit);
                // A blank reward symbol leaves the unit view with whatever text it already holds,
                // from the layout or from a previous bind on this holder.
                if (!StringUtils.isSpace(itemsMiningBean.getReward_symbol())) {
                    item_num_unit.setText(" " + itemsMiningBean.getReward_symbol());
                }
                item_num.setText(FormatUtils.strAddComma(itemsMiningBean.getReward()));
                TextView item_status = upcoming_view.findViewById(R.id.item_status);
                item_status.setText(itemsMiningBean.getStatus());
                TextView countDownStartTimeView = upcoming_view.findViewById(R.id.ends_in_time);
                // Times are compared in whole seconds. A start_time 90 seconds ahead gives l = 90
                // for DateUtils.getCountDownTime, and a start already passed gives a negative
                // value that is clamped to 0.
                long startTime = System.currentTimeMillis() / 1000;
                long l = itemsMiningBean.getStart_time() - startTime;
                if (l <= 0) {
                    l = 0;
                }
                // Computed once per bind; convert schedules no update, so the shown value changes
                // only when the row is bound again.
                countDownStartTimeView.setText(DateUtils.getCountDownTime(l));
                break;
            case "Ongoing":
                going_view.setVisibility(View.VISIBLE);
                upcoming_view.setVisibility(View.GONE);
                ended_view.setVisibility(View.GONE);

                ImageView assets_img_ = going_view.findViewById(R.id.item_assets_img);
                Glide.with(assets_img_).load(itemsMiningBean.getIcon()).into(assets_img_);
                TextView countDownEndsTimeView = going_view.findViewById(R.id.ends_in_time);
                TextView item_num_ = going_view.findViewById(R.id.item_num);
                TextView item_num_unit_ = going_view.findViewById(R.id.item_num_unit);
                if (!StringUtils.isSpace(itemsMiningBean.getReward_symbol())) {
                    item_num_unit_.setText(" " + itemsMiningBean.getReward_symbol());
                }
                // Counts down to end_time in the same way, with the same clamp to 0 once the end
                // has passed.
                long startTime_ = System.currentTimeMillis() / 1000;
                long l_ = itemsMiningBean.getEnd_time() - startTime_;
                if (l_ <= 0) {
                    l_ = 0;
                }
                countDownEndsTimeView.setText(DateUtils.getCountDownTime(l_));

                TextView item_btn = going_view.findViewById(R.id.item_btn);

                // A joined user sees personal figures: item_num shows their cumulative yield
                // instead of the pool reward, and the harvest and invest rows are shown. If
                // user_info is null, those two texts keep their earlier values.
                if (itemsMiningBean.is_joined()) {
                    TextView invest_value = going_view.findViewById(R.id.invest_value);
                    if (itemsMiningBean.getUser_info() != null) {
                        item_num_.setText(FormatUtils.strAddComma(itemsMiningBean.getUser_info().getCumulative_yield()));
                        invest_value.setText("" + itemsMiningBean.getUser_info().getInvest_cb());
                    }

                    item_btn.setText("View My Harvest");

                    going_view.findViewById(R.id.item_es_harvest).setVisibility(View.VISIBLE);
                    going_view.findViewById(R.id.invest_view).setVisibility(View.VISIBLE);
                } else {
                    item_btn.setText("Hunt Now");
                    item_num_.setText(FormatUtils.strAddComma(itemsMiningBean.getReward()));

                    going_view.findViewById(R.id.item_es_harvest).setVisibility(View.GONE);
                    going_view.findViewById(R.id.invest_view).setVisibility(View.GONE);
                }

                // Passes the position captured at this bind, not the bean, so the receiver gets an
                // index into the list as it was when this row was bound.
                item_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNewMiningListener != null) {
                            onNewMiningListener.onResult(position);
                        }
                    }
                });
                break;
            // Ended and Distributing fall through to one branch, which shows the date range joined
            // with " - " instead of a countdown.
            case "Ended":
            case "Distributing":
                going_view.setVisibility(View.GONE);
                upcoming_view.setVisibility(View.GONE);
                ended_view.setVisibility(View.VISIBLE);
                ImageView assets_img__ = ended_view.findViewById(R.id.item_assets_img);
                Glide.with(assets_img__).load(itemsMiningBean.getIcon()).into(assets_img__);
                TextView item_num__ = ended_view.findViewById(R.id.item_num);
                TextView item_num_unit__ = ended_view.findViewById(R.id.item_num_unit);
                if (!StringUtils.isSpace(itemsMiningBean.getReward_symbol())) {
                    item_num_unit__.setText(" " + itemsMiningBean.getReward_symbol());
                }
                item_num__.setText(FormatUtils.strAddComma(itemsMiningBean.getReward()));

                TextView countDownEndTime= ended_view.findViewById(R.id.ends_in_time);
                countDownEndTime.setText(DateUtils.formatMrDInMillis(itemsMiningBean.getStart_time()) + " - " + DateUtils.formatMrDInMillis(itemsMiningBean.getEnd_time()));

                TextView participants_value = ended_view.findViewById(R.id.participants_value);
                participants_value.setText("" + itemsMiningBean.getParticipants());

                TextView item_status_ = ended_view.findViewById(R.id.item_status);
                item_status_.setText(itemsMiningBean.getStatus());
                // The same status view is restyled on each bind, so both branches set both the
                // background and the text colour; Distributing and Ended differ only here and in
                // the toast.
                if (itemsMiningBean.getStatus().equals("Distributing")) {
                    item_status_.setBackgroundResource(R.drawable.bg_corner_ffefdb_6);
                    item_status_.setTextColor(item_status_.getResources().getColor(R.color.color_FF9715));
                } else {
                    item_status_.setBackgroundResource(R.drawable.bg_corner_f5f5f5_6);
                    item_status_.setTextColor(item_status_.getResources().getColor(R.color.color_939393));
                }
                // The income row appears only for a joined user. Its two numbers come from
                // user_info through strAddComma and stay unchanged when user_info is null.
                if (itemsMiningBean.is_joined()) {
                    ended_view.findViewById(R.id.income_view).setVisibility(View.VISIBLE);
                    TextView item_income_num = ended_view.findViewById(R.id.item_income_num);
                    TextView item_invest_num = ended_view.findViewById(R.id.item_invest_num);
                    TextView item_income_num_unit = ended_view.findViewById(R.id.item_income_num_unit);
                    if (!StringUtils.isSpace(itemsMiningBean.getReward_symbol())) {
                        item_income_num_unit.setText(" " + itemsMiningBean.getReward_symbol());
                    }
                    if (itemsMiningBean.getUser_info() != null) {
                        item_income_num.setText(FormatUtils.strAddComma(itemsMiningBean.getUser_info().getCumulative_yield()));
                        item_invest_num.setText(FormatUtils.strAddComma("" + itemsMiningBean.getUser_info().getInvest_cb()));
                    }
                } else {
                    ended_view.findViewById(R.id.income_view).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Callback for the Ongoing card's button, receiving the adapter position that was bound when
     * the button's click listener was set.
     */
    public interface OnNewMiningListener {
        void onResult(int position);
    }
}
