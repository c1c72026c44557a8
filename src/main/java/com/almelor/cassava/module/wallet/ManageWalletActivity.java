/*
 * Shows the user's bound wallets and binds or unbinds them, sending each server call through
 * RegisterViewModel and reacting to its LiveData. A tapped item is bound by its code: Unipass
 * through the SDK login, PHANTOM through connectSolana, PARTICLE through the view model's particle
 * flow, any other code through a web page whose signed result returns in onActivityResult. Every
 * bind or unbind result reloads the list, and every list result refetches user info. A PHANTOM
 * deep-link reply, from the launch intent or stored key-value data, is decrypted with the
 * KeyPairUtils secret box, then signed or bound.
 */
package com.almelor.cassava.module.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityManageWalletLayoutBinding;
import com.almelor.cassava.module.login.LoginWebActivity;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.wallet.adapter.ItemWalletAdapter;
import com.almelor.cassava.module.wallet.model.PhantomConnectBean;
import com.almelor.cassava.module.wallet.model.PhantomSignBean;
import com.almelor.cassava.module.wallet.model.WalletListBean;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.ParticleInitUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.utils.jm.Base58;
import com.almelor.cassava.utils.jm.KeyPairUtils;
import com.hjq.toast.ToastUtils;
import com.iwebpp.crypto.TweetNaclFast;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender;
import com.unipass.core.types.ConnectType;
import com.unipass.core.types.LoginOption;
import com.unipass.core.types.LoginOutput;
import com.unipass.core.types.UnipassCallBack;
import com.unipass.core.types.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包管理
 */
