/*
 * Shows one token transfer's details as a bottom sheet built from two Serializable arguments: the
 * transfer item under ITEM_INFO and its status under ITEM_STATUS. onCreateView strips the title,
 * dims the background and inflates the layout, and initView caches the text views. onViewCreated
 * then fills those views from the arguments, so the lookups in initView must come first. onStart
 * restyles the window as a full-width panel anchored to the bottom with an animation style.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almelor.cassava.R;
import com.almelor.cassava.module.tokens.bean.TokenTransferItemBean;
import com.almelor.cassava.module.tokens.bean.TransferItemInfoBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;

public class TransferInfoDialog extends DialogFragment {


    /**
     * Argument keys; callers put the beans into the Bundle passed to setArguments under these
     * names before calling show.
     */
    public static final String ITEM_INFO = "item_info";
    public static final String ITEM_STATUS = "item_status";

    private TransferItemInfoBean statusInfo;
    private TokenTransferItemBean itemBean;

    private TextView dialog_amount_value;
    private TextView dialog_fee_value;
    private TextView dialog_from;
    private TextView dialog_to;
    private TextView dialog_time;
    private TextView dialog_status;
    private TextView filter_title;

    @Override
    public void onStart() {
        super.onStart();
        // The window is styled once the fragment starts, turning the dialog into a bottom-anchored
        // panel that spans the full screen width.
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置背景
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corlor_white_corner_top_20));
            //动画
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.FilterDialogAnimation; //具体参照 样式
            //对话框的位置
            params.gravity = Gravity.BOTTOM;
            //给对话框撑开宽度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置无标题样式
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置背景阴影
            dialog.getWindow().setDimAmount(0.5f);
        }

        View view = inflater.inflate(R.layout.dialog_transfer_info_layout, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        filter_title = view.findViewById(R.id.filter_title);
        dialog_status = view.findViewById(R.id.dialog_status);
        dialog_time = view.findViewById(R.id.dialog_time);
        dialog_from = view.findViewById(R.id.dialog_from);
        dialog_to = view.findViewById(R.id.dialog_to);
        dialog_amount_value = view.findViewById(R.id.dialog_amount_value);
        dialog_fee_value = view.findViewById(R.id.dialog_fee_value);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            itemBean = (TokenTransferItemBean) args.getSerializable(ITEM_INFO);
            statusInfo = (TransferItemInfoBean) args.getSerializable(ITEM_STATUS);

            filter_title.setText(itemBean.getType() + " " + itemBean.getSymbol());
            dialog_time.setText(DateUtils.formatTimeInMillis(itemBean.getUnix_time()));

            String from_addr = itemBean.getFrom_addr();
            // Values longer than 9 characters are shortened to the first 4, four dots and the last
            // 5; e.g. the 12-character value ABCDEFGHIJKL shows as ABCD....HIJKL. Empty or shorter
            // values leave the view's layout text unchanged.
            if (!TextUtils.isEmpty(from_addr) && from_addr.length() > 9) {
                from_addr = itemBean.getFrom_addr().substring(0, 4) + "...." + itemBean.getFrom_addr().substring(itemBean.getFrom_addr().length() - 5, itemBean.getFrom_addr().length());
                dialog_from.setText(from_addr);
            }

            if (!TextUtils.isEmpty(itemBean.getTo_addr()) && itemBean.getTo_addr().length() > 9) {
                String to_addr = itemBean.getTo_addr().substring(0, 4) + "...." + itemBean.getTo_addr().substring(itemBean.getTo_addr().length() - 5, itemBean.getTo_addr().length());
                dialog_to.setText(to_addr);
            }
            // The amount is formatted by FormatUtils.strAddComma and followed by the token symbol.
            dialog_amount_value.setText(FormatUtils.strAddComma(itemBean.getAmount()) + " " + itemBean.getSymbol());

            // Status and fee are optional; without a status bean those two views keep their layout
            // text, and the +"" turns the status into a string whatever its type.
            if (statusInfo != null) {
                dialog_status.setText(statusInfo.getStatus() + "");
                dialog_fee_value.setText(statusInfo.getFee_amount() + " " + statusInfo.getFee_symbol());
            }

        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw IllegalStateException; such a dialog is not
        // restored after recreation.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


}
