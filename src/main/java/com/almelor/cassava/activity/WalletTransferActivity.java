/*
 * Runs the screen that moves a wallet asset to the user's linked on-chain address over a chosen
 * network. A currency selected through the event bus fills assetsBean. Its transfer info is
 * fetched through WalletViewModel, and that response then triggers the network-list request, whose
 * observer filters and selects a network. Every edit of the amount runs checkInput, which enables
 * the confirm button only for a usable amount. Confirm then flows through a check request, a
 * confirm dialog (plus a second step when required), a password check that yields a token, the
 * transfer itself and a result dialog. onResume separately reloads the user profile and turns the
 * confirm button into a password-setup link when no password is bound.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.CheckTransferResultBean;
import com.almelor.cassava.bean.TransactionInfoBean;
import com.almelor.cassava.bean.TransferResultBean;
import com.almelor.cassava.bean.WalletInfoBean;
import com.almelor.cassava.module.avatar.AvatarIndexActivity;
import com.almelor.cassava.module.login.BindEmailActivity;
import com.almelor.cassava.module.login.model.VerifyType;
import com.almelor.cassava.module.wallet.model.NetworkListBean;
import com.almelor.cassava.module.wallet.model.WalletCheckPwdBean;
import com.almelor.cassava.module.wallet.model.WalletViewModel;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.ClickUtil;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.SelectNetworkDialog;
import com.almelor.cassava.widget.TransferConfirmDialog;
import com.almelor.cassava.widget.TransferResultDialog;
import com.almelor.cassava.widget.TransferStep2Dialog;
import com.therouter.TheRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick switch handles the back, clear, max,
 * network, source-view and confirm taps registered in initView.
 */
public class WalletTransferActivity extends BaseActivity implements View.OnClickListener {

    private ImageView transfer_currency_icon;
    private TextView transfer_currency;
    private TextView to_title;
    private TextView to_content;
    private TextView currency_balance;
    private EditText transfer_num;
    private TextView transfer_max;
    private TextView transfer_tips;
    private TextView transfer_network;
    private View from_view;
    private ImageView transfer_network_view_icon;
    private TextView header_high_title;
    private TextView header_high_Subtitle;
    private View header_high_view;
    private TextView transfer_confirm;
    private TextView transfer_num_hint;
    private TextView transfer_num_error;
    private ImageView input_clear_img;

