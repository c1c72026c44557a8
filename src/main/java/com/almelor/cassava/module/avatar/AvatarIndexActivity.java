/*
 * Shows the signed-in user's avatars from every chain in the server's answer in a four-column
 * grid, lets one be selected, and drives the mint, migrate and set-as-profile actions for it.
 * initView wires the clicks and the grid, and initDate registers the observers on AvatarViewModel
 * and then asks for the list. Each server answer arrives through one of those observers, which
 * either rebuilds mList or starts the next step. A balance check leads to a migrate call for
 * POLYGON items or to the mint dialog; minting then goes from a mint payload to signing, to an
 * upload of the result, and to a fresh list request. selectBean and solanaBean are the shared
 * state that most of these steps read.
 */
package com.almelor.cassava.module.avatar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.ChooseYouAvatarActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.bean.SingleStatusBean;
import com.almelor.cassava.databinding.ActivityAvatarIndexLayoutBinding;
import com.almelor.cassava.module.avatar.adapter.ItemAvatarIndexAdapter;
import com.almelor.cassava.module.avatar.bean.AvatarIndexBean;
import com.almelor.cassava.module.avatar.bean.AvatarMintResultBean;
import com.almelor.cassava.module.avatar.bean.AvatarStatusType;
import com.almelor.cassava.module.avatar.bean.AvatarWalletIndexBean;
import com.almelor.cassava.module.avatar.bean.ItemAvatarBean;
import com.almelor.cassava.module.avatar.bean.MintNFTBean;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.CodeCountDownUtil2;
import com.almelor.cassava.utils.ParticleInitUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.ShareUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.viewmodel.AvatarViewModel;
import com.almelor.cassava.widget.MintAvatarDialog;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender;
import com.yxing.ScanCodeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity state lives in the fields below: the latest per-chain beans from the server, the grid's
 * backing list and the one selected item, all read by the click handlers and the observers.
 */
