/*
 * Bottom dialog that collects a receiver address for sending the NFT passed in as JSON under
 * NFT_INFO. The address can be typed, pasted from the clipboard, or filled from a QR scan that
 * runs elsewhere. The scan button posts "start_scan_qr" on XZEventBus, and the dialog listens for
 * "scan_qr_result" to fill the field. The send button passes the trimmed address to
 * NFTSendDialogClickListener and leaves dismissing to the caller. The soft keyboard is hidden on
 * taps outside the field, on scan, on send and on dismiss.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.module.nfts.bean.NftItemBean;

public class NFTSendDialog extends DialogFragment {

    public static final String NFT_INFO = "nftInfo";


    /**
     * Parsed from the NFT_INFO JSON in onViewCreated; stays null when that argument is missing or
     * empty.
     */
    NftItemBean nftItemBean;


    EditText editText;
    TextView paste;
    ImageView scanView;

    TextView sendView;


    ImageView item_bg;
    TextView item_title;


    /**
     * Must be set by the caller before the user taps send; while it is null, a send tap only hides
     * the keyboard.
     */
    private NFTSendDialogClickListener nftSendDialogClickListener;

    public NFTSendDialogClickListener getNftSendDialogClickListener() {
        return nftSendDialogClickListener;
    }

    public void setNftSendDialogClickListener(NFTSendDialogClickListener nftSendDialogClickListener) {
        this.nftSendDialogClickListener = nftSendDialogClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bottom-anchored and full width with the rounded-top background and the shared dialog
        // animation; the height is not changed here.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corlor_white_corner_top_20));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.FilterDialogAnimation;
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setDimAmount(0.5f);
        }

        View inflate = inflater.inflate(R.layout.dialog_send_nft_layout, container, false);
        initView(inflate);

        return inflate;
    }

    private void initView(View view) {
        // A tap on the dialog body outside the input closes the keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
            }
        });
        editText = view.findViewById(R.id.send_address_edit);
        paste = view.findViewById(R.id.send_paste);
        scanView = view.findViewById(R.id.img_scan);
        sendView = view.findViewById(R.id.btn_next);


        item_bg = view.findViewById(R.id.item_bg);
        item_title = view.findViewById(R.id.item_title);


        // The fragment is passed as lifecycle owner, and each scan result received replaces the
        // whole text of the field.
        XZEventBus.INSTANCE.observe(this, "scan_qr_result",false,false,new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                editText.setText(s);
            }
        });

        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the field with the clipboard text rather than inserting it at the
                // cursor.
                editText.setText(ClipboardUtils.getText());
            }
        });
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                // Only requests a scan. The dialog stays open, and the result comes back later
                // through the scan_qr_result observer above.
                XZEventBus.INSTANCE.submitValue("start_scan_qr", "");
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                // An empty field stops here. Otherwise the trimmed text goes to the listener and
                // the dialog stays open.
                if (TextUtils.isEmpty(editText.getText().toString()))
                    return;

                    if (nftSendDialogClickListener != null) {
                        nftSendDialogClickListener.onItemClick(editText.getText().toString().trim());
                    }
            }
        });


    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Hides the keyboard through the activity before the dismissal goes on, so it does not
        // stay up once the dialog window is gone.
        KeyboardUtils.hideSoftInput(getActivity());
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String nftInfo = arguments.getString(NFT_INFO);
            if (nftInfo != null) {
                if (!TextUtils.isEmpty(nftInfo)) {
                    // item_bg and item_title were found in initView, so they are ready here.
                    // GsonUtils maps the JSON to NftItemBean, whose image URL and title fill the
                    // header.
                    nftItemBean = GsonUtils.fromJson(nftInfo, NftItemBean.class);

                    Glide.with(item_bg.getContext()).load(nftItemBean.getImage_url()).into(item_bg);

                    item_title.setText(nftItemBean.getTitle());
                }
            }
        }
    }


    /**
     * Send callback; it receives only the receiver address, while the NFT data stays in the
     * dialog.
     */
    public interface NFTSendDialogClickListener {
        void onItemClick(String receiverAddress);
    }
}
