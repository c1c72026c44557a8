/*
 * Binds quest task rows: the icon, name, base reward, a button label taken from the task type, the
 * completed styling, and a verify button that can show a countdown number. Follow and verify
 * buttons are registered as child click views, so taps on them go to whatever item child click
 * listener the host sets. The adapter itself only expands and collapses the button panel. The time
 * value set on each bind decides whether that panel starts open.
 */
package com.almelor.cassava.module.home_page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home_page.modle.QuestTaskItemBean;

import java.util.List;

public class QuestTasksAdapter extends BaseQuickAdapter<QuestTaskItemBean, BaseViewHolder> {
    public QuestTasksAdapter(List<QuestTaskItemBean> data) {
        super(R.layout.item_quest_task_layout, data);
        // BaseQuickAdapter forwards clicks on these ids to its item child click listener.
        addChildClickViewIds(R.id.item_follow_btn,R.id.item_verify_btn);

    }

    @Override
    protected void convert(BaseViewHolder holder, QuestTaskItemBean itemBean) {
        ImageView imageView = holder.findView(R.id.item_icon);
        Glide.with(imageView)
                .load(itemBean.getTask_icon_url())
                .into(imageView);
        holder.setText(R.id.item_title,itemBean.getName());
        // getTemplate() is dereferenced without a check; a base reward of 5 shows "Get 5".
        holder.setText(R.id.item_get_num,"Get "+itemBean.getTemplate().getBase_reward() +"");
        holder.setText(R.id.item_follow_btn,getBtnStr(itemBean.getTask_type()));

        View btnView = holder.getView(R.id.item_btn_view);
        ImageView btnImg = holder.getView(R.id.item_arrow);
        View itemView = holder.getView(R.id.item_view);

        // Tapping anywhere on the row toggles the panel, and the arrow image follows the new
        // state.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnView.getVisibility() == View.VISIBLE) {
                    btnImg.setImageResource(R.mipmap.arrow_down);
                    btnView.setVisibility(View.GONE);
                }else {
                    btnImg.setImageResource(R.mipmap.arrow_up);
                    btnView.setVisibility(View.VISIBLE);
                }
            }
        });
        if (itemBean.isCompleted()){
            itemView.setBackgroundResource(R.drawable.bg_color_e1f6d0_16);
        }else {
            itemView.setBackgroundResource(R.drawable.bg_color_f4fbf7_16);
        }
        holder.setVisible(R.id.item_success,itemBean.isCompleted());
        holder.setVisible(R.id.item_arrow,!itemBean.isCompleted());
        // This runs after the listener is set, so each rebind overrides a manual toggle. A time of
        // 30 opens the panel and shows "Verify(30)" on the _un background; zero or less closes it
        // and shows plain "Verify".
        if (itemBean.getTime() > 0){
            btnView.setVisibility(View.VISIBLE);
            holder.setText(R.id.item_verify_btn,"Verify("+itemBean.getTime()+")");
            holder.setBackgroundResource(R.id.item_verify_btn,R.drawable.bg_button_32be4b_gradient_un);
        }else {
            btnView.setVisibility(View.GONE);
            holder.setText(R.id.item_verify_btn,"Verify");
            holder.setBackgroundResource(R.id.item_verify_btn,R.drawable.bg_button_32be4b_gradient_bg);
        }


    }

    /**
     * Maps a task type to its button label. The isSpace check returns "" for null or blank input
     * before the switch, which would throw on null. Both join types share "Join", only the exact
     * string RETEET gives "Retweet", and any unknown type gives "".
     */
    private String getBtnStr(String task_type){
        if (StringUtils.isSpace(task_type)) return "";
        switch (task_type){
            case "FOLLOW_USER":
                return "Follow";
            case "LIKE_TWEET":
                return "Like";
            case "RETEET":
                return "Retweet";
            case "COMMENT_TWEET":
                return "Comment";
            case "QUOTE_TWEET":
                return "Quote";
            case "JOIN_SERVER":
            case "JOIN_CHANNEL":
                return "Join";
            default:
                return "";
        }
    }
}
