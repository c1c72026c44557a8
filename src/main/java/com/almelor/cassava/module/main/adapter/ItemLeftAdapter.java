/*
 * Renders each home-screen tool item: icon, outlined title, reward bubble, limited-time countdown,
 * a looping PAG background effect and an icon animation. Later blocks in convert override earlier
 * visibility choices, so the bubble's final state depends on item type, login state, claimed flags
 * and the step-counting marker kept in KVUtils. Walking items replace the title with a step count
 * and a progress ring scaled against AppUtils.getWalkNum. Check-in items show a red dot until the
 * per-user check-in flag is set. Rows are recycled, so convert sets the bubble, timer, effect
 * containers and dot again on every bind.
 */
package com.almelor.cassava.module.main.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.main.bean.HomeItemType;
import com.almelor.cassava.module.main.bean.MainItemDTO;
import com.almelor.cassava.module.main.bean.SupernumeraryBean;
import com.almelor.cassava.module.main.bean.VFXType;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.AnimatorUtils;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.CalcUtils;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.SGTextView;
import com.almelor.cassava.widget.progress.CircleProgress;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class ItemLeftAdapter extends BaseQuickAdapter<MainItemDTO, BaseViewHolder> {
    /**
     * Composition loaded by the latest bind that named a known effect; it is held by the adapter,
     * not by a row.
     */
    PAGFile pagFile1 = null;
    /**
     * Supplies the assets for PAG files and the context for new PAGView instances.
     */
    private Activity activity;

    public ItemLeftAdapter(List<MainItemDTO> data, Activity activity) {
        super(R.layout.item_home_left_view, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainItemDTO data) {
        ImageView item_icon_bg = helper.getView(R.id.item_icon_bg);
        ImageView img = helper.getView(R.id.item_icon);
        //小红点
        ImageView item_red_dot = helper.getView(R.id.item_red_dot);
        //小工具的特效背景
        RelativeLayout top_bg = helper.getView(R.id.top_bg);
        RelativeLayout bottom_bg = helper.getView(R.id.bottom_bg);

        // Clearing the Glide request first stops a pending load for a recycled row from
        // overwriting the default icon.
        if (StringUtils.isSpace(data.getIcon())) {
            Glide.with(img).clear(img);
            img.setImageResource(data.getDefaultIcon());
        } else {
            Glide.with(img).load(data.getIcon()).into(img);
        }
        SGTextView text_item_title = helper.getView(R.id.item_title);
        text_item_title.setStyle("#a74000", "#ffffff", "#ffffff", 2f, 15);
        text_item_title.setText(" " + data.getName() + " ");

        // A nonzero reward shows the bubble with its count; the type checks further down can still
        // override this.
        if (data.getReward() != 0) {
            helper.setVisible(R.id.item_bubble_view, true);
            helper.setText(R.id.item_bubble_num, data.getReward() + " ");
        } else {
            helper.setVisible(R.id.item_bubble_view, false);
        }
        if (UserUtils.INSTANCE.isLogin()) {
            EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
            // For the newbie task while logged in, the bubble shows only when the claim status is
            // known and false, whatever the reward; a null status hides it.
            if (data.getType().equals("newbie_task")) {
                if (userInfo != null && userInfo.isClaimed_newbie_task() != null && !userInfo.isClaimed_newbie_task()) {
                    helper.setVisible(R.id.item_bubble_view, true);
                } else {
                    helper.setVisible(R.id.item_bubble_view, false);
                }
            }
        }

        TextView text_h_bg_title = helper.getView(R.id.item_h_bg_title);
        SGTextView text_item_time = helper.getView(R.id.item_time_title);
        text_item_time.setStyle("#a74000", "#ffffff", "#ffffff", 2f, 15);
        ImageView limited_time_img = helper.getView(R.id.limited_time_img);
        if (data.getType().equals("limited_time_active")) { //限时活动
            limited_time_img.setVisibility(View.VISIBLE);
            text_item_time.setVisibility(View.VISIBLE);
            SupernumeraryBean supernumerary = data.getSupernumerary();
            if (supernumerary != null) {
                // Times are compared in seconds. Example: with start_time 1000 and now 400, the
                // timer counts 600 to the start with the new badge. With now 1500 and end_time
                // 2000, it counts 500 to the end with the hot badge. Past 2000 both views hide,
                // and at exactly end_time the countdown shows 0.
                long timeS = System.currentTimeMillis() / 1000;
                if (supernumerary.getStart_time() > timeS) {
                    text_item_time.setText(DateUtils.getDayCountDownTime(supernumerary.getStart_time() - timeS));
                    limited_time_img.setImageResource(R.mipmap.limited_time_new);
                } else {
                    if (timeS > supernumerary.getEnd_time()) {
                        text_item_time.setVisibility(View.GONE);
                        limited_time_img.setVisibility(View.GONE);
                    } else {
                        text_item_time.setText(DateUtils.getDayCountDownTime(supernumerary.getEnd_time() - timeS));
                        limited_time_img.setImageResource(R.mipmap.limited_time_hot);
                    }
                }
            } else {
                // Without schedule data the badge and timer stay hidden.
                text_item_time.setVisibility(View.GONE);
                limited_time_img.setVisibility(View.GONE);
            }

        } else { //正常的不是限时活动
            text_item_time.setVisibility(View.GONE);
            limited_time_img.setVisibility(View.GONE);
        }

        //背景特效：扫光或冒泡
        // Both containers are cleared first so a recycled holder never keeps an old effect.
        top_bg.removeAllViews();
        bottom_bg.removeAllViews();
        if (!StringUtils.isSpace(data.getvFX())) {
            // valueOf is case-sensitive and throws IllegalArgumentException for a name outside
            // VFXType; such a name is treated like the default case.
            VFXType vFXType = null;
            try {
                vFXType = VFXType.valueOf(data.getvFX());
            } catch (IllegalArgumentException e) {
                Log.e("vFX", "unknown effect " + data.getvFX());
            }
            // Only sweep and bubbling load a file from the app assets.
            if (vFXType != null) switch (vFXType) {
                case sweep:
                    pagFile1 = PAGFile.Load(activity.getAssets(), "animation_sweep_light.pag");
                    break;
                case bubbling:
                    pagFile1 = PAGFile.Load(activity.getAssets(), "animation_bubbling.pag");
                    break;
                default:
                    break;
            }
            // A blank position adds no PAGView, so no effect is shown for this row.
            if (!StringUtils.isSpace(data.getVFX_position())) {
                // Any position other than "top" goes to the bottom container.
                if (data.getVFX_position().equals("top")) {
                    PAGView pagView = new PAGView(activity);
                    pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    top_bg.addView(pagView);
                    pagView.setComposition(pagFile1);
                    // Integer.MAX_VALUE repeats keep the effect looping for as long as the view
                    // lives.
                    pagView.setRepeatCount(Integer.MAX_VALUE);
                    pagView.play();
                } else {
                    PAGView pagView = new PAGView(activity);
                    pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    bottom_bg.addView(pagView);
                    pagView.setComposition(pagFile1);
                    pagView.setRepeatCount(Integer.MAX_VALUE);
                    pagView.play();
                }
            }
        }

        //特效：放大或上下
        if (!StringUtils.isSpace(data.getAnimation_effects())) {
            // The getAnimation guard keeps a rebind from restarting a running animation. Any value
            // other than zoom gets the up-and-down motion.
            if (data.getAnimation_effects().equals("zoom")) {
                //放大
                if (img.getAnimation() == null){
                    AnimatorUtils.flicker(img, 2000);
                }
            } else {
                //上下
                if (img.getAnimation() == null){
                    AnimatorUtils.topOrBottom(img);
                }
            }
        } else {
            //无特效，清除动画
            img.clearAnimation();
        }


        //move 走路小工具 背景和差别
        if (data.getType().equals(HomeItemType.move.name())) {
            // Walking items move the name to the background title and show the progress ring
            // instead of the outlined title.
            text_h_bg_title.setText(data.getName());
            text_h_bg_title.setVisibility(View.VISIBLE);
            text_item_title.setVisibility(View.GONE);
            helper.setVisible(R.id.item_progress_view, true);
            // Progress is walk divided by AppUtils.getWalkNum, times 100, then truncated to int:
            // 2500 of 5000 steps gives 50, and 1000 of 3000 gives 33.
            CircleProgress circleProgress = helper.getView(R.id.item_progress_view);
            //走路进度
            double multiply = CalcUtils.divide(Double.valueOf(data.getWalk()), Double.valueOf(AppUtils.getWalkNum()));
            //需要乘以 100，因为走路需要进度是展示出来的和当前值得比例
            circleProgress.setProgress((int) CalcUtils.multiply(multiply, Double.valueOf(100)).doubleValue());

            // Once the reward is claimed, or the start_step_time marker shows counting is under
            // way, the title shows the comma-formatted step count and the icon animation stops.
            // Otherwise the name returns, with the bubble and a flicker.
            if (UserUtils.INSTANCE.isLogin()) {
                //判断当前值是否领取过了
                if (data.isClaimed()) {
                    Log.e("是否领取过", "==");
                    helper.setVisible(R.id.item_bubble_view, false);
                    img.clearAnimation();
                    text_h_bg_title.setText(FormatUtils.strAddComma(data.getWalk() + ""));
                } else {
                    //表示已经开始计步，但是还没有结束
                    if (!StringUtils.isSpace(KVUtils.INSTANCE.getString("start_step_time"))) {
                        helper.setVisible(R.id.item_bubble_view, false);
                        img.clearAnimation();
                        text_h_bg_title.setText(FormatUtils.strAddComma(data.getWalk() + ""));
                    } else {
                        helper.setVisible(R.id.item_bubble_view, true);
                        AnimatorUtils.flicker(img, 2000);
                        text_h_bg_title.setText(data.getName());
                    }
                }
            } else {
                // Logged-out users always see the walking item in its inviting state, with bubble
                // and flicker.
                helper.setVisible(R.id.item_bubble_view, true);
                AnimatorUtils.flicker(img, 2000);
                text_h_bg_title.setText(data.getName());
            }

        } else {
            // INVISIBLE keeps the background title's space in the layout, unlike GONE.
            text_h_bg_title.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.item_progress_view, false);
            text_item_title.setVisibility(View.VISIBLE);
        }

        // For daily tasks the claimed flag alone decides the bubble, overriding the reward check
        // above.
        if (data.getType().equals(HomeItemType.daily_task.name())) { //每日任务
            if (data.isClaimed()) {
                helper.setVisible(R.id.item_bubble_view, false);
            } else {
                helper.setVisible(R.id.item_bubble_view, true);
            }

        }

        //每日签到
        if (data.getType().equals(HomeItemType.checkin.name())) {
            if (UserUtils.INSTANCE.isLogin()) {
                // The flag key is per user, such as today_check_in42 for user id 42, so one
                // account's check-in doesn't hide the dot for another.
                boolean today_check_in = KVUtils.INSTANCE.getBoolean("today_check_in" + UserUtils.INSTANCE.getUserId());
                if (today_check_in) {
                    //每日已签到
                    item_red_dot.setVisibility(View.GONE);
                } else {
                    item_red_dot.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged-out users always see the dot.
                item_red_dot.setVisibility(View.VISIBLE);
            }

        } else {
            // Items other than check-in never show the dot, which also resets recycled rows.
            item_red_dot.setVisibility(View.GONE);
        }
    }

}
