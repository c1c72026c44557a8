/*
 * Fills each task row from a HomeChildItemBean: the item image and a coin icon are loaded with
 * Glide, the title and sub-title come from the bean and its Extra, and the button background and
 * row layout depend on availability and sub-task type. BaseQuickAdapter reuses row views, so each
 * branch in convert sets every view it touches both ways, and a recycled row does not keep another
 * task's icon, text, visibility or background. Later steps override earlier ones: the availability
 * background is replaced for the two permission sub-task types, and the coin image is hidden again
 * for the two highlighted sub-task types.
 */
package com.almelor.cassava.module.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home.bean.Extra;
import com.almelor.cassava.module.home.bean.HomeChildItemBean;
import com.almelor.cassava.utils.HomeUtils;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<HomeChildItemBean, BaseViewHolder> {

    public TaskAdapter(List<HomeChildItemBean> data) {
        super(R.layout.item_task_module_view,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeChildItemBean bean) {
        ImageView exploreIcon = baseViewHolder.getView(R.id.explore_icon);
        ImageView COIN_IMG = baseViewHolder.getView(R.id.explore_coin_img);
        Extra extraBeanX = bean.getExtra();
        // An icon URL is used only when Extra exists and the string is non-empty; otherwise the
        // fallback mipmap is shown.
        if (extraBeanX != null && extraBeanX.getIcon() != null && !extraBeanX.getIcon().isEmpty()) {
           Glide.with(COIN_IMG).load(extraBeanX.getIcon()).into(COIN_IMG);
        }else {
            // Clearing first cancels any Glide load still pending for this reused view, which
            // would otherwise replace the fallback image when it finished.
            Glide.with(COIN_IMG).clear(COIN_IMG);
            COIN_IMG.setImageResource(R.mipmap.icon_cb);
        }
        Glide.with(exploreIcon).load(bean.getImage_url()).into(exploreIcon);
        baseViewHolder.setText(R.id.explore_title,bean.getTitle());
        if (extraBeanX != null && extraBeanX.getText() != null &&  !extraBeanX.getText().isEmpty()) {
            baseViewHolder.setText(R.id.explore_sub_title,extraBeanX.getText());
        } else {
            // Blanked rather than left alone so a recycled row does not show the previous task's
            // sub-title.
            baseViewHolder.setText(R.id.explore_sub_title,"");
        }
        TextView btnView = baseViewHolder.getView(R.id.explore_get_btn);
        TextView  getMoreTitle = baseViewHolder.getView(R.id.explore_more_title);
        // Default button look: the _bg drawable when the task is available, the _un drawable when
        // it is not; the checks below may replace it.
        if (bean.getAvailable()) {
            btnView.setBackground(getContext().getDrawable(R.drawable.bg_button_32be4b_gradient_bg));
        } else {
            btnView.setBackground(getContext().getDrawable(R.drawable.bg_button_32be4b_gradient_un));
        }
        //状态判断
        if (bean.getExtra() != null) {
            // For these two sub-task types the background follows the device permission instead of
            // getAvailable: granted shows the _un drawable and not granted shows _bg. For example,
            // notifications already allowed gives _un even for an available task.
            if (bean.getExtra().getSub_task_type().equals("ENABLE_NOTIFICATION")) {
                boolean checkNotification = HomeUtils.checkNotification(getContext());//通知权限
                if (checkNotification) {
                    btnView.setBackground(getContext().getDrawable(R.drawable.bg_button_32be4b_gradient_un));
                }else {
                    btnView.setBackground(getContext().getDrawable(R.drawable.bg_button_32be4b_gradient_bg));
                }
            }else if (bean.getExtra().getSub_task_type().equals("ACCESS_TO_HEALTH_DATA")) {
                boolean checkWalkPermission = HomeUtils.checkWalkPermission(getContext());//获取运动权限
                if (checkWalkPermission) {
                    btnView.setBackground(getContext().getDrawable(R.drawable.bg_button_32be4b_gradient_un));
                }else {
                    btnView.setBackground(getContext().getDrawable(R.drawable.bg_button_32be4b_gradient_bg));
                }
            }
        }
        ConstraintLayout itemBgView = baseViewHolder.getView(R.id.item_bg_view);
        // GET_MORE_CB and NEWBIE_TASK rows show the title in explore_more_title and hide the coin
        // image, title and sub-title; GET_MORE_CB also gets the f0fee8 background instead of
        // white.
        if (extraBeanX != null && (extraBeanX.getSub_task_type().equals("GET_MORE_CB") || extraBeanX.getSub_task_type().equals("NEWBIE_TASK"))) {
            getMoreTitle.setText(bean.getTitle());
            getMoreTitle.setVisibility(View.VISIBLE);
            COIN_IMG.setVisibility(View.GONE);
            if (extraBeanX.getSub_task_type().equals("GET_MORE_CB")) {
                itemBgView.setBackgroundResource(R.drawable.bg_corlor_f0fee8_16);
            }else {
                itemBgView.setBackgroundResource(R.drawable.bg_corlor_white_16);
            }
            baseViewHolder.setVisible(R.id.explore_title,false);
            baseViewHolder.setVisible(R.id.explore_sub_title,false);
        }else {
            getMoreTitle.setText("");
            getMoreTitle.setVisibility(View.GONE);
            COIN_IMG.setVisibility(View.VISIBLE);
            itemBgView.setBackgroundResource(R.drawable.bg_corlor_white_16);
            baseViewHolder.setVisible(R.id.explore_title,true);
            baseViewHolder.setVisible(R.id.explore_sub_title,true);
        }
    }
}