public class ManageWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the web wallet page; onActivityResult reads the signed result only when
     * this code comes back with non-null data.
     */
    public static final int REQ_WALLET_CONNECT_TAP = 1;
    private ActivityManageWalletLayoutBinding binding;
    private RegisterViewModel viewModel;
    /**
     * Set only when an item is tapped and sent with every bind call, so a bind made before any tap
     * in this instance sends null for both.
     */
    private String provider_code, provider_name;
    private ItemWalletAdapter adapter;
    /**
     * Owned by the adapter; setData replaces its contents in place so the adapter keeps the same
     * list reference.
     */
    private List<WalletListBean.ItemsDTO> mList = new ArrayList<>();
    /**
     * One sender shared by connectSolana and disConnect, so connecting and disconnecting go
     * through the same result channel.
     */
    private ActivityResultSender sender;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        // Particle auth, the Unipass SDK and KeyPairUtils are set up here so that item taps and
        // deep-link handling can use them later.
        ParticleInitUtils.INSTANCE.initAuth(ManageWalletActivity.this);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        sender = new ActivityResultSender(this);
        UniPassInstance.getInstance().init(this, this);
        KeyPairUtils.getInstance().init();
        binding.appBar.leftArror.setOnClickListener(this);
        binding.appBar.appBarTitle.setText("Manage Wallet");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ManageWalletActivity.this));
        adapter = new ItemWalletAdapter(mList);
        adapter.setOnItemWalletAdapterClickListener(new ItemWalletAdapter.OnItemWalletAdapterClickListener() {
            @Override
            public void onItemClick(WalletListBean.ItemsDTO.WalletItemsDTO itemData) {
                if (itemData != null) {
                    provider_name = itemData.getTitle();
                    provider_code = itemData.getCode();
                    // Codes are matched case-sensitively, e.g. "unipass" does not match "Unipass"
                    // and falls through to the web page branch; a null code throws here.
                    if (provider_code.equals("Unipass")) {
                        bindUnipass();
                    } else if (provider_code.equals("PHANTOM")) {
                        viewModel.connectSolana(sender, ManageWalletActivity.this);
                    } else if (provider_code.equals("PARTICLE")) {
                        viewModel.particle();
                    } else {
                        // The web page's result comes back in onActivityResult and is bound there
                        // as EVM_COMPATIBLE.
                        Intent intent = new Intent(ManageWalletActivity.this, LoginWebActivity.class);
                        intent.putExtra("url", itemData.getLink());
                        startActivityForResult(intent, REQ_WALLET_CONNECT_TAP);
                    }
                }

            }

            @Override
            public void onDisconnectClick(String clickType, String walletAddress) {
                // A blank or whitespace-only address means nothing is bound, so no dialog or
                // request is started.
                if (!StringUtils.isSpace(walletAddress)) {
                    showLoadingDialog();
                    // Lowercasing is only for matching: "Phantom_Wallet" becomes "phantom_wallet",
                    // contains "phantom" and is unbound as SOLANA, while other chains send
                    // clickType in its original case.
                    String type = clickType.toLowerCase();
                    Log.e("连类型", type);
                    if (type.contains("phantom") || type.contains("solana") || type.contains("particle")) {
                        viewModel.unBindSolana(ManageWalletActivity.this, walletAddress, "SOLANA");
                    } else {
                        viewModel.unBindWallet(ManageWalletActivity.this, walletAddress, clickType);
                    }
                }

            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request starts, so the pull indicator closes
                // before the list arrives; the rows update later through the wallet list observer.
                viewModel.getWalletBindList(ManageWalletActivity.this);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(ManageWalletActivity.this).get(RegisterViewModel.class);
        // PARTICLE flow: a non-blank string from this LiveData is passed to signMessage, and the
        // particle sign LiveData below binds the resulting key and signature.
        viewModel.getParticleViewModel().observe(ManageWalletActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isSpace(s)) {
                    viewModel.signMessage(s);
                }

            }
        });
        viewModel.getParticleSignViewModel().observe(this, new Observer<PhantomSignBean>() {
            @Override
            public void onChanged(PhantomSignBean data) {
                // A null sign result does nothing here, whereas the PHANTOM observer below
                // disconnects on null.
                if (data != null) {
                    // The nonce and timestamp come from the shared KeyPairUtils state, with the
                    // timestamp turned to text for the request.
                    viewModel.bindWallet(ManageWalletActivity.this, data.getPublicKey(), data.getSignature(), KeyPairUtils.getInstance().getNonce(), "" + KeyPairUtils.getInstance().getTempTime(), provider_name, provider_code, "SOLANA");
                }

            }
        });
        // PHANTOM flow through connectSolana: a sign result is bound as SOLANA, and a null result
        // disconnects the sender's session.
        viewModel.getSolanaSignResultLiveData().observe(ManageWalletActivity.this, new Observer<PhantomSignBean>() {
            @Override
            public void onChanged(PhantomSignBean data) {
                if (data != null) {
                    String address = data.getPublicKey();
                    String signature = data.getSignature();
                    showLoadingDialog();
                    viewModel.bindWallet(ManageWalletActivity.this, address, signature, KeyPairUtils.getInstance().getNonce(), "" + KeyPairUtils.getInstance().getTempTime(), provider_name, provider_code, "SOLANA");
                } else {
                    viewModel.disConnect(sender);
                }

            }
        });
        viewModel.getUserInfoLiveData().observe(ManageWalletActivity.this, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean bindUAddressBean) {
                // A null user info leaves the stored user unchanged.
                if (bindUAddressBean != null) {
                    UserUtils.INSTANCE.saveUserInfo(bindUAddressBean);
                }
            }
        });

        viewModel.getWalletBindListLiveData().observe(ManageWalletActivity.this, new Observer<WalletListBean>() {
            @Override
            public void onChanged(WalletListBean bindWalletBean) {
                // Every list result, even null, also refetches user info, which the observer above
                // saves.
                viewModel.getUserInfo(ManageWalletActivity.this);
                Log.e("获取钱包列表", bindWalletBean + "");

                // A null list keeps the rows already shown.
                if (bindWalletBean != null) {
                    setData(bindWalletBean);
                }
            }
        });
        viewModel.getBindWalletLiveData().observe(ManageWalletActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Success and failure both reload the list; only success also posts
                // "web_view_refresh" on the event bus for any listener of that key.
                dismissDialog();
                if (b) {
                    XZEventBus.INSTANCE.submitValue("web_view_refresh", "");
                    viewModel.getWalletBindList(ManageWalletActivity.this);
                } else {
                    viewModel.getWalletBindList(ManageWalletActivity.this);
                }
            }
        });
        viewModel.getBindUniPassLiveData().observe(ManageWalletActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A Unipass bind result dismisses the dialog and reloads the list whatever the
                // outcome.
                dismissDialog();
                if (aBoolean) {
                    viewModel.getWalletBindList(ManageWalletActivity.this);
                } else {
                    viewModel.getWalletBindList(ManageWalletActivity.this);
                }
            }
        });
        viewModel.getUnBindWalletLiveData().observe(ManageWalletActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // An unbind result also dismisses the dialog and reloads the list whatever the
                // outcome.
                dismissDialog();
                if (aBoolean) {
                    viewModel.getWalletBindList(ManageWalletActivity.this);
                } else {
                    viewModel.getWalletBindList(ManageWalletActivity.this);
                }
            }
        });
        // Initial load of the bound wallets, sent after all observers are registered.
        viewModel.getWalletBindList(ManageWalletActivity.this);

        // A PHANTOM reply arrives as a link, first from the launch intent extra under
        // MainActivity.SCHEME, otherwise from the "new_from_DATA" value stored in KVUtils.
        String result = null;
        if (getIntent() != null) {
            result = getIntent().getStringExtra(MainActivity.SCHEME);
        }
        if (StringUtils.isSpace(result)) {
            result = KVUtils.INSTANCE.getString("new_from_DATA");
        }
        // Both stored values are cleared before handling, so a stored reply is handled at most
        // once.
        KVUtils.INSTANCE.put("new_from_url", "");
        KVUtils.INSTANCE.put("new_from_DATA", "");
        Log.e("phantom result---", "" + result);
        if (!StringUtils.isSpace(result)) {
            // A link containing "phantom/connect" is a connect reply; any other non-blank link is
            // treated as a sign reply.
            if (result.contains("phantom/connect")) {
                onPhantomConnectResult(result);
            } else {
                onPhantomSignResult(result);
            }
        }
    }

    /**
     * Reads the connect reply's query parameters and stores phantom_encryption_public_key in
     * KeyPairUtils. It then opens the Base58-decoded data with the shared secret box and the
     * decoded nonce. Non-blank decrypted JSON is parsed into a PhantomConnectBean, which starts
     * message signing. Any exception, such as a missing parameter or bad Base58, ends handling
     * silently.
     */
    private void onPhantomConnectResult(String result) {
        Log.e("开始链接结果回调处理", result);
        try {
            Uri uri = Uri.parse(result);
            Log.e("开始链接结果回调处理2", uri.toString());
            var encryptionPublicKey = uri.getQueryParameter("phantom_encryption_public_key");
            KeyPairUtils.getInstance().setPhantom_encryption_public_key(encryptionPublicKey);
            var nonce = uri.getQueryParameter("nonce");
            var data = uri.getQueryParameter("data");
            var decryptedBytes = KeyPairUtils.getInstance().getSecretBox().open(Base58.decode(data), Base58.decode(nonce));
            var decryptedData = ConvertUtils.bytes2String(decryptedBytes);
            if (!StringUtils.isSpace(decryptedData)) {
                var phantomConnectBean = GsonUtils.fromJson(decryptedData, PhantomConnectBean.class);
                if (phantomConnectBean != null) {
                    phantomSign(KeyPairUtils.getInstance().getSecretBox(), phantomConnectBean);
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Writes each byte as its signed decimal followed by ", ", e.g. {1, -2} gives "1, -2, " with a
     * trailing separator.
     */
    private String byteArrayToString(byte[] byteArray) {
        StringBuilder builder = new StringBuilder();
        for (byte byteVal : byteArray) {
            builder.append(byteVal).append(", ");
        }
        return builder.toString();
    }

    /**
     * Opens a sign reply the same way as a connect reply, but decodes the bytes with the platform
     * default charset. It binds the returned public key and signature as SOLANA with the provider
     * fields from the last tap in this instance. Exceptions are printed and otherwise ignored.
     */
    private void onPhantomSignResult(String result) {
        Log.e("开始签名结果回调处理", result);
        try {
            Uri uri = Uri.parse(result);
            var nonce = uri.getQueryParameter("nonce");
            var data = uri.getQueryParameter("data");
            var decryptedBytes = KeyPairUtils.getInstance().getSecretBox().open(Base58.decode(data), Base58.decode(nonce));
            var decryptedData = new String(decryptedBytes);
            if (!StringUtils.isSpace(decryptedData)) {
                var phantomSignBean = GsonUtils.fromJson(decryptedData, PhantomSignBean.class);
                if (phantomSignBean != null) {
                    String address = phantomSignBean.getPublicKey();
                    String signature = phantomSignBean.getSignature();
                    showLoadingDialog();
                    viewModel.bindWallet(ManageWalletActivity.this, address, signature, KeyPairUtils.getInstance().getNonce(), "" + KeyPairUtils.getInstance().getTempTime(), provider_name, provider_code, "SOLANA");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the connect result to KeyPairUtils, with this activity as context, to start the sign
     * request.
     */
    private void phantomSign(TweetNaclFast.Box box, PhantomConnectBean phantomConnectBean) {
        KeyPairUtils.getInstance().startSignMessage(ManageWalletActivity.this, phantomConnectBean);
    }

    /**
     * Logs in through the Unipass SDK with email connect and, on success, sends the address,
     * email, message and signature to bindUnipassWallet, whose result reaches the Unipass bind
     * observer. A missing email, message or signature becomes the text "null" through string
     * concatenation, while a null address is passed unchanged. A failure is only logged.
     */
    private void bindUnipass() {
        UniPassInstance.getInstance().getUniPassSDK().login(new UnipassCallBack<LoginOutput>() {
            @Override
            public void failure(Exception e) {
                Log.e("LoginActivity", "failure");
            }

            @Override
            public void success(LoginOutput loginOutput) {
                UserInfo info = loginOutput.getUserInfo();
                String walletAddress = info.getAddress();
                String email = "" + info.getEmail();
                String message = "" + info.getMessage();
                String signature = "" + info.getSignature();
                showLoadingDialog();
                viewModel.bindUnipassWallet(ManageWalletActivity.this, walletAddress, email, message, signature);
            }
        }, new LoginOption(ConnectType.EMAIL, true, true, false));
    }

    /**
     * Replaces the rows in place and redraws them all; a null bean or null items keeps the old
     * rows, while an empty items list clears them.
     */
    private void setData(WalletListBean bindWalletBean) {
        if (bindWalletBean == null) {
            return;
        }
        if (bindWalletBean.getItems() == null) {
            return;
        }
        mList.clear();
        mList.addAll(bindWalletBean.getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //绑定evm钱包
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web page reports its result as intent extras; any missing extra reaches bindWallet
        // as null.
        if (requestCode == REQ_WALLET_CONNECT_TAP && data != null) {
            try {
                String address = data.getStringExtra("address");
                String signature = data.getStringExtra("signature");
                String nonce = data.getStringExtra("nonce");
                String timestamp = data.getStringExtra("timestamp");
                showLoadingDialog();
                viewModel.bindWallet(ManageWalletActivity.this, address, signature, nonce, timestamp, provider_name, provider_code, "EVM_COMPATIBLE");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the back arrow and copies the stored user address to the clipboard with a
        // confirmation toast.
        int id = v.getId();
        if (id == R.id.left_arror) {
            finish();
        } else if (id == R.id.wallet_disconnect) {
            showLoadingDialog();
        } else if (id == R.id.cassava_address_copy) {
            ClipboardUtils.copyText(UserUtils.INSTANCE.getUserAddress());
            ToastUtils.show("Copy Successfully");
        }
    }

    private void solanaLogin() {

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_manage_wallet_layout;
    }

    @Override
    protected String getScreenName() {
        return "app_managewallet_view";
    }
}
