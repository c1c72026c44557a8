/*
 * Fills a confirmation sheet from three arguments: a string amount; a TransactionInfoBean with
 * destination, network and asset symbol; and a CheckTransferResultBean with the validity flag,
 * estimated fee and message. Each argument is optional. Without info, the destination and network
 * views stay as laid out; without a check, confirm is disabled. The password is read only when
 * confirm is clicked, and it is passed unchanged to onItemClick before the sheet closes.
 */
package com.almelor.cassava.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almelor.cassava.R;
import com.almelor.cassava.bean.CheckTransferResultBean;
import com.almelor.cassava.bean.TransactionInfoBean;

/**
 * Transfer confirmation: shows the amount ("transaction_str"), destination and network
 * ("transaction_info") and the fee check ("check_transfer_result"), then takes the login password.
 * Confirm hands the password to the listener and closes; it stays disabled while the check says
 * the transfer is not valid, and does nothing while no password is typed.
 */
public class TransferConfirmDialog extends BaseBottomDialog {

    /**
     * Argument keys. The first two carry Parcelables; the third carries a plain String.
     */
    public static final String CHECK_TRANSFER_RESULT = "check_transfer_result";
    public static final String TRANSACTION_INFO = "transaction_info";
    public static final String TRANSACTION_STR = "transaction_str";

    private TransferConfirmDialogClickListener transferConfirmDialogClickListener;

    public void setTransferConfirmDialogClickListener(TransferConfirmDialogClickListener listener) {
        this.transferConfirmDialogClickListener = listener;
    }

    public interface TransferConfirmDialogClickListener {
        void onItemClick(String pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_transfer_confirm;
    }

    @Override
    protected void initView(View view, @NonNull Bundle args) {
        CheckTransferResultBean check = args.getParcelable(CHECK_TRANSFER_RESULT);
        TransactionInfoBean info = args.getParcelable(TRANSACTION_INFO);
        ((TextView) view.findViewById(R.id.confirm_amount)).setText(args.getString(TRANSACTION_STR, ""));
        if (info != null) {
            ((TextView) view.findViewById(R.id.confirm_to)).setText("To: " + info.getDest_name() + "\n" + info.getAddress());
            ((TextView) view.findViewById(R.id.confirm_network)).setText("Network: " + info.getAddress_network());
        }
        // A missing check counts as invalid, so the button can never be enabled without one.
        boolean valid = check != null && check.getValid();
        if (check != null) {
            // An empty or null fee shows as "0". The asset symbol is appended only when info
            // exists: fee "0.001" with symbol "ABC" reads "Fee: 0.001 ABC".
            String fee = check.getEstimate_fee();
            ((TextView) view.findViewById(R.id.confirm_fee)).setText("Fee: " + (TextUtils.isEmpty(fee) ? "0" : fee)
                    + (info == null ? "" : " " + info.getAsset_symbol()));
            TextView msg = view.findViewById(R.id.confirm_msg);
            msg.setText(check.getMsg());
            // The message row is removed from layout when the message is empty or null, instead of
            // leaving a blank line.
            msg.setVisibility(TextUtils.isEmpty(check.getMsg()) ? View.GONE : View.VISIBLE);
        }
        EditText pwd = view.findViewById(R.id.confirm_pwd);
        TextView confirm = view.findViewById(R.id.confirm_btn);
        confirm.setEnabled(valid);
        confirm.setBackgroundResource(valid ? R.drawable.bg_button_32be4b_gradient_bg : R.drawable.bg_button_32be4b_gradient_un);
        confirm.setOnClickListener(v -> {
            String password = pwd.getText().toString();
            // An empty field ignores the tap and keeps the sheet open. The text is not trimmed, so
            // a lone space still goes through.
            if (password.isEmpty()) return;
            // The listener gets the raw password, and the sheet closes even when no listener is
            // set.
            if (transferConfirmDialogClickListener != null) transferConfirmDialogClickListener.onItemClick(password);
            dismiss();
        });
    }
}
