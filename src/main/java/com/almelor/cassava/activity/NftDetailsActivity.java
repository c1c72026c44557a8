/*
 * Shows one NFT passed in as JSON and lets the user send it to another address through the UniPass
 * SDK. initView wires the views and initialises the shared UniPassInstance, then initDate parses
 * the item, selects the SDK chain from the item's network and fills the views. The send button
 * opens NFTSendDialog, and the value that dialog returns becomes the recipient of a transfer. The
 * SDK outcome is shown in a bottom dialog, and its success path ends the screen with result code
 * 200. A QR scan can be started through the event bus, and a scan result is posted back on the bus
 * as scan_qr_result.
 */
package com.almelor.cassava.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.module.nfts.bean.NftItemBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.TokenUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.widget.NFTSendDialog;
import com.hjq.toast.ToastUtils;
import com.unipass.core.types.ChainType;
import com.unipass.core.types.SendTransactionInput;
import com.unipass.core.types.SendTransactionOutput;
import com.unipass.core.types.UnipassCallBack;
import com.yxing.ScanCodeConfig;

import java.math.BigInteger;
import java.util.List;

public class NftDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView send;

    ImageView nftImg;
    TextView nftTitle, details_address,
    details_token_id,
    details_token_standard,
    details_token_network;
    /**
     * Item parsed from the bean extra in initDate; it is read again when a transfer input is built
     * and when the send dialog's arguments are filled.
     */
    NftItemBean nftInfoBean;
    private String from;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        send = findViewById(R.id.btn_next);
        send.setOnClickListener(this);
        // Sets up the shared UniPass wrapper with this activity before initDate changes its chain
        // type and onClick sends through it.
        UniPassInstance.getInstance().init(this, this);

        // The back arrow just closes the screen, with no result code set.
        findViewById(R.id.left_arror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nftImg = findViewById(R.id.item_bg);
        nftTitle = findViewById(R.id.details_title);
        details_address = findViewById(R.id.details_address);
        details_token_id = findViewById(R.id.details_token_id);
        details_token_standard = findViewById(R.id.details_token_standard);
        details_token_network = findViewById(R.id.details_token_network);

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String bean = intent.getStringExtra("bean");
        // With a missing or empty bean extra nothing is parsed, and the views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(bean)) {
            nftInfoBean = GsonUtils.fromJson(bean, NftItemBean.class);

            if (nftInfoBean != null) {
                try {
                    // A null network throws here and an unknown name makes ChainType.valueOf
                    // throw; both land in the catch, which falls back to polygon. An empty network
                    // skips the call and leaves the SDK on whatever chain it already had.
                    if (!nftInfoBean.getNetwork().isEmpty()) {
                        ChainType type = ChainType.valueOf(nftInfoBean.getNetwork());
                        if (type == null) {
                            type = ChainType.polygon;
                        }
                        UniPassInstance.getInstance().getUniPassSDK().setChainType(type);
                    }
                } catch (Exception e) {
                    UniPassInstance.getInstance().getUniPassSDK().setChainType(ChainType.polygon);
                }

            }
            // Glide loads the image URL into the header view asynchronously, tied to this
            // activity's lifecycle.
            Glide.with(this).load(nftInfoBean.getImage_url()).into(nftImg);
            nftTitle.setText(nftInfoBean.getTitle());
            String contract_address = nftInfoBean.getContract_address();
            // Values longer than ten characters become the first five, four dots and the last six,
            // so a twelve-character abcdefghijkl shows as abcde....ghijkl; ten or fewer are shown
            // whole.
            if (!TextUtils.isEmpty(contract_address) && contract_address.length() > 10) {
                contract_address = nftInfoBean.getContract_address().substring(0, 5) + "...." + nftInfoBean.getContract_address().substring(nftInfoBean.getContract_address().length() - 6, nftInfoBean.getContract_address().length());
            }
            details_address.setText(contract_address);
            // Concatenating with an empty string turns the numeric token id into text for the
            // view.
            details_token_id.setText("" + nftInfoBean.getToken_id());
            details_token_standard.setText(nftInfoBean.getToken_standard());
            details_token_network.setText(nftInfoBean.getNetwork());
        }


        // Bound to this activity's lifecycle, so whenever start_scan_qr is posted while the screen
        // is alive it opens MyScanActivity in scan style 1002; the token value itself is ignored.
        XZEventBus.INSTANCE.observe(this, "start_scan_qr",
                false, false, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                startScan(1002, MyScanActivity.class);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: {
                // Records the send tap under this screen's name before the dialog opens.
                AnalyticsInstance.getInstance(this).logClickItem(getScreenName(), "click_credits_nft_info_send");
                NFTSendDialog nftSendDialog = new NFTSendDialog();
                Bundle args = new Bundle();
                // The dialog hands back the entered value, which is used as the transfer's
                // recipient.
                nftSendDialog.setNftSendDialogClickListener(new NFTSendDialog.NFTSendDialogClickListener() {
                    @Override
                    public void onItemClick(String value) {
                        try {
                            TokenUtils tokenUtils = new TokenUtils();
                            // The token id is wrapped in a BigInteger and paired with the item's
                            // contract address to build the NFT transfer input.
                            SendTransactionInput input = tokenUtils.getNFTTransferInput(value, BigInteger.valueOf(nftInfoBean.getToken_id()), nftInfoBean.getContract_address());
                            UniPassInstance.getInstance().getUniPassSDK().sendTransaction(input, new UnipassCallBack<SendTransactionOutput>() {
                                @Override
                                public void success(SendTransactionOutput sendTransactionOutput) {
                                    // Only the transaction hash is logged; the result dialog
                                    // reports success without showing it.
                                    Log.e("转账结果", "------:" + sendTransactionOutput.getTransactionHash());
                                    // The send dialog is closed first so the result dialog is not
                                    // stacked over it.
                                    nftSendDialog.dismiss();
                                    showSendResultDialog(true);
                                }

                                @Override
                                public void failure(Exception e) {
                                    Log.e("转账结果", "------:" + e.getMessage());
                                    nftSendDialog.dismiss();
                                    showSendResultDialog(false);
                                }
                            });
                        } catch (Exception e) {
                            // Any exception thrown while building or submitting the input is
                            // reported as a bad address; SDK failures that arrive later through
                            // the callback go to failure instead.
                            ToastUtils.show("Invalid Address. Please check and try again.");
                        }
                    }
                });

                // The item is stored as its JSON string under nftInfo, which putSerializable
                // accepts because String is Serializable.
                args.putSerializable("nftInfo", GsonUtils.toJson(nftInfoBean));
                nftSendDialog.setArguments(args);
                // The tag is only the fragment manager's name for this dialog instance.
                nftSendDialog.show(getSupportFragmentManager(), "SelectCoinSendDialog");
            }
            break;
        }
    }

    /**
     * Builds an NFT transfer input from the receiver, the given number and the contract address,
     * then sends it. On success it closes the loading dialog and logs the hash; on failure it only
     * logs the message.
     */
    public void sendTokenTransaction(String receiver, String contractAddress, int amount) {
        TokenUtils tokenUtils = new TokenUtils();
        SendTransactionInput sendTransactionInput = tokenUtils.getNFTTransferInput(receiver, BigInteger.valueOf(amount), contractAddress);
        UniPassInstance.getInstance().getUniPassSDK().sendTransaction(sendTransactionInput, new UnipassCallBack<SendTransactionOutput>() {
            @Override
            public void success(SendTransactionOutput sendTransactionOutput) {
                dismissDialog();
                Log.e("转账结果", "------:" + sendTransactionOutput.getTransactionHash());
            }

            @Override
            public void failure(Exception e) {
                Log.e("转账结果", "------:" + e.getMessage());
            }
        });
    }

    /**
     * Full-width dialog anchored to the bottom, dismissible by back or by tapping outside, whose
     * look depends on whether the send succeeded.
     */
    private void showSendResultDialog(boolean result) {
        //转账结果弹窗
        new BYDialog.Builder(NftDetailsActivity.this)
                .setDialogView(R.layout.dialog_send_result_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView img = view.findViewById(R.id.img_send_result);
                        TextView tip = view.findViewById(R.id.img_send_result_title);
                        View contentView = view.findViewById(R.id.content_view);
                        TextView done = view.findViewById(R.id.btn_done);
                        // Both outcomes change only the title and icon; the content view is hidden
                        // in either case.
                        if (result) {
                            tip.setText("Transaction Confirmed");
                            img.setImageDrawable(getDrawable(R.mipmap.icon_send_success));
                            contentView.setVisibility(View.GONE);
                        } else {
                            tip.setText("Transaction Failed");
                            img.setImageDrawable(getDrawable(R.mipmap.icon_send_error));
                            contentView.setVisibility(View.GONE);
                        }
                        // An empty click listener makes the content view take taps itself instead
                        // of passing them through.
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Done always closes the dialog, but only a successful send also closes
                        // the screen.
                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (result) {
                                    // Result code 200 is what NftIndexActivity checks to remove
                                    // the sent item from its list.
                                    setResult(200);
                                    finish();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that were cancelled or carry no intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 16 is handled; the scan code text is forwarded on the bus, and an
            // empty code is dropped.
            if (requestCode == 16) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int type = bundle.getInt("code_type");
                    String result = bundle.getString("code");
                    if (!TextUtils.isEmpty(result)) {
                        // Any observer of scan_qr_result gets the raw scanned text.
                        XZEventBus.INSTANCE.submitValue("scan_qr_result", result);
                    }
                }
            }
        }
    }

    /**
     * Starts the scanner immediately when camera permission is already held; otherwise it asks for
     * it first and starts the same scanner only once the permission is granted. Both branches
     * build the same scanner setup, so a change to it must be made in both.
     */
    private void startScan(int style, Class mClass) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            ScanCodeConfig.create(this).setStyle(style)
                    .setPlayAudio(true)
                    .setIdentifyMultiple(false)
                    .setQrCodeHintDrawableWidth(120)
                    .setQrCodeHintDrawableHeight(120)
                    .setStartCodeHintAnimation(true)
                    .setQrCodeHintAlpha(0.5f)
                    .buidler()
                    .start(mClass);
        } else {
            PermissionUtils.permission(Manifest.permission.CAMERA)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            // The system prompt is not repeated from here: the denial below opens
                            // the app's settings page.
                            shouldRequest.again(false);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            ScanCodeConfig.create(NftDetailsActivity.this).setStyle(style)
                                    .setPlayAudio(true)
                                    .setIdentifyMultiple(false)
                                    .setQrCodeHintDrawableWidth(120)
                                    .setQrCodeHintDrawableHeight(120)
                                    .setStartCodeHintAnimation(true)
                                    .setQrCodeHintAlpha(0.5f)
                                    .buidler()
                                    .start(mClass);
                        }

                        @Override
                        public void onDenied(List<String> permissionDeniedForever, List<String> permissionsDenied) {
                            // When the user refuses, the app's system settings page is opened on
                            // Android 6.0 and later; on older versions nothing more happens.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        }
                    })
                    .request();
        }
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_nft_detail_layout;
    }

}
