/*
 * Second step of a transfer confirmation, shown as a bottom sheet: the user first taps a
 * verification button that opens a share link, and only after that can the confirm button hand the
 * password back. Arguments supply a Parcelable TransactionInfoBean, the password and a number
 * under the three keys; onViewCreated stores them and wires the verification button to
 * shareTwitter. shareTwitter opens the bean's intent URL with its placeholder replaced by the
 * number and, 2000 ms later, makes the confirm button clickable and restyles it. The confirm click
 * passes the stored password to the registered listener and dismisses the dialog.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.TransactionInfoBean;
import com.almelor.cassava.module.login.model.NoUnderlineSpan;
import com.almelor.cassava.net.library.EasyUtils;

public class TransferStep2Dialog extends DialogFragment {

    public static final String TRANSACTION_INFO = "transaction_info";
    public static final String TRANSACTION_PWD = "transaction_pwd";
    public static final String TRANSACTION_NUM = "transaction_num";

    TextView transfer_tips;
    TextView start_verification;
    TextView set;
    boolean isShare = false;
    private TransactionInfoBean transactionInfoBean;
    private TransferConfirmDialogClickListener transferConfirmDialogClickListener;
    private String pwd;
    private String num;

    public void setTransferConfirmDialogClickListener(TransferConfirmDialogClickListener transferConfirmDialogClickListener) {
        this.transferConfirmDialogClickListener = transferConfirmDialogClickListener;
    }

    /**
     * Receives the stored password when the confirm button is pressed; it must be set before that
     * click, because without a listener the click neither reports nor dismisses.
     */
    public interface TransferConfirmDialogClickListener {
        void onItemClick(String pwd);
    }


    @Override
    public void onStart() {
        super.onStart();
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
        Log.e("share-dialgog","onCreateView");
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置无标题样式
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置背景阴影
            dialog.getWindow().setDimAmount(0.5f);
        }

        View view = inflater.inflate(R.layout.dialog_transfer_step2_view, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        transfer_tips = view.findViewById(R.id.login_bottom_tips);
        start_verification = view.findViewById(R.id.start_verification);
        set = view.findViewById(R.id.set);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transferConfirmDialogClickListener != null) {
                    transferConfirmDialogClickListener.onItemClick(pwd);
                    dismiss();
                }
            }
        });
        // This must come after setOnClickListener, which marks the view clickable again; the
        // button stays inert until the delayed task in shareTwitter re-enables it.
        set.setClickable(false);
        set.setTextColor(getActivity().getResources().getColor(R.color.white));
        Drawable btnBgDrawable1 = AppCompatResources.getDrawable(getActivity(), R.drawable.bg_button_32be4b_gradient_un);
        set.setBackground(btnBgDrawable1);
        // initSecurityTips writes into transfer_tips, so it has to run after that view is found.
        initSecurityTips();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("share-dialgog","onViewCreated");
        Bundle args = getArguments();
        // Listeners are attached only when arguments exist; without them the verification button
        // does nothing and the confirm button is never enabled.
        if (args != null) {
            transactionInfoBean = (TransactionInfoBean) args.getParcelable(TRANSACTION_INFO);
            pwd = args.getString(TRANSACTION_PWD);
            num = args.getString(TRANSACTION_NUM);
            if (start_verification == null){
                start_verification = view.findViewById(R.id.start_verification);
            }
            if (set == null){
                set = view.findViewById(R.id.set);
            }
            start_verification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareTwitter();
                }
            });
        }

    }

    private void shareTwitter() {
        TransactionInfoBean transactionInfoBean = this.transactionInfoBean;
        if (transactionInfoBean == null) {
            return;
        }
        // StringUtils.isSpace treats null and whitespace-only strings alike, so a missing or blank
        // URL ends the flow without opening anything or scheduling the button's enabling.
        if (StringUtils.isSpace(transactionInfoBean.getIntent_url())) {
            return;
        }
        String placeholder = transactionInfoBean.getShare_text_placeholder();
        String shareUrl = transactionInfoBean.getIntent_url();
        Log.e("old-share", shareUrl);
        // String.replace swaps every occurrence of the placeholder; e.g. a URL A-X-B with
        // placeholder X and number 7 becomes A-7-B. Without a match the URL is opened unchanged.
        if (shareUrl.contains(placeholder)) {
            shareUrl = shareUrl.replace(placeholder, num);
        }
        Log.e("new-share", shareUrl);
        // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
        // ActivityNotFoundException when no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(shareUrl));
        startActivity(intent);
        // 分享后延迟启用确认按钮
        EasyUtils.postDelayed(() -> {
            // Runs 2000 ms after the link is opened. The button is enabled by elapsed time alone,
            // not by any result from the opened app; its own context still serves once the dialog is gone.
            set.setClickable(true);
            set.setTextColor(set.getContext().getResources().getColor(R.color.color_FFFFFF));
            Drawable btnBgDrawable = AppCompatResources.getDrawable(set.getContext(), R.drawable.bg_button_32be4b_gradient_bg);
            set.setBackground(btnBgDrawable);
        }, 2000L);
    }

    private void initSecurityTips() {
        String tipsText = "To ensure security of your funds, please verify as below:";

        SpannableStringBuilder tips = new SpannableStringBuilder();
        tips.append(tipsText);
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // The first two spans cover the whole 57-character text.
        tips.setSpan(noUnderlineSpan, 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_00340F));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_FF9247));
        tips.setSpan(colorSpan1, 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second color spans indices 9 to 32 (end exclusive), which is " security of your
        // funds" including its leading space; changing tipsText means moving these offsets too.
        tips.setSpan(colorSpan2, 9, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the press color that LinkMovementMethod would otherwise
        // paint over clickable spans.
        transfer_tips.setHighlightColor(getResources().getColor(R.color.color_transparent));
        transfer_tips.setMovementMethod(LinkMovementMethod.getInstance());
        transfer_tips.setText(tips);
    }



    @Override
    public void show(FragmentManager manager, String tag) {
        // Same state-loss-tolerant add as in show elsewhere: it avoids the IllegalStateException a
        // plain commit throws after onSaveInstanceState, at the cost of not being restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


}
