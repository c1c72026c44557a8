/*
 * Binds each home-screen entry of the right-side list into a recycled row, setting its icon,
 * title, reward bubble, countdown badge, PAG effect layer, icon animation and step progress.
 * convert runs top to bottom, and later steps overwrite earlier ones: the bubble set from the
 * reward is changed again for newbie tasks and for the move type, and the move branch replaces the
 * icon animation chosen from animation_effects. Each branch sets every view it touches to a
 * definite state, because a holder keeps whatever the previous item left on it.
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

public class ItemRightAdapter extends BaseQuickAdapter<MainItemDTO, BaseViewHolder> {
    /**
     * Supplies getAssets() for loading PAG files and serves as the Context of each PAGView created
     * in convert.
     */
    private Activity activity;
    public ItemRightAdapter(List<MainItemDTO> data, Activity activity) {
        super(R.layout.item_home_right_view, data);
        this.activity=activity;
    }

    /**
     * Holds the composition loaded by the latest bind that had a valid effect; this one field is
     * shared by all rows and is overwritten on each such bind.
     */
    PAGFile pagFile = null;
    @Override
    protected void convert(BaseViewHolder holder, MainItemDTO item) {
        ImageView item_icon_bg = holder.getView(R.id.item_icon_bg);
        ImageView item_icon = holder.getView(R.id.item_icon);
        Log.e("------","==================="+item.getName());
        RelativeLayout top_bg = holder.getView(R.id.top_bg);
        RelativeLayout bottom_bg = holder.getView(R.id.bottom_bg);
        // A blank icon URL clears any pending Glide request first, so an image requested for an
        // earlier item cannot land on this row after the default resource is set.
        if (StringUtils.isSpace(item.getIcon())) {
            Glide.with(item_icon).clear(item_icon);
            item_icon.setImageResource(item.getDefaultIcon());
        } else {
            Glide.with(item_icon).load(item.getIcon()).into(item_icon);
        }
        SGTextView item_title = holder.getView(R.id.item_title);
        item_title.setStyle("#a74000", "#ffffff", "#ffffff", 2, 15);
        item_title.setText(" " + item.getName() + " ");

        // Any non-zero reward, negative included, shows the bubble with the number and a trailing
        // space; zero hides it.
        if (item.getReward() != 0) {
            holder.setVisible(R.id.item_bubble_view, true);
            holder.setText(R.id.item_bubble_num, item.getReward() + " ");
        } else {
            holder.setVisible(R.id.item_bubble_view, false);
        }
        if (UserUtils.INSTANCE.isLogin()) {
            EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
            // For a logged-in user this overrides the reward rule for newbie tasks: the bubble
            // shows only when the profile exists and its claim flag is exactly false, while a
            // missing profile or a null flag hides it.
            if (item.getType().equals(HomeItemType.newbie_task.name())) {
                if (userInfo == null || userInfo.isClaimed_newbie_task() == null || userInfo.isClaimed_newbie_task()) {

                    holder.setVisible(R.id.item_bubble_view, false);
                } else {

                    holder.setVisible(R.id.item_bubble_view, true);
                }
            }
        }

        TextView item_title_h = holder.getView(R.id.item_h_bg_title);
        SGTextView item_time_title = holder.getView(R.id.item_time_title);
        item_time_title.setStyle("#a74000", "#ffffff", "#ffffff", 2, 15);
        ImageView limited_time_img = holder.getView(R.id.limited_time_img);
        if (item.getType().equals(HomeItemType.limited_time_active.name())) {
            limited_time_img.setVisibility(View.VISIBLE);
            item_time_title.setVisibility(View.VISIBLE);
            SupernumeraryBean supernumerary = item.getSupernumerary();
            if (supernumerary != null) {
                // Times are compared in whole seconds since the epoch. With now 1000 and start
                // 1600, the row counts down 600 seconds to the start and shows the new badge. With
                // start 900 and end 1500, it counts 500 seconds to the end and shows the hot
                // badge. Now equal to end still counts as running, with zero left.
                long time1 = System.currentTimeMillis() / 1000;
                if (supernumerary.getStart_time() > time1) {
                    //尚未开始
                    long time2 = supernumerary.getStart_time() - time1;
                    item_time_title.setText(DateUtils.getDayCountDownTime(time2));
                    limited_time_img.setImageResource(R.mipmap.limited_time_new);
                } else {
                    if (time1 > supernumerary.getEnd_time()) {
                        //已经结束
                        item_time_title.setVisibility(View.GONE);
                        limited_time_img.setVisibility(View.GONE);
                    } else {
                        //进行中
                        long time2 = supernumerary.getEnd_time() - time1;
                        item_time_title.setText(DateUtils.getDayCountDownTime(time2));
                        limited_time_img.setImageResource(R.mipmap.limited_time_hot);
                    }
                }
            } else {
                // A limited-time item without supernumerary data shows neither a countdown nor a
                // badge.
                item_time_title.setVisibility(View.GONE);
                limited_time_img.setVisibility(View.GONE);
            }
        } else {
            item_time_title.setVisibility(View.GONE);
            limited_time_img.setVisibility(View.GONE);
        }
        // Any text that is not exactly sweep or bubbling shows no effect.
        top_bg.removeAllViews();
        // Clearing both containers first stops effect views from piling up when a recycled row is
        // bound again, and leaves them empty for items without an effect.
        bottom_bg.removeAllViews();
        // The blank check also keeps null away from parseVfx, since Enum.valueOf throws
        // NullPointerException on null.
        VFXType vfxType = StringUtils.isSpace(item.getvFX()) ? null : parseVfx(item.getvFX());
        if (vfxType != null) {
            //特效
            switch (vfxType){
                case sweep:
                    pagFile = PAGFile.Load(activity.getAssets(), "animation_sweep_light.pag");
                    break;
                case bubbling:
                    pagFile = PAGFile.Load(activity.getAssets(), "animation_bubbling.pag");
                    break;
            }
            // The effect goes in the top container only for the exact text top. Any other
            // non-blank position puts it in the bottom container, and a blank position adds no
            // view even though the file was loaded.
            if(!StringUtils.isSpace(item.getVFX_position())){
                if(item.getVFX_position().equals("top")){
                    PAGView pagViewTop = new PAGView(activity);
                    pagViewTop.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    top_bg.addView(pagViewTop);
                    pagViewTop.setComposition(pagFile);
                    pagViewTop.setRepeatCount(Integer.MAX_VALUE);
                    pagViewTop.play();
                }else{
                    PAGView pagViewTop = new PAGView(activity);
                    pagViewTop.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    bottom_bg.addView(pagViewTop);
                    pagViewTop.setComposition(pagFile);
                    pagViewTop.setRepeatCount(Integer.MAX_VALUE);
                    pagViewTop.play();
                }
            }
        }
        // zoom starts a 2000 ms flicker, and any other non-blank value starts the up-and-down
        // motion. The getAnimation check keeps a running animation from restarting on every
        // rebind, and a blank value clears it.
        if (!StringUtils.isSpace(item.getAnimation_effects())) {
            if (item.getAnimation_effects().equals("zoom")) {
                if(item_icon.getAnimation()==null){
                    AnimatorUtils.flicker(item_icon, 2000);
                }

            } else {
                if (item_icon.getAnimation() == null) {
                    AnimatorUtils.topOrBottom(item_icon);
                }

            }
        } else {
            item_icon.clearAnimation();
        }
        if (item.getType().equals(HomeItemType.move.name())) {
            Log.e("type=","----"+HomeItemType.move.name());
            Log.e("type=","----"+item.getType());
            item_title_h.setText(item.getName());
            item_title_h.setVisibility(View.VISIBLE);
            item_title.setVisibility(View.GONE);
            holder.setVisible(R.id.item_progress_view, true);
            CircleProgress item_progress_view = holder.getView(R.id.item_progress_view);
            // Progress is walk as a percent of AppUtils.getWalkNum(); the int cast truncates, so
            // 25.9 shows as 25.
            double percentage = CalcUtils.divide((double) item.getWalk(), (double) AppUtils.getWalkNum());
            double percentage1 = CalcUtils.multiply(percentage, 100.0);
            int pro = (int) percentage1;
            item_progress_view.setProgress(pro);

            // When logged in, a claimed item, or an unclaimed one while start_step_time in KVUtils
            // storage is non-blank, shows the comma-formatted walk count with no bubble or
            // animation. Otherwise the name flickers with the bubble, the same as for a guest.
            if(UserUtils.INSTANCE.isLogin()){
                if(item.isClaimed()){
                    Log.e("是否领取过","==");
                    //领取过
                    holder.setVisible(R.id.item_bubble_view,false);
                    item_icon.clearAnimation();
                    item_title_h.setText(FormatUtils.strAddComma(item.getWalk() + ""));
                }else{
                    if(!StringUtils.isSpace(KVUtils.INSTANCE.getString("start_step_time"))){
                        holder.setVisible(R.id.item_bubble_view,false);
                        item_icon.clearAnimation();
                        item_title_h.clearAnimation();
                        item_title_h.setText(FormatUtils.strAddComma(item.getWalk()+""));
                    }else{
                        holder.setVisible(R.id.item_bubble_view,true);
                        AnimatorUtils.flicker(item_icon, 2000);
                        AnimatorUtils.flicker(item_title_h,2000);
                        item_title_h.setText(item.getName());
                    }
                }
            }else{
                holder.setVisible(R.id.item_bubble_view,true);
                AnimatorUtils.flicker(item_icon, 2000);
                AnimatorUtils.flicker(item_title_h,2000);
                item_title_h.setText(item.getName());
            }
        } else {
            // INVISIBLE keeps the alternate title's space in the layout. Hiding the progress and
            // showing the normal title undoes what a move item left on a recycled holder.
            item_title_h.setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.item_progress_view, false);
            item_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the effect text to VFXType by exact, case-sensitive constant name; unknown text yields
     * null instead of the IllegalArgumentException from valueOf.
     */
    private static VFXType parseVfx(String name) {
        try {
            return VFXType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
