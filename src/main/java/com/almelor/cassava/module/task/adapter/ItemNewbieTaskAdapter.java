/*
 * Renders a quest's social tasks in item_newbie_task_view, each with an app icon, a name, an
 * action button labelled by getBtnStr, an optional linked social account and a verify button. The
 * row's look depends on status. COMPLETED shows the check mark and hides the button area. Every
 * other status, blank or not, shows the buttons with a verify countdown while getTime() is above
 * zero. Taps on the two buttons go through the child-click ids registered in the constructor.
 */
package com.almelor.cassava.module.task.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.SocialUserInfo;
import com.almelor.cassava.module.task.bean.QuestsDetailBean;

import java.util.List;

public class ItemNewbieTaskAdapter extends BaseQuickAdapter<QuestsDetailBean.TasksDTO, BaseViewHolder> {

    public ItemNewbieTaskAdapter(List<QuestsDetailBean.TasksDTO> data) {
        super(R.layout.item_newbie_task_view, data);
        // These ids make BaseQuickAdapter report taps on the follow and verify buttons to its
        // child-click listener, which the host must set to act on them.
        addChildClickViewIds(R.id.item_follow_btn, R.id.item_verify_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuestsDetailBean.TasksDTO s) {
        ImageView image = holder.getView(R.id.item_icon);
        // The twitter icon is shown as placeholder while the app icon loads.
        Glide.with(image)
                .load(s.getApp_icon_url())
                .placeholder(R.mipmap.icon_twitter)
                .into(image);

        holder.setText(R.id.item_title, s.getName());
        holder.setText(R.id.item_follow_btn, getBtnStr(s.getTask_type()));

        SocialUserInfo socialUserInfo = s.getSocialUserInfo();
        // With no linked social account the avatar and username views are hidden, so a recycled
        // row never shows the previous task's user.
        if (socialUserInfo != null) {
            holder.setVisible(R.id.item_user_icon, true);
            holder.setVisible(R.id.item_user_name, true);

            ImageView userIcon = holder.getView(R.id.item_user_icon);
            Glide.with(userIcon)
                    .load(socialUserInfo.getAvatar())
                    .into(userIcon);

            holder.setText(R.id.item_user_name, socialUserInfo.getUsername());
        } else {
            holder.setVisible(R.id.item_user_icon, false);
            holder.setVisible(R.id.item_user_name, false);
        }

        if (StringUtils.isSpace(s.getStatus())) {
            // 初始化状态
            holder.setBackgroundResource(R.id.bg_view, R.drawable.bg_newbie_task_item_shape);
            holder.setVisible(R.id.item_check, false);

            holder.setVisible(R.id.btn_view, true);
            holder.setBackgroundResource(R.id.item_follow_btn, R.drawable.bg_button_have_shadow_bg);
            holder.setBackgroundResource(R.id.item_verify_btn, R.drawable.bg_button_have_shadow_bg);

            // Example: getTime() of 5 shows "Verify(5)" on the normal background; at 0 or below
            // the label is plain "Verify" on the shadow background.
            if (s.getTime() > 0) {
                // 倒计时中
                holder.setText(R.id.item_verify_btn, "Verify(" + s.getTime() + ")");
                holder.setBackgroundResource(R.id.item_verify_btn, R.mipmap.img_community_btn_normal_bg);
            } else {
                holder.setText(R.id.item_verify_btn, "Verify");
                holder.setBackgroundResource(R.id.item_verify_btn, R.drawable.bg_button_have_shadow_bg);

            }

        } else if (s.getStatus().equals("COMPLETED")) {
            //已完成
            holder.setBackgroundResource(R.id.bg_view, R.drawable.bg_newbie_task_item_end_shape);
            // The status compare above is exact, so "completed" in lower case falls to the last
            // branch and renders as unfinished.
            holder.setVisible(R.id.item_check, true);

            holder.setVisible(R.id.btn_view, false);
            holder.setBackgroundResource(R.id.item_follow_btn, R.mipmap.img_community_btn_normal_bg);
            holder.setBackgroundResource(R.id.item_verify_btn, R.mipmap.img_community_btn_normal_bg);
        } else {
            //未完成 状态
            holder.setBackgroundResource(R.id.bg_view, R.drawable.bg_newbie_task_item_shape);
            holder.setVisible(R.id.item_check, false);

            holder.setVisible(R.id.btn_view, true);
            holder.setBackgroundResource(R.id.item_follow_btn, R.drawable.bg_button_have_shadow_bg);
            holder.setBackgroundResource(R.id.item_verify_btn, R.drawable.bg_button_have_shadow_bg);

            if (s.getTime() > 0) {
                // 倒计时中
                holder.setText(R.id.item_verify_btn, "Verify(" + s.getTime() + ")");
                holder.setBackgroundResource(R.id.item_verify_btn, R.mipmap.img_community_btn_normal_bg);
            } else {
                holder.setText(R.id.item_verify_btn, "Verify");
                holder.setBackgroundResource(R.id.item_verify_btn, R.drawable.bg_button_have_shadow_bg);
            }
        }
    }

    private String getBtnStr(String type) {
        // Null, empty or whitespace-only types and any unlisted type map to "", leaving the button
        // unlabelled; JOIN_SERVER and JOIN_CHANNEL share the "Join" label.
        if (StringUtils.isSpace(type)) {
            return "";
        }
        switch (type) {
            case "COMMENT_TWEET":
                return "Comment";
            case "FOLLOW_USER":
                return "Follow";
            case "RETEET":
                return "Retweet";
            case "QUOTE_TWEET":
                return "Quote";
            case "LIKE_TWEET":
                return "Like";
            case "JOIN_SERVER":
            case "JOIN_CHANNEL":
                return "Join";
            default:
                return "";
        }
    }
}
