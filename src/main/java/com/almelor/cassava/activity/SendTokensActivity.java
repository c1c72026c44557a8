/*
 * Screen for sending a token to an address: it reads a JSON `TokenItemBean` from the intent extra
 * "bean", checks the typed amount against that token's balance and smallest unit, and on the next
 * button submits a transaction through the UniPass SDK. `initView` wires views and two text
 * watchers that both run `checkInput`. `initDate` derives `decimals` and `minStr` from the bean.
 * `checkInput` keeps `isSend` and the button background in step, and `onClick` only calls
 * `startSend` while `isSend` is true. The SDK callback ends in `showSendResultDialog`, which
 * closes the screen only after a successful send.
 */
package com.almelor.cassava.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.TokenUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.viewmodel.OnWalletViewModel;
import com.hjq.toast.ToastUtils;
import com.unipass.core.types.ChainType;
import com.unipass.core.types.SendTransactionInput;
import com.unipass.core.types.SendTransactionOutput;
import com.unipass.core.types.UnipassCallBack;
import com.yxing.ScanCodeConfig;

import java.math.BigDecimal;
import java.util.List;

import org.web3j.utils.Convert;

public class SendTokensActivity extends BaseActivity implements View.OnClickListener {

    private EditText addEditText, amountEditText;
    private OnWalletViewModel walletViewModel;
    private ImageView backImg, scanImg, icon_coins;
    private TextView addPaste, amountMaxBtn, send_coins, btn_next, transfer_num_error;
    /**
     * Stays null unless the "bean" extra is present; `checkInput`, the max button and `startSend`
     * all read it, so a non-empty amount assumes the extra was supplied.
     */
    private TokenItemBean tokenItemBean;
    /**
     * Default of 6 is replaced by the token's decimals; it sizes `minStr` and scales the amount
     * for contract-token transfers.
     */
    int decimals = 6;
    /**
     * Written only by `checkInput`; true means the amount passed every check and the address is
     * non-empty, which is the sole condition `onClick` uses to allow sending.
     */
    boolean isSend = false;
    /**
     * Used as-is only when no bean arrives; otherwise `initDate` rebuilds it from the token's
     * decimals.
     */
    String minStr = "0.01";

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        addEditText = findViewById(R.id.send_address_edit);
        amountEditText = findViewById(R.id.send_amount_edit);
        addPaste = findViewById(R.id.send_paste);
        amountMaxBtn = findViewById(R.id.send_amount_paste);
        scanImg = findViewById(R.id.img_scan);
        backImg = findViewById(R.id.left_arror);
        send_coins = findViewById(R.id.send_coins);
        btn_next = findViewById(R.id.btn_next);
        icon_coins = findViewById(R.id.icon_coins);
        transfer_num_error = findViewById(R.id.transfer_num_error);
        addPaste.setOnClickListener(this);
        amountMaxBtn.setOnClickListener(this);
        scanImg.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        findViewById(R.id.left_arror).setOnClickListener(this);
        // The address watcher re-runs the amount check so the button becomes enabled as soon as an
        // address is added to an already valid amount, or disabled when the address is cleared.
        addEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the amount text, not the address, because every check except the final
                // address test is about the amount.
                checkInput(amountEditText.getText().toString());
            }
        });
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput(amountEditText.getText().toString());
                Log.e("input====", s.toString());

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty, unparsable, above balance
     * ("Maximum amount"), zero ("Invalid amount"), below `minStr` ("Minimum amount"), then empty
     * address. Each failure disables `isSend` and greys the button. Example with balance "5" and
     * decimals 6: "6" shows the maximum error, "0.0000005" the minimum error, and "1" enables
     * sending once an address is present.
     */
    private void checkInput(String num) {
        // Both callers pass the amount text as `num`, so this test and the `num.isEmpty()` test
        // below agree; either way an empty field hides the error without showing a message.
        if (amountEditText.getText().toString().isEmpty()) {
            transfer_num_error.setVisibility(View.GONE);
            btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
            isSend = false;
        } else {
            if (num.isEmpty()) {
                transfer_num_error.setVisibility(View.GONE);
                btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                isSend = false;

            } else {
                Log.e("最小", minStr);
                // The balance comes from the bean's amount string and is compared as a double, so
                // the comparison has double precision rather than exact decimal precision.
                double balance = Double.parseDouble(tokenItemBean.getAmount());
                double inputAmount;
                try {
                    // Text such as "." or "1.2.3" fails to parse; the button is disabled silently,
                    // without an error message.
                    inputAmount = Double.parseDouble(num);
                } catch (NumberFormatException e) {
                    transfer_num_error.setVisibility(View.GONE);
                    btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                    isSend = false;
                    return;
                }
                if (balance < inputAmount) {
                    transfer_num_error.setText("Maximum amount:" + tokenItemBean.getAmount());
                    transfer_num_error.setVisibility(View.VISIBLE);
                    btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                    isSend = false;

                } else {
                    // In the shown code `minStr` is never empty: it is either "0.01" or "0." plus
                    // digits. With decimals 0 it is "0.", which parses as 0, so only the zero
                    // check below can reject a small amount.
                    if (minStr != null && !TextUtils.isEmpty(minStr)) {
                        // Zero is tested before the minimum so that "0" or "0.000" reports
                        // "Invalid amount" instead of a minimum-amount message.
                        if (Double.parseDouble(num) == 0) {
                            transfer_num_error.setText("Invalid amount");
                            transfer_num_error.setVisibility(View.VISIBLE);
                            btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                            isSend = false;
                        } else {
                            if (Double.parseDouble(num) < Double.parseDouble(minStr)) {
                                transfer_num_error.setText("Minimum amount:" + minStr);
                                transfer_num_error.setVisibility(View.VISIBLE);
                                btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                                isSend = false;

                            } else {
                                transfer_num_error.setVisibility(View.GONE);
                                // The amount is valid here, so only the address field decides
                                // whether sending is allowed.
                                if (TextUtils.isEmpty(addEditText.getText().toString())) {
                                    btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                                    isSend = false;

                                } else {
                                    btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_bg));
                                    isSend = true;
                                }

                            }
                        }

                    } else {
                        transfer_num_error.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(addEditText.getText().toString())) {
                            btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                            isSend = false;

                        } else {
                            btn_next.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_bg));
                            isSend = true;

                        }

                    }
                }
            }
        }

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The SDK is bound to this activity and its chain type is set to polygon; any exception
        // from `setChainType` is swallowed and initialisation continues.
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        UniPassInstance.getInstance().init(this, this);
        try {
            UniPassInstance.getInstance().getUniPassSDK().setChainType(ChainType.polygon);
        } catch (Exception e) {

        }
        String data = getIntent().getStringExtra("bean");
        if (data != null && !TextUtils.isEmpty(data)) {
            tokenItemBean = GsonUtils.fromJson(data, TokenItemBean.class);
            Glide.with(context).load(tokenItemBean.getLogo_url()).into(icon_coins);
            send_coins.setText(tokenItemBean.getSymbol() + " Amount");
            decimals = tokenItemBean.getDecimals();
            // Smallest transferable amount for the token's decimals, e.g. 6 -> "0.000001"
            minStr = "0.";
            // Appends `decimals` digits, the last of which is 1: decimals 1 gives "0.1" and
            // decimals 3 gives "0.001". With decimals 0 the loop does not run and "0." is left.
            for (int i = 0; i < decimals; i++) {
                if (i != decimals - 1) {
                    minStr += "0";
                } else
                    minStr += "1";
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id, since one listener serves the back arrow, paste, scan, max and
        // next views.
        int id = v.getId();
        if (id == R.id.left_arror) {
            finish();
        } else if (id == R.id.send_paste) {
            // Setting the text fires the address watcher, so the paste also re-validates the send
            // button.
            addEditText.setText(ClipboardUtils.getText());
        } else if (id == R.id.img_scan) {
            startScan(1002, MyScanActivity.class);
        } else if (id == R.id.send_amount_paste) {
            // Fills the full balance as the amount; the amount watcher then re-runs `checkInput`,
            // which accepts it because it is not above the balance.
            if (!TextUtils.isEmpty(tokenItemBean.getAmount())) {
                amountEditText.setText(tokenItemBean.getAmount());

            }

        } else if (id == R.id.btn_next) {
            // Taps while the inputs are invalid are ignored without feedback; the greyed
            // background is the only cue.
            if (!isSend) return;
            startSend();
        }
    }

    /**
     * Logs the analytics click, re-checks that both fields are non-empty, then hands the token's
     * address on as the contract address.
     */
    private void startSend() {
        AnalyticsInstance.getInstance(SendTokensActivity.this).logClickItem(getScreenName(), "click_credits_transfer_next");
        if (addEditText.getText().toString().isEmpty()) {
            ToastUtils.show("");
            return;
        }
        if (amountEditText.getText().toString().isEmpty()) {
            ToastUtils.show("");
            return;
        }

        sendTokenTransaction(addEditText.getText().toString(), amountEditText.getText().toString(), tokenItemBean.getToken_addr());
    }

    /**
     * The result arrives through the SDK callback; this method returns null on every path and its
     * caller ignores the value.
     */
    public String sendTokenTransaction(String address, String amount, String contractAddress) {
        try {
            // The return value is not used, but `toWei` parses the amount as a decimal string.
            // Non-numeric input throws here and lands in the outer catch, so nothing is sent.
            Convert.toWei(amount, Convert.Unit.ETHER);
            try {
                SendTransactionInput sendTransactionInput;
                // A token address of "native" selects a plain value transfer that takes the
                // decimal amount string. Other tokens get a contract call whose amount is scaled
                // to base units: "1.5" with decimals 6 becomes 1500000, and "0.0000015" truncates
                // to 1.
                if (tokenItemBean.getToken_addr().equals("native")) {
                    sendTransactionInput = new TokenUtils().getSendTransactionInput(address, amount);
                } else
                    sendTransactionInput = new TokenUtils().getTransactionData(address, new BigDecimal(amount).movePointRight(decimals).toBigInteger(), contractAddress);
                // `success` shows the confirmed dialog with the transaction hash; `failure` logs
                // the message and shows the failed dialog with an empty hash.
                UniPassInstance.getInstance().getUniPassSDK().sendTransaction(sendTransactionInput, new UnipassCallBack<SendTransactionOutput>() {
                    @Override
                    public void success(SendTransactionOutput sendTransactionOutput) {
                        Log.e("转账结果", "------:" + sendTransactionOutput.getTransactionHash());
                        showSendResultDialog(true, sendTransactionOutput.getTransactionHash());
                    }

                    @Override
                    public void failure(Exception e) {
                        Log.e("转账结果", "------:" + e.getMessage());
                        showSendResultDialog(false, "");
                    }
                });

            } catch (Exception e) {
                // Any exception while building the input or starting the send is reported to the
                // user as an invalid address.
                ToastUtils.show("Invalid Address. Please check and try again.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With camera permission already granted, the scanner starts at once. Otherwise permission is
     * requested, and the scanner starts with the same settings only in `onGranted`. Both paths log
     * the same analytics event.
     */
    private void startScan(int type, Class mClass) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            ScanCodeConfig.create(SendTokensActivity.this)
                    .setStyle(type)
                    .setPlayAudio(true)
                    .setIdentifyMultiple(false)
                    .setQrCodeHintDrawableWidth(120)
                    .setQrCodeHintDrawableHeight(120)
                    .setStartCodeHintAnimation(true)
                    .setQrCodeHintAlpha(0.5f)
                    .buidler()
                    .start(mClass);
            AnalyticsInstance.getInstance(SendTokensActivity.this).logClickItem(getScreenName(), "click_credits_transfer_scan");

        } else {
            // The rationale does not ask again: the denial below opens the app settings screen.
            PermissionUtils.permission(Manifest.permission.CAMERA).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    shouldRequest.again(false);
                }
            }).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {
                    ScanCodeConfig.create(SendTokensActivity.this)
                            .setStyle(type)
                            .setPlayAudio(true)
                            .setIdentifyMultiple(false)
                            .setQrCodeHintDrawableWidth(120)
                            .setQrCodeHintDrawableHeight(120)
                            .setStartCodeHintAnimation(true)
                            .setQrCodeHintAlpha(0.5f)
                            .buidler()
                            .start(mClass);
                    AnalyticsInstance.getInstance(SendTokensActivity.this).logClickItem(getScreenName(), "click_credits_transfer_scan");

                }

                @Override
                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }
            }).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 16:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        bundle.getInt("code_type");
                        String result = bundle.getString("code");
                        if (!TextUtils.isEmpty(result)) {
                            addEditText.setText(result);

                        }
                    }
                    break;
            }
        }

    }

    @Override
    protected String getScreenName() {
        // Name under which the analytics clicks from this screen are logged.
        return "credits_send_view";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_send_token_layout;
    }

    /**
     * Shows a full-width bottom sheet with the window behind dimmed to 0.7. It can be dismissed
     * with back but not by tapping outside. The title and icon depend on `result`. The content
     * view is hidden in both cases, so `hash` is not displayed.
     */
    private void showSendResultDialog(boolean result, String hash) {

        new BYDialog.Builder(this).setDialogView(R.layout.dialog_send_result_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutResId) {
                        ImageView img_send_result = view.findViewById(R.id.img_send_result);
                        TextView img_send_result_title = view.findViewById(R.id.img_send_result_title);
                        View content_view = view.findViewById(R.id.content_view);
                        TextView btn_done = view.findViewById(R.id.btn_done);
                        if (result) {
                            img_send_result_title.setText("Transaction Confirmed");
                            img_send_result.setImageDrawable(getDrawable(R.mipmap.icon_send_success));
                            content_view.setVisibility(View.GONE);
                        } else {
                            img_send_result_title.setText("Transaction Failed");
                            img_send_result.setImageDrawable(getDrawable(R.mipmap.icon_send_error));
                            content_view.setVisibility(View.GONE);
                        }
                        content_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Dismisses the dialog and finishes the activity only after success, so
                        // after a failure the user stays on the filled-in form and can try again.
                        btn_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (result) {
                                    finish();
                                }
                            }
                        });

                    }
                })
                .show();
    }
}
