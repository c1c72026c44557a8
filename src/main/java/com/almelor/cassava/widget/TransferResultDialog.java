/*
 * Reads a boolean argument and picks the success or error icon and title from it. The single
 * button passes that same value to the listener and then dismisses. The listener is looked up at
 * click time and may be null.
 */
package com.almelor.cassava.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almelor.cassava.R;

/**
 * Tells whether the transfer went through ("transfer_result"); its button closes the sheet and
 * hands the same result to the listener.
 */
public class TransferResultDialog extends BaseBottomDialog {

    public static final String TRANSFER_RESULT = "transfer_result";

    private TransferResultDialogClickListener dialogClickListener;

    public void setDialogClickListener(TransferResultDialogClickListener listener) {
        this.dialogClickListener = listener;
    }

    public interface TransferResultDialogClickListener {
        void onItemClick(boolean result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_transfer_result;
    }

    @Override
    protected void initView(View view, @NonNull Bundle args) {
        // getBoolean returns false for a missing key, so a sheet shown without arguments reports a
        // failed transfer.
        boolean result = args.getBoolean(TRANSFER_RESULT);
        ((ImageView) view.findViewById(R.id.result_icon)).setImageResource(result ? R.mipmap.icon_send_success : R.mipmap.icon_send_error);
        ((TextView) view.findViewById(R.id.result_title)).setText(result ? "Transfer submitted" : "Transfer failed");
        view.findViewById(R.id.result_ok).setOnClickListener(v -> {
            if (dialogClickListener != null) dialogClickListener.onItemClick(result);
            dismiss();
        });
    }
}
