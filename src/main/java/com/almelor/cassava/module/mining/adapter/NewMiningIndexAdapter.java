/*
 * Shows mining rounds in a list, one row per round, and picks one of three panels for each row
 * from its status string: upcoming, ongoing, or ended (which also covers distributing). convert
 * fills the chosen panel from the bean and sets the other two to GONE. countDown works separately:
 * it recomputes each bean's remaining seconds and rewrites the countdown text only on rows whose
 * views are currently bound. All times are Unix seconds, compared against
 * System.currentTimeMillis() / 1000. Taps on item_btn go to the owner's child-click listener,
 * while taps on the upcoming and ended panels are handled here with toasts.
 */
package com.almelor.cassava.module.mining.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class NewMiningIndexAdapter extends BaseQuickAdapter<MiningIndexBean.ItemsMiningBean, BaseViewHolder> {
    public NewMiningIndexAdapter(List<MiningIndexBean.ItemsMiningBean> data) {
        super(R.layout.item_new_mining_index, data);
        // Registering item_btn here lets the owner's child-click listener receive taps on it,
        // together with the row's position.
        addChildClickViewIds(R.id.item_btn);
    }

    /**
     * Updates every bean and only the visible Upcoming or Ongoing rows; rows that are off screen
     * pick up fresh values the next time convert binds them.
     */
    public void countDown() {
        if (this.getData() != null && this.getData().size() > 0) {
            Log.e("----", "--------" + this.getData().size());
            for (int i = 0; i < this.getData().size(); i++) {
                MiningIndexBean.ItemsMiningBean miningIndexBean = this.getData().get(i);
                // The remaining time is stored even for ended rounds and may be negative. For
                // example, end_time 1,700,000,060 with the current time 1,700,000,000 stores 60;
                // one minute later it stores 0, and after that it goes negative.
                long second = (miningIndexBean.getEnd_time() - System.currentTimeMillis() / 1000);
                miningIndexBean.setRemaining(second);
                String status = miningIndexBean.getStatus();

                // Distributing and Ended rows show a fixed date range instead of a countdown, so
                // they are skipped.
                if (status.equals("Upcoming") || status.equals("Ongoing")) {
                    Log.e("----", "--------" + second);
                    boolean upcoming = status.equals("Upcoming");
                    // Adapter positions include header views, so data index i sits at
                    // getHeaderLayoutCount() + i. With one header, item 0 is looked up at position
                    // 1.
                    View viewByPosition = this.getViewByPosition(getHeaderLayoutCount() + i, upcoming ? R.id.upcoming_view : R.id.going_view);
                    // items that are not on screen have no bound view
                    if (viewByPosition == null) {
                        continue;
                    }
                    // ends_in_time exists in every panel, so it is looked up inside the visible panel.
                    TextView view = viewByPosition.findViewById(R.id.ends_in_time);
                    Log.e("----", "--------" + viewByPosition);
                    // An upcoming row counts down to start_time and an ongoing row to end_time.
                    // Math.max clamps an overdue value such as -5 to 0, so the text never shows a
                    // negative time.
                    long shown = upcoming ? miningIndexBean.getStart_time() - System.currentTimeMillis() / 1000 : second;
                    view.setText(DateUtils.getCountDownTime(Math.max(0, shown)));
                }

            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MiningIndexBean.ItemsMiningBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
    }

    /**
     * Click listeners are attached on every bind, so a recycled holder always captures the bean it
     * is currently showing. A status other than the four in the switch matches no case, and the
     * holder's panels stay as they were.
     */
    @Override
    protected void convert(BaseViewHolder helper, MiningIndexBean.ItemsMiningBean bean) {
        View goingView = helper.getView(R.id.going_view);
        View upcomingView = helper.getView(R.id.upcoming_view);
        View endedView = helper.getView(R.id.ended_view);
        upcomingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("Not started yet, we appreciate your patience.");
            }
        });
        // The status is read when the tap happens, so a bean whose status was changed to
        // Distributing after binding gets the distributing message.
        endedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getStatus().equals("Distributing")) {
                    ToastUtils.show("We are working on distributing harvest.");
                } else {
                    ToastUtils.show("Ended, stay tuned for the next rounds!");
                }

            }
        });

        switch (bean.getStatus()) {
            case "Upcoming": {
                goingView.setVisibility(View.GONE);
                endedView.setVisibility(View.GONE);
                upcomingView.setVisibility(View.VISIBLE);
                ImageView assetImg = upcomingView.findViewById(R.id.item_assets_img);
                Glide.with(assetImg).load(bean.getIcon()).into(assetImg);
                TextView numTv = upcomingView.findViewById(R.id.item_num);
                TextView symbolTv = upcomingView.findViewById(R.id.item_num_unit);
                // isSpace is true for null or whitespace-only text. The getter returns "" for
                // null, so an empty symbol leaves the unit view's current text in place.
                if (!StringUtils.isSpace(bean.getReward_symbol())) {
                    symbolTv.setText(" " + bean.getReward_symbol());
                }
                numTv.setText(FormatUtils.strAddComma(bean.getReward()));
                TextView item_status_tv = upcomingView.findViewById(R.id.item_status);
                item_status_tv.setText(bean.getStatus());
                TextView ends_in_time_tv = upcomingView.findViewById(R.id.ends_in_time);

                long currentTimeSec = System.currentTimeMillis() / 1000;
                // Seconds until the round starts, clamped to 0 once start_time has passed, the
                // same way countDown clamps it.
                long second = (bean.getStart_time() - currentTimeSec);

                if (second < 0) {
                    second = 0;
                }

                Log.e("noti", "=======" + bean.getStatus());
                ends_in_time_tv.setText(DateUtils.getCountDownTime(second));
                break;
            }
            case "Ongoing": {
                goingView.setVisibility(View.VISIBLE);
                upcomingView.setVisibility(View.GONE);
                endedView.setVisibility(View.GONE);
                ImageView assetImg = goingView.findViewById(R.id.item_assets_img);
                Glide.with(assetImg).load(bean.getIcon()).into(assetImg);

                TextView ends_in_text_tv = goingView.findViewById(R.id.ends_in_time);
                TextView numTv = goingView.findViewById(R.id.item_num);
                TextView symbolTv = goingView.findViewById(R.id.item_num_unit);
                if (!StringUtils.isSpace(bean.getReward_symbol())) {
                    symbolTv.setText(" " + bean.getReward_symbol());
                }
                long currentTimeSec = System.currentTimeMillis() / 1000;
                // Seconds until the round ends, using the same clock reading as the close-time
                // check below so the two agree.
                long second = bean.getEnd_time() - currentTimeSec;
                if (second < 0) {
                    second = 0;
                }

                ends_in_text_tv.setText(DateUtils.getCountDownTime(second));

                Log.e("noti", "=======" + bean.getStatus());

                TextView item_btn_tv = goingView.findViewById(R.id.item_btn);
                TextView item_btn_time = goingView.findViewById(R.id.item_btn_time);
                View item_btn_2 = goingView.findViewById(R.id.btn_view);
                ImageView icon_add = goingView.findViewById(R.id.icon_add);
                // close_time decides which controls are shown. Before it, the join or add button
                // and its timer are visible; after it, a joined user sees item_btn_2 and anyone
                // else sees the button with btn_view hidden.
                boolean isAdd = bean.getClose_time() > currentTimeSec;

                Log.e("isAdd", "====" + isAdd);

                //未到截止时间
                if (isAdd) {
                    helper.setVisible(R.id.item_btn_2, false);
                    helper.setVisible(R.id.item_btn_time, true);
                    helper.setVisible(R.id.icon_add, true);
                    helper.setVisible(R.id.item_btn, true);
                    item_btn_2.setVisibility(View.VISIBLE);

                    // A joined user's item_num shows their own cumulative yield instead of the
                    // round reward. If user_info is null, item_num and invest_value keep the text
                    // they already had.
                    if (bean.is_joined()) {
                        TextView invest_value = goingView.findViewById(R.id.invest_value);
                        if (bean.getUser_info() != null) {
                            numTv.setText(FormatUtils.strAddComma(bean.getUser_info().getCumulative_yield()));
                            invest_value.setText(bean.getUser_info().getInvest_cb() + "");
                        }
                        item_btn_tv.setText("My Harvest");
                        icon_add.setImageResource(R.mipmap.icon_flash_add);
                        goingView.findViewById(R.id.item_es_harvest).setVisibility(View.VISIBLE);
                        goingView.findViewById(R.id.invest_view).setVisibility(View.VISIBLE);
                    } else {
                        item_btn_tv.setText("Hunt Now");
                        icon_add.setImageResource(R.mipmap.icon_flash_join);
                        numTv.setText(FormatUtils.strAddComma(bean.getReward()));
                        goingView.findViewById(R.id.item_es_harvest).setVisibility(View.GONE);
                        goingView.findViewById(R.id.invest_view).setVisibility(View.GONE);
                    }

                    // Time left until close_time. For example, 3725 seconds is 1 hour, 2 minutes
                    // and 5 seconds.
                    item_btn_time.setText(DateUtils.formatSecondsToHHMMSS(bean.getClose_time() - currentTimeSec));
                } else if (bean.is_joined()) {
                    helper.setVisible(R.id.item_btn_2, true);
                    helper.setVisible(R.id.item_btn_time, false);
                    helper.setVisible(R.id.icon_add, false);
                    helper.setVisible(R.id.item_btn, false);
                    item_btn_2.setVisibility(View.VISIBLE);
                } else {
                    helper.setVisible(R.id.item_btn_2, false);
                    helper.setVisible(R.id.item_btn_time, true);
                    helper.setVisible(R.id.icon_add, true);
                    helper.setVisible(R.id.item_btn, true);
                    item_btn_2.setVisibility(View.GONE);
                }

                break;
            }
            // Both statuses share the ended panel; they differ only in the badge colours and in
            // the toast text chosen by the click listener above.
            case "Distributing":
            case "Ended":

                goingView.setVisibility(View.GONE);
                upcomingView.setVisibility(View.GONE);
                endedView.setVisibility(View.VISIBLE);

                Log.e("noti", "=======" + bean.getStatus());
                ImageView assetImg = endedView.findViewById(R.id.item_assets_img);
                Glide.with(assetImg).load(bean.getIcon()).into(assetImg);
                TextView numTv = endedView.findViewById(R.id.item_num);
                TextView symbolTv = endedView.findViewById(R.id.item_num_unit);
                if (!StringUtils.isSpace(bean.getReward_symbol())) {
                    symbolTv.setText(" " + bean.getReward_symbol());
                }
                numTv.setText(FormatUtils.strAddComma(bean.getReward()));
                TextView ends_in_text_tv = endedView.findViewById(R.id.ends_in_time);
                // Shows the round's span as start date " - " end date, built from the bean's
                // start_time and end_time.
                ends_in_text_tv.setText(DateUtils.formatMrDInMillis(bean.getStart_time()) + " - " + DateUtils.formatMrDInMillis(bean.getEnd_time()));
                TextView participantsTv = endedView.findViewById(R.id.participants_value);
                participantsTv.setText(bean.getParticipants() + "");

                TextView statusTV = endedView.findViewById(R.id.item_status);

                statusTV.setText(bean.getStatus());

                // Distributing gets an orange badge; Ended gets a grey one.
                if (bean.getStatus().equals("Distributing")) {
                    statusTV.setBackgroundResource(R.drawable.bg_corner_ffefdb_6);
                    statusTV.setTextColor(statusTV.getResources().getColor(R.color.color_FF9715));
                } else {
                    statusTV.setBackgroundResource(R.drawable.bg_corner_f5f5f5_6);
                    statusTV.setTextColor(statusTV.getResources().getColor(R.color.color_939393));
                }


                // The income block appears only for rounds the user joined, with yield and
                // investment taken from user_info when it is present.
                if (bean.is_joined()) {
                    endedView.findViewById(R.id.income_view).setVisibility(View.VISIBLE);
                    TextView incomeNumTv = endedView.findViewById(R.id.item_income_num);
                    TextView investNumTv = endedView.findViewById(R.id.item_invest_num);
                    TextView incomeSymbolTv = endedView.findViewById(R.id.item_income_num_unit);

                    if (!StringUtils.isSpace(bean.getReward_symbol())) {
                        incomeSymbolTv.setText(" " + bean.getReward_symbol());
                    }

                    if (bean.getUser_info() != null) {
                        incomeNumTv.setText(FormatUtils.strAddComma(bean.getUser_info().getCumulative_yield()));
                        investNumTv.setText(FormatUtils.strAddComma(bean.getUser_info().getInvest_cb() + ""));
                    }

                } else {
                    endedView.findViewById(R.id.income_view).setVisibility(View.GONE);
                }

                break;
        }

    }
}