public class AvatarIndexActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAvatarIndexLayoutBinding binding;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged is how the grid is updated. After a rebuild the order is: optional add
     * tile, then SOLANA items, POLYGON items and CASSAVA items.
     */
    private List<ItemAvatarBean> mList = new ArrayList<>();
    private ItemAvatarIndexAdapter indexAdapter;

    /**
     * Assigned in initDate; the refresh listener and onRestart both dereference it to request the
     * list again.
     */
    private AvatarViewModel avatarViewModel;

    /**
     * One bean per chain taken from the latest list answer. These are only overwritten when a
     * matching chain appears in a new answer, never reset to null here. solanaBean's wallet
     * address is the target of every mint, migrate and balance call.
     */
    private AvatarIndexBean solanaBean;
    private AvatarIndexBean polygonBean;
    private AvatarIndexBean cassavaBean;

    /**
     * Built once in initView and passed to sendMintTX on the non-Particle signing path.
     */
    private ActivityResultSender sender;

    private boolean isRefresh = false;
    /**
     * The grid item currently selected, or null when nothing is selected. It is read by
     * setSelectInfo, startCommit, the dialogs and the mint observers.
     */
    private ItemAvatarBean selectBean;

    /**
     * showMintResult's share button opens the referral share sheet only when this is non-null.
     */
    public ReferralInfoBean referralInfoBean;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_avatar_index_layout;
    }

    /**
     * Also passed as the screen name to the click analytics in startCommit and showMintDialog.
     */
    @Override
    protected String getScreenName() {
        return "app_avatarlist_view";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // DataBindingUtil inflates the layout, sets it as content and returns the binding that
        // every later view access goes through.
        binding =  DataBindingUtil.setContentView(this, getContentLayout());
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        // Kept for sendMintTX, which uses it to hand the transaction to a wallet app.
        sender = new ActivityResultSender(this);
        // All four clicks go to this activity's onClick, which dispatches on the view id.
        binding.appBar.leftArror.setOnClickListener(this);
        binding.txHashCopy.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.avatarDetail.setOnClickListener(this);
        initRecyclerView();
    }

    /**
     * Sets up pull-to-refresh and the avatar grid, and turns grid taps into either opening the
     * builder or a single-selection toggle.
     */
    private void initRecyclerView() {
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped at once instead of when the answer comes in; the grid
                // changes later, when the list observer in initDate fires.
                refreshLayout.finishRefresh();
                isRefresh = true;
                avatarViewModel.getAvatarList(AvatarIndexActivity.this);
            }
        });
        indexAdapter = new ItemAvatarIndexAdapter(mList);
        // Four columns; for example, an add tile plus six avatars gives seven cells, which fill
        // two rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(indexAdapter);
        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position maps straight into mList because the adapter was built on the same
                // list.
                ItemAvatarBean itemAvatarBean = mList.get(position);

                // The add tile opens the avatar builder and leaves the current selection as it is.
                if(itemAvatarBean.isAdd()){
                    // 创建 Avatar
                    Intent builderIntent = new Intent(context, ChooseYouAvatarActivity.class);
                    // These extras ask the builder for a new build rather than a rebuild.
                    builderIntent.putExtra("rebuild_flag", false);
                    builderIntent.putExtra("build_finish", 0);
                    startActivity(builderIntent);
                } else {
                    // Keeps at most one item selected: every other item is cleared and the tapped
                    // one is toggled. For example, with A selected, tapping B clears A and selects
                    // B; tapping B again clears it and selectBean becomes null.
                    for (int i = 0; i < mList.size(); i++) {
                        if(i != position){
                            mList.get(i).setSelect(false);
                        }else{
                            itemAvatarBean.setSelect(!itemAvatarBean.isSelect());
                        }
                    }
                    if(itemAvatarBean.isSelect()){
                        selectBean = itemAvatarBean;
                    }else{
                        selectBean = null;
                    }

                    // A full redraw, because up to two cells (the old and the new selection)
                    // change at once.
                    indexAdapter.notifyDataSetChanged();
                    // The detail panel and the action button follow the new selection.
                    setSelectInfo();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        isRefresh = true;
        avatarViewModel.getAvatarList(this);
    }

    /**
     * Bottom dialog shown when the mint result is "NoWalletFound". It counts down on the Confirm
     * button and opens the wallet download page in a browser when the count ends or Confirm is
     * tapped. Cancel and close stop the countdown without opening anything.
     */
    private void showInstallWalletDialog() {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    // The title and button labels are literal strings rather than resources, which
                    // is what the lint suppression covers.
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onBuildChildView(IDialog dialog, final View view, int layoutRes) {
                        final View diaClose = view.findViewById(R.id.dia_close);
                        final TextView leftButton = view.findViewById(R.id.btn_left);
                        final TextView rightButton = view.findViewById(R.id.btn_right);
                        TextView title = view.findViewById(R.id.title);
                        final TextView content = view.findViewById(R.id.content);
                        title.setText("Would you like to install a wallet to continue?");
                        rightButton.setText("Confirm");
                        // Only the title and the two buttons are used; the content line is hidden.
                        content.setVisibility(View.GONE);

                        // The countdown is a shared singleton. Each manual dismissal below cancels
                        // it, because otherwise onFinish would still close the dialog and open the
                        // browser after the user had declined.
                        CodeCountDownUtil2.INSTANCE.start(6000L, new CodeCountDownUtil2.OnCountDownListener() {
                            @Override
                            public void onTick(long seconds) {
                                // The label shows the count passed to onTick, for example
                                // "Confirm(3)".
                                rightButton.setText("Confirm(" + seconds + ")");
                            }

                            @Override
                            public void onFinish() {
                                // When the count ends, the dialog behaves as if Confirm had been
                                // tapped.
                                dialog.dismiss();

                                Uri uri = Uri.parse("https://phantom.app/download");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // BROWSABLE and DEFAULT categories let an ACTION_VIEW web link
                                // resolve to a browser.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                context.startActivity(intent);
                            }
                        });

                        // Declining closes the dialog and cancels the countdown so no browser
                        // opens later.
                        leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                CodeCountDownUtil2.INSTANCE.cancel();
                            }
                        });
                        diaClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                CodeCountDownUtil2.INSTANCE.cancel();
                            }
                        });
                        // Confirming early cancels the countdown first, so onFinish cannot open a
                        // second browser page.
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                CodeCountDownUtil2.INSTANCE.cancel();

                                Uri uri = Uri.parse("https://phantom.app/download");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                context.startActivity(intent);
                            }
                        });

                    }
                }).show();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        avatarViewModel = new ViewModelProvider(this).get(AvatarViewModel.class);

        // Delivers a mint payload on the Particle path and sends it with the SOLANA address, the
        // same call startMintNFT makes directly when already logged in; null values are skipped.
        avatarViewModel.getParticleViewModel().observe(this, new Observer<MintNFTBean>() {
            @Override
            public void onChanged(MintNFTBean mintNFTBean) {
                if(mintNFTBean != null){
                    avatarViewModel.sendParticleNFT(mintNFTBean, solanaBean.getWallet_address());
                }
            }
        });

        // Answer to the balance check started in startCommit, which also showed the loader
        // dismissed here. With a positive balance, a POLYGON selection is migrated to the SOLANA
        // address and any other chain opens the mint dialog; zero or less only shows a toast.
        avatarViewModel.getSolanaBanlanceLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                dismissDialog();
                if(aLong > 0){
                    // The chain comes from the stamp written onto each item in the list observer.
                    if(selectBean.getChain().equals("POLYGON")){
                        // 进行迁移
                        avatarViewModel.migrateNFT(AvatarIndexActivity.this, selectBean.getToken_id(), solanaBean.getWallet_address());
                    }else{
                        // 进行 Mint 操作
                        showMintDialog();
                    }
                }else{
                    ToastUtils.show("Insufficient balance");
                    // 余额不足，给出提示
                }
            }
        });

        // Mint payload from mintNFT, requested by the mint dialog; startMintNFT chooses how it is
        // signed and ignores null.
        avatarViewModel.getNftMintBeanLiveData().observe(this, new Observer<MintNFTBean>() {
            @Override
            public void onChanged(MintNFTBean mintNFTBean) {
                dismissDialog();
                startMintNFT(mintNFTBean);
            }
        });

        // The signing result: a blank string is ignored, "NoWalletFound" asks the user to install
        // a wallet, and any other value is uploaded with the selected avatar's ids and the SOLANA
        // address.
        avatarViewModel.getNftMintResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(!StringUtils.isSpace(s)){
                    if (s.equals("NoWalletFound")) {
                        showInstallWalletDialog();
                    } else {
                        avatarViewModel.upMintResult(AvatarIndexActivity.this, selectBean.getAvatar_id(), selectBean.getToken_id(), solanaBean.getWallet_address(), s);
                    }
                }
            }
        });

        // Upload answer; only an ok status shows the result dialog, reloads the list and posts
        // "web_view_refresh" on XZEventBus so listeners elsewhere can reload.
        avatarViewModel.getNftUploadLiveData().observe(this, new Observer<SingleStatusBean>() {
            @Override
            public void onChanged(SingleStatusBean singleStatusBean) {
                if(singleStatusBean != null){
                    if(singleStatusBean.isOk()){
                        showMintResult();
                        isRefresh = true;
                        // 重新获取头像列表
                        avatarViewModel.getAvatarList(AvatarIndexActivity.this);

                        XZEventBus.INSTANCE.submitValue("web_view_refresh", "");
                    }
                }
            }
        });

        // List answer: files each chain entry into its chain field, then rebuilds mList in SOLANA,
        // POLYGON, CASSAVA order and adds the add tile when there are no CASSAVA avatars.
        avatarViewModel.getAvatarIndexBeanLiveData().observe(this, new Observer<AvatarWalletIndexBean>() {
            @Override
            public void onChanged(AvatarWalletIndexBean avatarIndexBean) {
                dismissDialog();
                if(avatarIndexBean != null){
                    if(avatarIndexBean.getItems() != null){
                        // Chains are matched by exact, case-sensitive strings; entries with any
                        // other chain name are ignored.
                        for (AvatarIndexBean item : avatarIndexBean.getItems()) {
                            if(item.getChain().equals("SOLANA")){
                                solanaBean = item;
                            }else if(item.getChain().equals("POLYGON")){
                                polygonBean = item;
                            }else if(item.getChain().equals("CASSAVA")){
                                cassavaBean = item;
                            }
                        }
                    }
                    // Cleared before the rebuild, so items from an earlier answer never stay next
                    // to new ones.
                    mList.clear();
                    // 配置到集合中
                    if(solanaBean != null){
                        if(solanaBean.getItems() != null){
                            for (int i = 0; i < solanaBean.getItems().size(); i++) {
                                ItemAvatarBean itemAvatarBean = solanaBean.getItems().get(i);
                                // Each item is stamped with its chain and wallet address because
                                // setSelectInfo, startCommit and the observers read them from the
                                // item, not from the chain bean.
                                itemAvatarBean.setChain(solanaBean.getChain());
                                itemAvatarBean.setWallet_address(solanaBean.getWallet_address());
                                Log.e("地址", itemAvatarBean.getWallet_address());
                                mList.add(itemAvatarBean);
                            }
                        }
                    }
                    if(polygonBean != null){
                        if(polygonBean.getItems() != null){
                            for (int i = 0; i < polygonBean.getItems().size(); i++) {
                                ItemAvatarBean itemAvatarBean = polygonBean.getItems().get(i);
                                itemAvatarBean.setChain(polygonBean.getChain());
                                itemAvatarBean.setWallet_address(polygonBean.getWallet_address());
                                Log.e("地址", itemAvatarBean.getWallet_address());
                                mList.add(itemAvatarBean);
                            }
                        }
                    }
                    if(cassavaBean != null){
                        if(cassavaBean.getItems() != null){
                            for (int i = 0; i < cassavaBean.getItems().size(); i++) {
                                ItemAvatarBean itemAvatarBean = cassavaBean.getItems().get(i);
                                itemAvatarBean.setChain(cassavaBean.getChain());
                                itemAvatarBean.setWallet_address(cassavaBean.getWallet_address());
                                Log.e("地址", itemAvatarBean.getWallet_address());
                                mList.add(itemAvatarBean);
                            }
                        }
                    }

                    // Hidden after every rebuild; it only shows again through setSelectInfo after
                    // a grid tap.
                    binding.btnNext.setVisibility(View.GONE);

                    // The add tile appears only when there is no CASSAVA avatar. For example, two
                    // SOLANA items and no CASSAVA bean give [add, s1, s2]; one CASSAVA item gives
                    // no tile.
                    if(cassavaBean == null || cassavaBean.getItems() == null || cassavaBean.getItems().size() < 1){

                        // 添加按钮
                        if(mList != null && mList.size() > 0){
                            ItemAvatarBean addAvatarBean = new ItemAvatarBean();
                            addAvatarBean.setAdd(true);
                            mList.add(0, addAvatarBean);
                        }else{
                            ItemAvatarBean addAvatarBean = new ItemAvatarBean();
                            addAvatarBean.setAdd(true);
                            mList.add(addAvatarBean);
                        }
                    }

                    indexAdapter.notifyDataSetChanged();
                }
            }
        });

        // Handled like a successful upload: result dialog, list reload and the "web_view_refresh"
        // event; null answers only dismiss the loader.
        avatarViewModel.getAvatarMintResultLiveData().observe(this, new Observer<AvatarMintResultBean>() {
            @Override
            public void onChanged(AvatarMintResultBean avatarMintResultBean) {
                dismissDialog();
                if(avatarMintResultBean != null){
                    showMintResult();
                    isRefresh = true;
                    // 重新获取头像列表
                    avatarViewModel.getAvatarList(AvatarIndexActivity.this);

                    XZEventBus.INSTANCE.submitValue("web_view_refresh", "");
                }
            }
        });

        // Answer to setProfile from startCommit; only true shows the toast and reloads the list.
        avatarViewModel.getSetProfileLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialog();
                if(aBoolean){
                    ToastUtils.show("Set Profile Successfully");
                    isRefresh = true;
                    // 重新获取头像列表
                    avatarViewModel.getAvatarList(AvatarIndexActivity.this);
                }
            }
        });

        // Loader for the first request; the list observer dismisses it.
        showLoadingDialog();
        avatarViewModel.getAvatarList(this);
    }

    /**
     * Updates the detail panel and the action button from selectBean; both the button's label and
     * its visibility follow the item's status and chain.
     */
    private void setSelectInfo() {
        // Nothing selected: wallet info and chain icon are hidden, the detail button is shown
        // dimmed, the default avatar is loaded and the action button is hidden.
        if(selectBean == null){
            // 未选择
            binding.avatarWalletInfo.setVisibility(View.GONE);
            binding.chainIcon.setVisibility(View.GONE);
            binding.avatarDetail.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_4032be4b_corner_8);
            binding.avatarDetail.setTextColor(getResources().getColor(R.color.color_4032BE4B));
            Glide.with(context).load(R.mipmap.user_icon).into(binding.userAvatarIcon);
            binding.btnNext.setVisibility(View.GONE);
        }else{
            binding.avatarDetail.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_32be4b_corner_8);
            binding.avatarDetail.setTextColor(getResources().getColor(R.color.color_32BE4B));
            // Wallet address and transaction hash are shown only for items with a non-blank wallet
            // address.
            if(StringUtils.isSpace(selectBean.getWallet_address())){
                binding.avatarWalletInfo.setVisibility(View.GONE);
            }else{
                binding.avatarWalletInfo.setVisibility(View.VISIBLE);
                binding.walletAddress.setText(selectBean.getWallet_address());
                binding.txHash.setText(selectBean.getTxn_hash());
            }

            // A blank image URL leaves whatever image was loaded before.
            if(!StringUtils.isSpace(selectBean.getAvatar_image_url())){
                Glide.with(context).load(selectBean.getAvatar_image_url()).into(binding.userAvatarIcon);
            }


            // Items without a wallet address are labelled "Offchain" in grey.
            if(StringUtils.isSpace(selectBean.getWallet_address())){
                binding.chainIcon.setVisibility(View.GONE);
                binding.chainStatus.setText("Offchain");
                binding.chainStatus.setTextColor(getResources().getColor(R.color.color_97A1A9));
            }else{
                binding.chainIcon.setVisibility(View.VISIBLE);
                // Only POLYGON and SOLANA have an icon here.
                if(selectBean.getChain().equals("POLYGON")){
                    Glide.with(binding.chainIcon).load(R.mipmap.icon_polygon).circleCrop().into(binding.chainIcon);
                }else if(selectBean.getChain().equals("SOLANA")){
                    Glide.with(binding.chainIcon).load(R.mipmap.icon_solana).circleCrop().into(binding.chainIcon);
                }
                // The chain is shown lower-cased with a capital first letter, so "POLYGON" becomes
                // "Polygon".
                binding.chainStatus.setText(StringUtils.upperFirstLetter(selectBean.getChain().toLowerCase()));
                binding.chainStatus.setTextColor(getResources().getColor(R.color.color_00340F));
            }

            if(!StringUtils.isSpace(selectBean.getStatus())){
                // valueOf needs the status to match a constant name exactly, including case, or it
                // throws IllegalArgumentException.
                AvatarStatusType type = AvatarStatusType.valueOf(selectBean.getStatus());

                // building and minting have no action; built offers Mint; minted offers Migrate on
                // POLYGON and set-as-profile elsewhere; in_use offers only Migrate, and only on
                // POLYGON.
                switch (type){
                    case building:
                    case minting:
                        binding.btnNext.setVisibility(View.GONE);
                        break;
                    case built:
                        binding.btnNext.setVisibility(View.VISIBLE);
                        binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                        binding.btnNext.setText("Mint");
                        break;
                    case minted:
                        binding.btnNext.setVisibility(View.VISIBLE);
                        binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                        if(selectBean.getChain().equals("POLYGON")){
                            binding.btnNext.setText("Migrate");
                        }else{
                            binding.btnNext.setText("Select s Profile");
                        }
                        break;
                    case in_use:
                        if(selectBean.getChain().equals("POLYGON")){
                            binding.btnNext.setText("Migrate");
                            binding.btnNext.setVisibility(View.VISIBLE);
                            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                        }else{
                            binding.btnNext.setText("Select s Profile");
                            binding.btnNext.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs the action that the button label shows for the selected item. Every branch that needs
     * the SOLANA wallet does nothing when solanaBean is null.
     */
    private void startCommit(){
        if(selectBean == null){
            return;
        }
        if(!StringUtils.isSpace(selectBean.getStatus())){
            AvatarStatusType type = AvatarStatusType.valueOf(selectBean.getStatus());

            switch (type){
                case building:
                case minting:
                    break;
                // Minting needs a connected SOLANA wallet. The balance observer then opens the
                // mint dialog; without an address, the user is sent to wallet management.
                case built:
                    AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_avatarlist_mint");
                    // 查询是否配置成功钱包
                    if(solanaBean != null){
                        final String SolanaAddress = solanaBean.getWallet_address();
                        if(!StringUtils.isSpace(SolanaAddress)){
                            // 根据钱包查询 Mind 钱包内的余额
                            showLoadingDialog();
                            avatarViewModel.getSonalaBalance(SolanaAddress);
                        }else{
                            ToastUtils.show("Please connect wallet.");
                            startActivity(new Intent(AvatarIndexActivity.this, ManageWalletActivity.class));
                        }
                    }
                    break;
                // POLYGON avatars go through the balance check, whose observer calls migrateNFT;
                // avatars on other chains are set as the profile directly.
                case minted:
                    AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_avatarlist_setasprofile");
                    if(selectBean.getChain().equals("POLYGON")){
                        // 先配置钱包
                        // 查询是否配置成功钱包
                        if(solanaBean != null){
                            final String SolanaAddress = solanaBean.getWallet_address();
                            if(!StringUtils.isSpace(SolanaAddress)){
                                // 根据钱包查询 Mind 钱包内的余额
                                showLoadingDialog();
                                avatarViewModel.getSonalaBalance(SolanaAddress);
                            }else{
                                startActivity(new Intent(this, ManageWalletActivity.class));
                            }
                        }
                    }else{
                        showLoadingDialog();
                        avatarViewModel.setProfile(this, selectBean.getAvatar_id());
                    }
                    break;
                // For in_use, only POLYGON items have an action, the same migrate path as minted.
                case in_use:
                    if(selectBean.getChain().equals("POLYGON")){
                        // 先配置钱包
                        // 查询是否配置成功钱包
                        if(solanaBean != null){
                            final String SolanaAddress = solanaBean.getWallet_address();
                            if(!StringUtils.isSpace(SolanaAddress)){
                                // 根据钱包查询 Mind 钱包内的余额
                                showLoadingDialog();
                                avatarViewModel.getSonalaBalance(SolanaAddress);
                            }else{
                                startActivity(new Intent(this, ManageWalletActivity.class));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opened by the balance observer for a non-POLYGON selection. The dialog gets the selected
     * item and the SOLANA address, and its click passes an avatar id to mintNFT after checking the
     * address again.
     */
    private void showMintDialog(){
        MintAvatarDialog mintAvatarDialog = new MintAvatarDialog();
        mintAvatarDialog.setMintAvatarDialogClickListener(new MintAvatarDialog.MintAvatarDialogClickListener() {
            @Override
            public void onItemClick(int avatarId) {
                if(solanaBean != null){
                    final String SolanaAddress = solanaBean.getWallet_address();
                    if(StringUtils.isSpace(SolanaAddress)){
                        ToastUtils.show("Please connect wallet.");
                        Intent intent = new Intent(AvatarIndexActivity.this, ManageWalletActivity.class);
                        startActivity(intent);
                    }else{
                        showLoadingDialog();

                        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_preview_mint");

                        avatarViewModel.mintNFT(AvatarIndexActivity.this, avatarId, SolanaAddress);
                    }
                }
            }
        });
        Bundle bundle = new Bundle();
        // These keys must match the ones MintAvatarDialog reads its arguments from.
        bundle.putSerializable("select_avatr", selectBean);
        bundle.putString("mind_address", solanaBean.getWallet_address());
        mintAvatarDialog.setArguments(bundle);
        mintAvatarDialog.show(getSupportFragmentManager(), "MIntAvatarDialog");
    }

    /**
     * Chooses how the mint payload gets signed. Providers whose name contains "article" use the
     * Particle path: if already logged in the payload is sent at once, otherwise particle() is
     * called and the Particle observer in initDate sends it. Other providers use the wallet
     * adapter sender, and only on API 26 or later.
     */
    private void startMintNFT(MintNFTBean mintNFTBean) {
        if(mintNFTBean != null){
            if (solanaBean.getProvider_name().contains("article")) {
                if (ParticleInitUtils.INSTANCE.isLoin()) {
                    avatarViewModel.sendParticleNFT(mintNFTBean, solanaBean.getWallet_address());
                } else {
                    avatarViewModel.particle(mintNFTBean);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                avatarViewModel.sendMintTX(mintNFTBean, sender, solanaBean.getWallet_address(), this);
            }
        }
    }

    /**
     * Centered dialog showing the selected avatar's image after a mint or upload succeeds. A tap
     * outside the center card closes it, and its build button opens the referral share sheet when
     * referral data is present.
     */
    private void showMintResult(){
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_avatar_mint_result_layout)
                .setScreenWidthP(1f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        ImageView statusIcon = view.findViewById(R.id.status_icon);
                        statusIcon.setImageResource(R.mipmap.icon_avatar_minting);

                        ConstraintLayout mLayout = view.findViewById(R.id.avatar_icon);
                        // MATCH_PARENT with all four sides tied to the parent makes the image fill
                        // the avatar_icon container.
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        RoundedImageView avatarIcon = new RoundedImageView(AvatarIndexActivity.this);
                        avatarIcon.setLayoutParams(layoutParams);
                        avatarIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        avatarIcon.setOval(false);
                        // Rounded corners whose radius comes from ScreenUtils.dip2px for 22.
                        avatarIcon.setCornerRadius(ScreenUtils.dip2px(AvatarIndexActivity.this,22));

                        if(selectBean != null){
                            Glide.with(avatarIcon).load(selectBean.getAvatar_image_url()).into(avatarIcon);
                        }

                        mLayout.addView(avatarIcon);

                        // Setting even a null click listener makes the view clickable, so taps on
                        // the card are consumed and do not reach the root's dismiss handler.
                        view.findViewById(R.id.center_view).setOnClickListener(null);
                        // Any tap on the root outside the card closes the dialog.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        TextView avatarBuilder = view.findViewById(R.id.avatar_build);
                        avatarBuilder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                if(referralInfoBean != null){
                                    shareAvatar();
                                }
                            }
                        });
                    }
                }).show();
    }

    /**
     * Share sheet built from a mint result: the QR code encodes its referral URL, download saves
     * the card as an image, and share sends its share text through the system chooser.
     */
    private void shareAvatar(AvatarMintResultBean avatarMintResultBean) {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_avatar_share_layout)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ConstraintLayout mLayout = view.findViewById(R.id.avatar_icon);
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        RoundedImageView avatarIcon = new RoundedImageView(AvatarIndexActivity.this);
                        avatarIcon.setLayoutParams(layoutParams);
                        avatarIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        avatarIcon.setOval(false);
                        avatarIcon.setCornerRadius(ScreenUtils.dip2px(AvatarIndexActivity.this,22));

                        if(selectBean != null){
                            Glide.with(avatarIcon).load(selectBean.getAvatar_image_url()).into(avatarIcon);
                        }

                        view.findViewById(R.id.card).setOnClickListener(null);

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                        mLayout.addView(avatarIcon);

                        ImageView avatarShareQrCode = view.findViewById(R.id.avatar_share_qrcode);
                        // The QR bitmap is built from the mint result's referral URL, drawn in
                        // black, with 500 passed as its size.
                        Bitmap codeBitmap = ScanCodeConfig.createQRCode(avatarMintResultBean.getReferral_url(), 500, Color.BLACK, 0);
                        avatarShareQrCode.setImageBitmap(codeBitmap);
                        ConstraintLayout shareView = view.findViewById(R.id.share_view);
                        view.findViewById(R.id.avatar_download).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // share_view is rendered to a bitmap and saved to the album as
                                // JPEG, so the saved image is what the card shows.
                                ImageUtils.save2Album(ConvertUtils.view2Bitmap(shareView), Bitmap.CompressFormat.JPEG);
                                ToastUtils.show("Saved Successfully");
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.avatar_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.systemShare(AvatarIndexActivity.this, avatarMintResultBean.getShare_doc(), "");
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_arror:
                finish();
                break;
            case R.id.tx_hash_copy:
                if(selectBean != null){
                    // Copies the selected item's transaction hash; nothing happens when no item is
                    // selected.
                    ClipboardUtils.copyText(selectBean.getTxn_hash());
                    ToastUtils.show("Copy Successfully");
                }
                break;
            case R.id.btn_next:
                // 进行提交操作，1.配置钱包，2.进行 Mint
                startCommit();
                break;
            case R.id.avatar_detail:
                if(selectBean != null){
                    // Opens the detail screen with the selected avatar's id; nothing happens when
                    // no item is selected.
                    startActivity(new Intent(this, AvatarDetailActivity.class).putExtra(AvatarDetailActivity.AVATAR_INFO, selectBean.getAvatar_id()));
                }
                break;
        }
    }


    /**
     * Referral share sheet opened from the mint result dialog. It fills the screen height, ignores
     * outside taps for cancelling, shows the avatar and a QR code of the referral link, and offers
     * saving the card or sharing the text from UrlUtils.getShareNFT.
     */
    private void shareAvatar() {

        if (referralInfoBean != null) {
            new BYDialog.Builder(this)
                    .setDialogView(R.layout.dialog_avatar_share_layout)
                    .setScreenWidthP(1f)
                    .setScreenHeightP(1f)
                    .setGravity(Gravity.BOTTOM)
                    .setWindowBackgroundP(0.7f)
                    .setCancelable(true)
                    .setCancelableOutSide(false)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                            ConstraintLayout mLayout = view.findViewById(R.id.avatar_icon);
                            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                            RoundedImageView avatarIcon = new RoundedImageView(AvatarIndexActivity.this);
                            avatarIcon.setLayoutParams(layoutParams);
                            avatarIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            avatarIcon.setOval(false);
                            avatarIcon.setCornerRadius(ScreenUtils.dip2px(AvatarIndexActivity.this, 22));

                            if (selectBean != null) {
                                Glide.with(avatarIcon).load(selectBean.getAvatar_image_url()).into(avatarIcon);
                            }

                            mLayout.addView(avatarIcon);

                            ImageView avatarShareQrCode = view.findViewById(R.id.avatar_share_qrcode);

                            if (referralInfoBean != null) {
                                // The QR code encodes referralInfoBean's referral link, drawn in
                                // black, with 500 passed as its size.
                                Bitmap codeBitmap = ScanCodeConfig.createQRCode(referralInfoBean.getReferral_link(), 500, Color.BLACK, 0);
                                avatarShareQrCode.setImageBitmap(codeBitmap);
                            }

                            // Tapping the root closes the sheet; share_view below absorbs taps on
                            // the card itself.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            ConstraintLayout shareView = view.findViewById(R.id.share_view);
                            // A null listener still makes share_view clickable, which stops taps
                            // on the card from reaching the root's dismiss handler.
                            shareView.setOnClickListener(null);

                            view.findViewById(R.id.avatar_download).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saves the rendered share_view, avatar and QR code included,
                                    // to the album as JPEG, then closes the sheet.
                                    ImageUtils.save2Album(ConvertUtils.view2Bitmap(shareView), Bitmap.CompressFormat.JPEG);
                                    ToastUtils.show("Saved Successfully");
                                    dialog.dismiss();
                                }
                            });

                            view.findViewById(R.id.avatar_share).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Shares the text from UrlUtils.getShareNFT through the system
                                    // chooser, then closes the sheet.
                                    ShareUtils.systemShare(context, UrlUtils.getShareNFT(), "");
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setOnDismissListener(new IDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(IDialog dialog) {
                        }
                    })
                    .show();
        }
    }
}
