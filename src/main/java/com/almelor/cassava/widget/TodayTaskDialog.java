/*
 * Builds a bottom sheet from a NewDailyTaskBean passed in the arguments. initView fills the reward
 * line, a RecyclerView of task rows and a claim button, and wires each one to a scheme link or to
 * the listener. The listener is read only when a click or dismissal happens, so it can be set at
 * any time or left null, and clicks still close the sheet. onDismiss reports onDisMiss after every
 * close, including closes that follow onResult or a task button.
 */
package com.almelor.cassava.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.main.adapter.ItemTodayTaskAdapter;
import com.almelor.cassava.module.main.bean.NewDailyTaskBean;
import com.almelor.cassava.utils.AppUrlSchemeUtils;

/**
 * Today's daily tasks from the "task_list" argument with their progress. A task's button opens its
 * target; the claim button, live only while the reward is claimable and unclaimed, reports
 * onResult. Every close reports onDisMiss.
 */
public class TodayTaskDialog extends BaseBottomDialog {

    /**
     * Argument key for the NewDailyTaskBean. If it is missing, initView returns early and the
     * layout stays as inflated.
     */
    public static final String TASK_LIST = "task_list";

    private TodayTaskDialogClickListener clickListener;

    public void setClickListener(TodayTaskDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TodayTaskDialogClickListener {
        void onResult(boolean isBuy);

        void onDisMiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_today_task;
    }

    @Override
    protected void initView(View view, @NonNull Bundle args) {
        NewDailyTaskBean bean = args.getParcelable(TASK_LIST);
        // Without a bean nothing is bound: there are no rows, and the claim button gets no click
        // listener.
        if (bean == null) return;
        ((TextView) view.findViewById(R.id.today_rewards)).setText("Complete all tasks to earn " + bean.getRewards() + " credits");

        ItemTodayTaskAdapter adapter = new ItemTodayTaskAdapter(bean.getTask_item());
        // Only the row's item_dialog_btn reacts. Its target_url goes to AppUrlSchemeUtils and the
        // sheet closes, which fires onDisMiss but not onResult.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.item_dialog_btn) {
                AppUrlSchemeUtils.dealScheme(requireContext(), adapter.getItem(position).getTarget_url());
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        TextView claim = view.findViewById(R.id.today_claim);
        // Example: claimable true and claimed false give an enabled "Claim" button. Claimed true
        // gives a disabled "Claimed" button whatever claimable says. Claimable false and claimed
        // false give a disabled "Claim" button.
        boolean canClaim = bean.is_claimable() && !bean.is_claimed();
        claim.setText(bean.is_claimed() ? "Claimed" : "Claim");
        claim.setEnabled(canClaim);
        claim.setBackgroundResource(canClaim ? R.drawable.bg_button_32be4b_gradient_bg : R.drawable.bg_button_32be4b_gradient_un);
        // Always passes true to onResult. Only the enabled state set above keeps this from running
        // when nothing can be claimed, because a disabled view receives no clicks.
        claim.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onResult(true);
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal path reaches this call: a task button, claim, or the sheet's own close.
        // A null listener is skipped.
        if (clickListener != null) clickListener.onDisMiss();
    }
}
