package com.almelor.cassava.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;

/**
 * The task center's filter sheet: the same sheet and "filter_bean" argument as
 * CommunityDetailFilterDialog, posting the task item events instead. On done the filter adapters
 * write their choices to TaskItemDoneFilterDataUtils, and "filter_refresh" follows 350 ms later.
 */
public class TaskItemFilterDialog extends CommunityDetailFilterDialog {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            XZEventBus.INSTANCE.submitValue("task_item_filter_close", "task_item_close");
            dismiss();
        } else if (id == R.id.done) {
            XZEventBus.INSTANCE.submitValue("task_item_filter_done", "done");
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> XZEventBus.INSTANCE.submitValue("filter_refresh", "refresh"), 350);
            dismiss();
        } else if (id == R.id.clear_all) {
            XZEventBus.INSTANCE.submitValue("filter_clear_all", "clearAll");
        }
    }
}