    /**
     * The asset being transferred. It is replaced by each "select_currency_result" event, and its
     * asset_item_id is sent with the transfer-info, check and start requests. Its symbol and icon
     * label the amount field.
     */
    public WalletInfoBean assetsBean;
    /**
     * The latest transfer info from the ViewModel: destination address, available balance, minimum
     * amount, allowed chain ids and whether a second confirmation step is required. It is null
     * until the first response, and checkInput, checkTransfer and startTransfer treat null as
     * "cannot transfer".
     */
    private TransactionInfoBean transactionInfoBean;
    private WalletViewModel walletViewModel;
    /**
     * Networks offered in the selection dialog. The list is rebuilt on each network-list response
     * and passed whole to SelectNetworkDialog. Items carry a selected flag that the dialog
     * receives with them.
     */
    private List<NetworkListBean.NetworkItemsDTO> networkList = new ArrayList<>();
    /**
     * The chosen network. Its txn_name is sent with the check and start requests, and it survives
     * a refresh when a network with the same name is still listed.
     */
    private NetworkListBean.NetworkItemsDTO selectNetwork;
    /**
     * The minimum amount as text, parsed as a double in checkInput. It stays empty until
     * setTransactionInfo runs, and while empty checkInput returns early for non-empty input,
     * leaving the button as it was.
     */
    private String min_transfer_amount = "";
    /**
     * The below-minimum message and the hint text, both rebuilt from min_transfer_amount in
     * setTransactionInfo.
     */
    private String transferNumError = "";
    private String minStr = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wallet_transfer_layout;
    }

    @Override
    protected String getScreenName() {
        return "credits_offchain_redeem_view";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        transfer_currency_icon = (ImageView) findViewById(R.id.transfer_currency_icon);
        transfer_currency = (TextView) findViewById(R.id.transfer_currency);
        to_title = (TextView) findViewById(R.id.to_title);
        to_content = (TextView) findViewById(R.id.to_content);
        currency_balance = (TextView) findViewById(R.id.currency_balance);
        transfer_num = (EditText) findViewById(R.id.transfer_num);
        transfer_num_hint = (TextView) findViewById(R.id.transfer_num_hint);
        transfer_num_error = (TextView) findViewById(R.id.transfer_num_error);
        transfer_max = (TextView) findViewById(R.id.transfer_max);
        transfer_tips = (TextView) findViewById(R.id.transfer_tips);
        from_view = findViewById(R.id.from_view);
        transfer_network_view_icon = (ImageView) findViewById(R.id.transfer_network_view_icon);
        transfer_network = (TextView) findViewById(R.id.transfer_network);
        input_clear_img = (ImageView) findViewById(R.id.input_clear_img);
        // Routed through onClick, which opens the "/walletManage" route.
        from_view.setOnClickListener(this);
        header_high_view = findViewById(R.id.header_high_view);
        header_high_title = (TextView) header_high_view.findViewById(R.id.high_title);
        header_high_Subtitle = (TextView) header_high_view.findViewById(R.id.high_sub_title);

        // Tapping the notification banner opens AvatarIndexActivity whatever text the banner
        // shows.
        header_high_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WalletTransferActivity.this, AvatarIndexActivity.class);
                startActivity(intent);
            }
        });

        transfer_confirm = (TextView) findViewById(R.id.transfer_confirm);

        // beforeTextChanged sees the text before the edit, and onTextChanged sees it after.
        // Because onTextChanged runs second, the clear icon and hint end up matching the new
        // content.
        transfer_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                if (transfer_num.getText().toString().isEmpty()) {
                    input_clear_img.setVisibility(View.GONE);
                    transfer_num_hint.setVisibility(View.VISIBLE);
                } else {
                    input_clear_img.setVisibility(View.VISIBLE);
                    transfer_num_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (transfer_num.getText().toString().isEmpty()) {
                    input_clear_img.setVisibility(View.GONE);
                    transfer_num_hint.setVisibility(View.VISIBLE);
                } else {
                    input_clear_img.setVisibility(View.VISIBLE);
                    transfer_num_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs after every edit, including the programmatic setText calls from
                // the clear and Max buttons.
                checkInput(transfer_num.getText().toString());
                Log.e("input====", editable.toString());
            }
        });

        findViewById(R.id.left_arror).setOnClickListener(this);
        findViewById(R.id.network_view).setOnClickListener(this);
        findViewById(R.id.transfer_confirm).setOnClickListener(this);
        findViewById(R.id.transfer_max).setOnClickListener(this);
        findViewById(R.id.input_clear_img).setOnClickListener(this);

        // Limits typed input to six digits after the decimal point. Only dest, the text already in
        // the field, and the insert position are inspected, so the count comes from the current
        // fraction length and applies only to input after the point. For
        // example, dest "1.12345" has five decimals and 5 + 1 - 6 = 0, so one more digit is
        // accepted. Dest "1.123456" gives 1, so one character is cut from the incoming text.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //source 当前输入的字符s,
                if ("".equals(source.toString())) {
                    return null;
                }
                String str=dest.toString();
                String[] split = str.split("\\.");
                // The limit applies only when the field already holds a point and the cursor is
                // past it, so the integer part is unlimited. Typing "." into "12" passes, because
                // "12" splits into one part.
                if (split.length>1 && dstart > str.indexOf('.')){
                    int count =6;
                    int length = split[1].length() + 1 - count;//大于0代表已经超出小数位数
                    if (length>0){
                        // Math.max keeps the end index from falling below start. For example,
                        // typing "7" into "1.123456" gives end - length = 0, so an empty sequence
                        // is returned and the digit is dropped.
                        return source.subSequence(start,Math.max(start,end-length));
                    }
                }
                return null;
            }
        };
        // This single filter becomes the field's entire filter array.
        transfer_num.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Sets the error line and the confirm button from the amount, checking in this order: an empty
     * field, an unknown minimum, a missing address or a lone ".", below the minimum, above the
     * balance, and otherwise accept. With minimum "10" and balance "50": "5" shows the
     * below-minimum message, "60" shows "Maximum amount:50", and "20" enables the button.
     */
    private void checkInput(String transfer_num_str) {
        // Emptiness is tested on the field itself, while the later checks use the parameter. Every
        // caller passes the field's current text.
        if (transfer_num.getText().toString().isEmpty()) {
            transfer_num_hint.setVisibility(View.VISIBLE);
            transfer_num_error.setVisibility(View.GONE);
            transfer_confirm.setClickable(false);
            transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
        } else {
            if (min_transfer_amount == null || min_transfer_amount.isEmpty()) {
                return;
            }
            transfer_num_hint.setVisibility(View.GONE);
            // Excluding a lone "." keeps Double.parseDouble, which throws NumberFormatException
            // for ".", from being reached. Input such as "1." still parses as 1.0.
            if (transactionInfoBean == null || StringUtils.isSpace(transactionInfoBean.getAddress()) || transfer_num_str.isEmpty() || ".".equals(transfer_num_str)) {
                transfer_num_error.setVisibility(View.GONE);
                transfer_confirm.setClickable(false);
                transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
                return;
            }
            // The amount is checked against the minimum first, so an input that is both below the
            // minimum and above the balance shows the minimum message.
            if (Double.parseDouble(transfer_num_str) < Double.parseDouble(min_transfer_amount)) {
                transfer_num_error.setText(transferNumError);
                transfer_num_error.setVisibility(View.VISIBLE);
                transfer_confirm.setClickable(false);
                transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
            } else if (Double.parseDouble(transactionInfoBean.getAvailable_balance()) < Double.parseDouble(transfer_num_str)) {
                transfer_num_error.setText("Maximum amount:" + transactionInfoBean.getAvailable_balance());
                transfer_num_error.setVisibility(View.VISIBLE);
                transfer_confirm.setClickable(false);
                transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
            } else {
                transfer_num_error.setVisibility(View.GONE);
                transfer_confirm.setClickable(true);
                transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_bg));
            }
        }
    }

    /**
     * All observers are registered before the first request is issued, so the first response
     * reaches them. Each observer calls dismissDialog first to close the loading dialog opened for
     * its request.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // Each delivered asset replaces assetsBean and fetches fresh transfer info for it, which
        // in turn refreshes the networks.
        XZEventBus.INSTANCE.observe(this, "select_currency_result", true, false, (WalletInfoBean data) -> {
            assetsBean = data;
            walletViewModel.getTransferInfo(this, assetsBean.getAsset_item_id());
        });

        // For each allowed chain id, taken in order, every returned item with that chain_id is
        // appended. The list therefore follows the order of transfer_networks. For example,
        // allowed [5, 3] and items for chains 3, 5 and 7 give [item 5, item 3], and item 7 is
        // dropped. A null transfer info or id list keeps every item.
        walletViewModel.getNetworkLiveData().observe(this, new Observer<NetworkListBean>() {
            @Override
            public void onChanged(NetworkListBean networkListBean) {

                dismissDialog();
                if (networkListBean != null) {
                    networkList.clear();
                    if (networkListBean.getItems() != null && !networkListBean.getItems().isEmpty()) {
                        if (transactionInfoBean != null && transactionInfoBean.getTransfer_networks() != null) {
                            for (int i = 0; i < transactionInfoBean.getTransfer_networks().size(); i++) {
                                int chain_id = transactionInfoBean.getTransfer_networks().get(i);
                                for (NetworkListBean.NetworkItemsDTO networkItem : networkListBean.getItems()) {
                                    if (networkItem.getChain_id() == chain_id) {
                                        networkList.add(networkItem);
                                    }
                                }
                            }
                        } else {
                            networkList.addAll(networkListBean.getItems());
                        }
                    }
                }
                // A previous selection is matched by name against the new list. If no name
                // matches, the first network becomes the selection. Either way the icon and name
                // are redrawn.
                if (selectNetwork != null && networkList != null && !networkList.isEmpty()) {
                    boolean found = false;
                    for (int i = 0; i < networkList.size(); i++) {
                        if (networkList.get(i).getName().equals(selectNetwork.getName())) {
                            networkList.get(i).setSelected(true);
                            found = true;
                        }
                    }
                    if (!found) {
                        selectNetwork = networkList.get(0);
                        networkList.get(0).setSelected(true);
                    }
                    setSelectInfo();
                } else if (selectNetwork == null && networkList != null && !networkList.isEmpty()) {
                    selectNetwork = networkList.get(0);
                    networkList.get(0).setSelected(true);
                    setSelectInfo();
                }
            }
        });

        // The bean is stored before the network list is requested, so the network observer can
        // filter by its transfer_networks. setTransactionInfo then fills the views and
        // min_transfer_amount.
        walletViewModel.getTransactionInfoBean().observe(this, new Observer<TransactionInfoBean>() {
            @Override
            public void onChanged(TransactionInfoBean bean) {
                dismissDialog();
                transactionInfoBean = bean;
                walletViewModel.getNetworkList(WalletTransferActivity.this);
                setTransactionInfo();
            }
        });

        // Reached after checkTransfer's request succeeds. A null result or missing transfer info
        // shows nothing. Otherwise the confirm dialog receives the check result, the transfer info
        // and a label built as amount plus symbol, such as "25 ABC".
        walletViewModel.getCheckTransferResultBean().observe(this, new Observer<CheckTransferResultBean>() {
            @Override
            public void onChanged(CheckTransferResultBean bean) {
                dismissDialog();
                if (bean == null || transactionInfoBean == null) {
                    return;
                }
                TransferConfirmDialog dialog = new TransferConfirmDialog();
                dialog.setTransferConfirmDialogClickListener(new TransferConfirmDialog.TransferConfirmDialogClickListener() {
                    @Override
                    public void onItemClick(String pwd) {
                        // Without require_sharing, the password from the confirm dialog goes
                        // straight to checkTransferPwd. With it, TransferStep2Dialog receives the
                        // info, that password and the amount, and its own callback supplies the
                        // password that is checked.
                        if (!transactionInfoBean.isRequire_sharing()) {
                            if (ClickUtil.isFastClick()) {
                                walletViewModel.checkTransferPwd(WalletTransferActivity.this, pwd);
                            }
                        } else {
                            TransferStep2Dialog step2Dialog = new TransferStep2Dialog();
                            step2Dialog.setTransferConfirmDialogClickListener(new TransferStep2Dialog.TransferConfirmDialogClickListener() {
                                @Override
                                public void onItemClick(String pwd) {
                                    // Both password paths call checkTransferPwd only when
                                    // ClickUtil.isFastClick() returns true.
                                    if (ClickUtil.isFastClick()) {
                                        showLoadingDialog();
                                        walletViewModel.checkTransferPwd(WalletTransferActivity.this, pwd);
                                    }
                                }
                            });
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("transaction_info", transactionInfoBean);
                            bundle2.putString("transaction_pwd", pwd);
                            bundle2.putString("transaction_num", transfer_num.getText().toString());
                            step2Dialog.setArguments(bundle2);
                            step2Dialog.show(getSupportFragmentManager(), "TransferStep2Dialog");
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putParcelable("check_transfer_result", bean);
                bundle.putParcelable("transaction_info", transactionInfoBean);
                bundle.putString("transaction_str", transfer_num.getText().toString() + " " + assetsBean.getSymbol());
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "TransferConfirmDialog");
            }
        });

        // A successful password check supplies the token that startTransfer needs. A null result
        // only closes the loading dialog.
        walletViewModel.getCheckPwdLiveData().observe(this, new Observer<WalletCheckPwdBean>() {
            @Override
            public void onChanged(WalletCheckPwdBean walletCheckPwdBean) {
                dismissDialog();
                if (walletCheckPwdBean != null) {
                    startTransfer(walletCheckPwdBean.getToken());
                }
            }
        });

        // Success requires a non-null result with accepted true. A null result shows the failure
        // dialog.
        walletViewModel.getTransferResultBean().observe(this, new Observer<TransferResultBean>() {
            @Override
            public void onChanged(TransferResultBean transferResultBean) {
                dismissDialog();
                if (transferResultBean != null && transferResultBean.getAccepted()) {
                    showResultDialog(true);
                } else {
                    showResultDialog(false);
                }
            }
        });

        showLoadingDialog();
        if (assetsBean != null) {
            walletViewModel.getTransferInfo(this, assetsBean.getAsset_item_id());
        }
    }

    /**
     * Refetches transfer info whenever the activity comes back from being stopped, so the address,
     * balance and networks are reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (assetsBean != null) {
            walletViewModel.getTransferInfo(this, assetsBean.getAsset_item_id());
        }
    }

    /**
     * Draws the chosen network's icon circle-cropped with its name, and does nothing when no
     * network is chosen.
     */
    private void setSelectInfo() {
        if (selectNetwork != null) {
            Glide.with(this).load(selectNetwork.getIcon_url()).circleCrop().into(transfer_network_view_icon);
            transfer_network.setText(selectNetwork.getName());
        }
    }

    /**
     * Fills the destination, minimum, balance, tips and banner from transactionInfoBean. A blank
     * address shows a red prompt and disables confirm, and checkInput keeps confirm disabled while
     * the address stays blank. Minimum "10" produces the hint "Min transfer amount 10" and the
     * error "The input amount is less than 10".
     */
    private void setTransactionInfo() {
        if (transactionInfoBean != null) {
            to_title.setText(transactionInfoBean.getDest_name());
            if (StringUtils.isSpace(transactionInfoBean.getAddress())) {
                to_content.setText("Please connect on-chain wallet");
                to_content.setTextColor(getResources().getColor(R.color.color_FF5C5C));
                transfer_confirm.setClickable(false);
                transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_un));
            } else {
                to_content.setText(transactionInfoBean.getAddress());
                to_content.setTextColor(getResources().getColor(R.color.color_697B7A));
            }
            // Setting the minimum here lets checkInput proceed past its early return on the next
            // edit.
            min_transfer_amount = transactionInfoBean.getMin_transfer_amount();
            minStr = "Min transfer amount " + min_transfer_amount;
            transfer_num_hint.setText(minStr);
            currency_balance.setText(FormatUtils.strAddComma(transactionInfoBean.getAvailable_balance()));
            transferNumError = "The input amount is less than " + min_transfer_amount;
            transfer_tips.setText(transactionInfoBean.getTips());
            transfer_num_error.setText(transferNumError);
            if (transactionInfoBean.getNotification() != null) {
                // The banner is hidden when both its content and jump text are blank, or when no
                // notification is present.
                if (StringUtils.isSpace(transactionInfoBean.getNotification().getContent()) && StringUtils.isSpace(transactionInfoBean.getNotification().getJump_text())) {
                    header_high_view.setVisibility(View.GONE);
                } else {
                    header_high_view.setVisibility(View.VISIBLE);
                    header_high_title.setText(transactionInfoBean.getNotification().getContent());
                    header_high_Subtitle.setText(transactionInfoBean.getNotification().getJump_text());
                }
            } else {
                header_high_view.setVisibility(View.GONE);
            }
        } else {
            header_high_view.setVisibility(View.GONE);
        }
        // The asset icon and symbol come from assetsBean, so they are drawn even when the transfer
        // info is null.
        if (assetsBean != null) {
            Glide.with(this).load(assetsBean.getIcon()).into(transfer_currency_icon);
            transfer_currency.setText(assetsBean.getSymbol());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_clear_img:
                // Clearing the field triggers the watcher, and checkInput then disables confirm
                // and restores the hint.
                transfer_num.setText("");
                break;
            case R.id.from_view:
                TheRouter.build("/walletManage").navigation();
                break;
            case R.id.left_arror:
                finish();
                break;
            case R.id.network_view:
                showSelectDialog();
                break;
            case R.id.transfer_max:
                if (transactionInfoBean != null) {
                    // Max fills in the available balance as text, and the watcher then validates
                    // it like typed input.
                    transfer_num.setText(transactionInfoBean.getAvailable_balance());
                }
                break;
            case R.id.transfer_confirm:
                // checkTransfer runs only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    checkTransfer();
                }
                break;
        }
    }

    private void showSelectDialog() {
        // Nothing opens before the network list has loaded.
        if (networkList == null || networkList.isEmpty()) {
            return;
        }
        SelectNetworkDialog dialog = new SelectNetworkDialog();
        dialog.setSelectNetworkDialogClickListener(new SelectNetworkDialog.SelectNetworkDialogClickListener() {
            @Override
            public void onItemClick(NetworkListBean.NetworkItemsDTO network) {
                // The picked network becomes the selection, and each list item with the same name
                // is flagged as selected.
                selectNetwork = network;
                for (int i = 0; i < networkList.size(); i++) {
                    if (networkList.get(i).getName().equals(selectNetwork.getName())) {
                        networkList.get(i).setSelected(true);
                    }
                }
                setSelectInfo();
            }
        });
        Bundle bundle = new Bundle();
        // The field is only ever assigned a new ArrayList, which is Serializable, so the cast
        // holds.
        bundle.putSerializable("select_network_list", (Serializable) networkList);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "SelectNetworkDialog");
    }

    private void showResultDialog(boolean result) {
        TransferResultDialog dialog = new TransferResultDialog();
        dialog.setDialogClickListener(new TransferResultDialog.TransferResultDialogClickListener() {
            @Override
            public void onItemClick(boolean result) {
                // Only a true result from the dialog closes the screen. Otherwise it stays open so
                // the user can try again.
                if (result) {
                    finish();
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean("transfer_result", result);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "TransferResultDialog");
    }

    private void checkTransfer() {
        // Missing transfer info, an empty amount or no network only reveals the error line and
        // sends no request.
        if (transactionInfoBean == null || transfer_num.getText().toString().isEmpty() || selectNetwork == null) {
            transfer_num_error.setVisibility(View.VISIBLE);
            return;
        }
        AnalyticsInstance.getInstance(this).logClickItem(getScreenName(), "click_credits_offchain_UPreview");
        showLoadingDialog();
        // Logs the preview click, then asks the ViewModel to check the transfer. The result
        // arrives at the CheckTransferResultBean observer.
        walletViewModel.checkTransferInfo(this, assetsBean.getAsset_item_id(), selectNetwork.getTxn_name(), "", transactionInfoBean.getAddress(), transfer_num.getText().toString());
    }

    private void startTransfer(String token) {
        // Without transfer info, an asset or a network, the token is discarded and no transfer
        // starts.
        if (transactionInfoBean == null || assetsBean == null || selectNetwork == null) {
            return;
        }
        showLoadingDialog();
        // Sends the same asset, network, address and amount as the check, plus the password token.
        // The amount is read from the field again at this point.
        walletViewModel.startTransfer(this, assetsBean.getAsset_item_id(), selectNetwork.getTxn_name(), "", transactionInfoBean.getAddress(), transfer_num.getText().toString(), token);
    }

    /**
     * On each resume for a logged-in user, the profile is fetched and saved. Failures are ignored,
     * leaving the button as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserUtils.INSTANCE.isLogin()) {
            EasyHttp.get(this).api(new GetUserInfoApi()).request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                @Override
                public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                    if (result != null && result.getData() != null) {
                        EmailLoginApi.Bean bean = result.getData();
                        UserUtils.INSTANCE.saveUserInfo(result.getData());
                        if (bean != null) {
                            EmailLoginApi.UserBindInfo bindInfo = bean.getUser_bind_info();
                            if (bindInfo != null) {
                                // With no password bound, confirm is enabled as "Set Password" and
                                // opens BindEmailActivity with the UpdatePassword type. This
                                // replaces the listener set in initView and bypasses amount
                                // validation.
                                if (!bindInfo.getPassword()) {
                                    transfer_confirm.setClickable(true);
                                    transfer_confirm.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_button_32be4b_gradient_bg));
                                    transfer_confirm.setText("Set Password");
                                    transfer_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(WalletTransferActivity.this, BindEmailActivity.class);
                                            intent.putExtra("type", VerifyType.UpdatePassword.toString());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // With a password bound, the shared onClick handler is
                                    // restored, the label reverts to "Preview" and checkInput
                                    // reapplies the button state for the current amount.
                                    transfer_confirm.setOnClickListener(WalletTransferActivity.this);
                                    transfer_confirm.setText("Preview");
                                    checkInput(transfer_num.getText().toString());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {
                }
            });
        }
    }
}
