/*
 * Shows the signed-in user's assets on one chosen network, in three tabs: token balances, NFTs and
 * OATs. When a network list arrives from walletViewModel, the fragment picks selectNetwork and
 * setSelectInfo fills the token list from that network. setSelectInfo then asks onChainViewModel
 * for each token's balance over the network's RPC URL and requests a first page of NFTs or OATs.
 * Balance replies come back through defaultLiveData, where they are scaled by decimals, matched to
 * tokens by symbol and added into allBalance as amount times exchange rate. hasSelected decides
 * which list refresh, load-more and updateView work on, and isRefresh decides whether incoming
 * pages replace a list or are appended to it.
 */
package com.almelor.cassava.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.NftDetailsActivity;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.databinding.FragmentNewOnchainLayoutBinding;
import com.almelor.cassava.module.nfts.adapter.ItemNftAdapter;
import com.almelor.cassava.module.nfts.bean.NFTInfoBean;
import com.almelor.cassava.module.nfts.bean.NftItemBean;
import com.almelor.cassava.module.nfts.bean.OATInfoBean;
import com.almelor.cassava.module.nfts.bean.OATItemBean;
import com.almelor.cassava.module.oats.adapter.OatsItemAdapter;
import com.almelor.cassava.module.tokens.adapter.OnChainTokensAdapter;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.module.wallet.model.NetworkListBean;
import com.almelor.cassava.module.wallet.model.OnChainBalanceBean;
import com.almelor.cassava.utils.CompuUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.OnChainViewModel;
import com.almelor.cassava.viewmodel.OnWalletViewModel;
import com.almelor.cassava.widget.SelectNetworkDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class NewOnChainFragment extends BaseFragment implements View.OnClickListener {
    private FragmentNewOnchainLayoutBinding binding;
    private OnWalletViewModel walletViewModel;
    private OnChainViewModel onChainViewModel;
    private OnChainTokensAdapter tokensAdapter;
    private ItemNftAdapter nftAdapter;
    private OatsItemAdapter oatsAdapter;
    /**
     * Holds every network received so far and is passed to SelectNetworkDialog; the network
     * observer clears it only while isRefresh is true, otherwise new items are appended.
     */
    private List<NetworkListBean.NetworkItemsDTO> networkList = new ArrayList<>();
    /**
     * The adapters are built on these same list instances, so the code changes them in place and
     * calls notifyDataSetChanged; assigning a new list would leave the adapters showing the old
     * one.
     */
    private List<TokenItemBean> tokensList = new ArrayList<>();
    private List<NftItemBean> nftList = new ArrayList<>();
    private List<OATItemBean> oatList = new ArrayList<>();
    /**
     * Stays null until the first non-empty network list arrives or the user picks a network, which
     * is why every request path checks it first.
     */
    private NetworkListBean.NetworkItemsDTO selectNetwork;
    private int hasSelected = 0;   //0Tokens，1NFT，2OAT
    /**
     * When true, setNft, setOat and the network observer clear their list before adding; when
     * false, results are appended. Pull-to-refresh, tab clicks and setSelectInfo set it to true,
     * and load-more sets it to false.
     */
    private boolean isRefresh = false;
    /**
     * Running fiat total kept as a decimal string; it is reset to "0.00" on each network list and
     * in setSelectInfo, then grown by each balance reply.
     */
    private String allBalance = "0.00";


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_onchain_layout;
    }

    @Override
    protected void initView() {
        // Attaches data binding to the already inflated root view; every later use of binding,
        // including in initData, depends on this.
        binding = DataBindingUtil.bind(mViewGroup);

        binding.validated.setOnClickListener(this);
        binding.completed.setOnClickListener(this);
        binding.pending.setOnClickListener(this);

        binding.header.chainTypeView.setOnClickListener(this);
        binding.header.cassavaAddressEdit.setOnClickListener(this);
        binding.header.cassavaAddressCopy.setOnClickListener(this);
        binding.findWallet.setOnClickListener(this);

        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped right away rather than when data returns; results arrive
                // later through the LiveData observers set up in initData.
                refreshLayout.finishRefresh();
                isRefresh = true;
                if (hasSelected == 0) {
                    // On the Tokens tab, refresh reloads the network list, and its observer runs
                    // setSelectInfo, which refetches every token balance.
                    walletViewModel.getNetworkList(getViewLifecycleOwner());
                } else if (hasSelected == 1) {
                    if (selectNetwork != null) {
                        walletViewModel.getNFTList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
                    }
                } else {
                    if (selectNetwork != null) {
                        walletViewModel.getOATList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
                    }
                }
            }
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                refreshLayout.finishLoadMore();
                // Tokens are not paged; only NFT and OAT lists load more
                if (hasSelected == 1) {
                    if (selectNetwork != null) {
                        // The offset is the number of items already held, e.g. 20 loaded NFTs ask
                        // from offset 20, and with isRefresh false the reply is appended.
                        walletViewModel.getNFTList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), nftList.size());
                    }
                } else if (hasSelected != 0) {
                    if (selectNetwork != null) {
                        walletViewModel.getOATList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), oatList.size());
                    }
                }
            }
        });

        binding.recyclerView0.setLayoutManager(new LinearLayoutManager(requireContext()));
        tokensAdapter = new OnChainTokensAdapter(tokensList);
        binding.recyclerView0.setAdapter(tokensAdapter);
        tokensAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Native tokens open the explorer page for the address; other tokens open the same
                // page with "#tokentxns" appended. selectNetwork is dereferenced without a check,
                // which holds because tokensList is only filled from a non-null selectNetwork.
                String scan_url = tokensList.get(i).is_native_token() ? (selectNetwork.getScan_url() + "/address/" + UserUtils.INSTANCE.getUserAddress()) : (selectNetwork.getScan_url() + "/address/" + UserUtils.INSTANCE.getUserAddress() + "#tokentxns");
                Intent intent = new Intent(mContext, CassavaWebViewActivity.class);
                intent.putExtra("url", scan_url);
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                startActivity(intent);
            }
        });

        binding.recyclerView1.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        nftAdapter = new ItemNftAdapter(nftList);
        binding.recyclerView1.setAdapter(nftAdapter);
        nftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                NftItemBean bean = nftList.get(i);
                Intent intent = new Intent(mContext, NftDetailsActivity.class);
                // The item travels as a JSON string, with "from" telling the details screen where
                // it was opened from.
                intent.putExtra("bean", GsonUtils.toJson(bean));
                intent.putExtra("from", "nftIndex");
                startActivity(intent);
            }
        });

        binding.recyclerView2.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        oatsAdapter = new OatsItemAdapter(oatList);
        binding.recyclerView2.setAdapter(oatsAdapter);
        oatsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent(getActivity(), NftDetailsActivity.class);
                // OAT items open the same details activity, also as JSON, but without the "from"
                // extra.
                intent.putExtra("bean", GsonUtils.toJson(oatList.get(i)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Both view models are scoped to this fragment, so their LiveData lives as long as the
        // fragment does.
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        onChainViewModel = new ViewModelProvider(this).get(OnChainViewModel.class);

        binding.header.itemAssetsNum.setText(allBalance);

        // Converts the raw integer balance to a decimal: the divisor is "1" followed by decimals
        // zeros. Example: raw 1500000 with decimals 6 gives divisor 1000000 and 1.500000, rounded
        // down at 6 places.
        onChainViewModel.defaultLiveData.observe(this, (Observer<OnChainBalanceBean>) bean -> {
            BigInteger rawBalance = bean.getBigInteger();
            StringBuffer divisor = new StringBuffer("1");
            for (int i = 0; i < bean.getDecimals(); i++) {
                divisor.append("0");
            }
            BigDecimal maxBigDecimal = new BigDecimal(rawBalance).divide(new BigDecimal(divisor.toString()), bean.getDecimals(), BigDecimal.ROUND_DOWN);
            String tokenBalance = maxBigDecimal.toPlainString();
            Log.e("+++", "balance:" + FormatUtils.nunDecimal(tokenBalance, 2));
            // If no tokens are loaded, the reply is only logged and then dropped.
            if (tokensList.isEmpty())
                return;
            for (int i = 0; i < tokensList.size(); i++) {
                // Each token whose symbol equals the reply's coin is updated, so two tokens with
                // the same symbol would both add to the total.
                if (tokensList.get(i).getSymbol().equals(bean.getCoin())) {
                    String tokenValue = CompuUtils.multiply(tokenBalance, tokensList.get(i).getExchange_rate() + "").toString();

                    // The total only grows across replies and relies on setSelectInfo having reset
                    // it to "0.00". Example: a balance of 1.5 at rate 2 adds 3, so "0.00" becomes
                    // 3, which is then formatted with 6 as the second argument.
                    allBalance = CompuUtils.add(allBalance, tokenValue).toString();
                    allBalance = FormatUtils.nunDecimal(allBalance, 6);
                    binding.header.itemAssetsNum.setText(allBalance);

                    tokensList.get(i).setAmount(tokenBalance);
                }
            }
            // One adapter refresh after the loop covers every amount that changed.
            tokensAdapter.notifyDataSetChanged();
        });
        walletViewModel.getNftListLiveData().observe(this, new Observer<NFTInfoBean>() {
            @Override
            public void onChanged(NFTInfoBean assetsIndexResultBean) {
                setNft(assetsIndexResultBean);
            }
        });
        walletViewModel.getOatListLiveData().observe(this, new Observer<OATInfoBean>() {
            @Override
            public void onChanged(OATInfoBean assetsIndexResultBean) {
                setOat(assetsIndexResultBean);
            }
        });
        walletViewModel.getNetworkLiveData().observe(this, new Observer<NetworkListBean>() {
            @Override
            public void onChanged(NetworkListBean networkListBean) {
                // A new network list restarts the total, because setSelectInfo will request all
                // balances again.
                allBalance = "0.00";
                if (isRefresh) {
                    networkList.clear();
                }
                // A null reply leaves the current list as it is.
                if (networkListBean != null) {
                    networkList.addAll(networkListBean.getItems());
                }

                // With no networks nothing is selected and no balances or lists are requested.
                if (networkList.isEmpty()) {
                    return;
                }

                // On the first load, the first network becomes the selection.
                if (selectNetwork == null) {
                    selectNetwork = networkList.get(0);
                    selectNetwork.setSelected(true);
                } else {
                    // Otherwise selectNetwork is swapped for the fresh object with the same
                    // txn_name, so its tokens and RPC URL come from the latest reply.
                    for (NetworkListBean.NetworkItemsDTO tokensBean : networkList) {
                        if (selectNetwork.getTxn_name().equals(tokensBean.getTxn_name())) {
                            selectNetwork = tokensBean;
                        }
                        selectNetwork.setSelected(true);
                    }
                }
                setSelectInfo();
            }
        });

        // Nothing is loaded for a logged-out user. On a fresh fragment selectNetwork is still
        // null, so only the network list is requested here, and NFT or OAT pages follow through
        // setSelectInfo.
        if (UserUtils.INSTANCE.isLogin()) {
            if (selectNetwork != null) {
                walletViewModel.getNFTList(this, selectNetwork.getTxn_name(), 0);
                walletViewModel.getOATList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
            }
            walletViewModel.getNetworkList(this);
        }
    }

    /**
     * A null reply or null items leaves the list as it is, or empty if isRefresh cleared it;
     * updateView runs before notify so the correct container is shown.
     */
    private void setOat(OATInfoBean assetsIndexResultBean) {
        if (isRefresh) {
            oatList.clear();
        }
        if (assetsIndexResultBean != null && assetsIndexResultBean.getItems() != null)
            oatList.addAll(assetsIndexResultBean.getItems());
        updateView();
        oatsAdapter.notifyDataSetChanged();
    }

    /**
     * Same as setOat, but an empty item list is also skipped.
     */
    private void setNft(NFTInfoBean assetsIndexResultBean) {
        if (isRefresh) {
            nftList.clear();
        }
        if (assetsIndexResultBean != null && assetsIndexResultBean.getItems() != null && !assetsIndexResultBean.getItems().isEmpty()) {
            nftList.addAll(assetsIndexResultBean.getItems());
        }

        updateView();
        nftAdapter.notifyDataSetChanged();
    }

    /**
     * Reached from the network observer and from a pick in the network dialog; both expect the
     * total and token list to be rebuilt from selectNetwork.
     */
    private void setSelectInfo() {
        allBalance = "0.00";
        binding.header.itemAssetsNum.setText(allBalance);

        if (selectNetwork != null) {
            binding.header.chainTypeTitle.setText(selectNetwork.getName());
            // Tokens are replaced by the network's own token list; their amounts are filled in
            // later by the balance observer.
            tokensList.clear();
            if (selectNetwork.getToken() != null) {
                tokensList.addAll(selectNetwork.getToken());
            }
            updateView();
            tokensAdapter.notifyDataSetChanged();

            if (selectNetwork != null && selectNetwork.getToken() != null) {
                // Sends one balance request per token: native tokens go without a contract
                // address, other tokens pass their contract address.
                for (TokenItemBean tokensBean : selectNetwork.getToken()) {
                    String userAddress = UserUtils.INSTANCE.getUserAddress();
                    if (tokensBean.is_native_token()) {
                        onChainViewModel.getNativeBalance(selectNetwork.getRpc_url(), tokensBean.getSymbol(), userAddress, tokensBean.getDecimals());
                    } else {
                        onChainViewModel.getBalance(selectNetwork.getRpc_url(), tokensBean.getSymbol(), userAddress, tokensBean.getContract_addr(), tokensBean.getDecimals());
                    }
                }
            }
            // Set to true so the page that comes back replaces the old list. The NFT list is
            // fetched only when the NFT tab is active; on both the Tokens and OAT tabs the OAT
            // list is fetched.
            isRefresh = true;
            if (hasSelected == 1) {
                if (selectNetwork != null) {
                    walletViewModel.getNFTList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
                }
            } else {
                if (selectNetwork != null) {
                    walletViewModel.getOATList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
                }
            }
        }
    }


    /**
     * Runs on each resume so the header follows the current login and address. A missing or empty
     * address masks the header with asterisks and shows the bind-wallet view; logged-out users get
     * the mask but both views keep their visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.INSTANCE.isLogin()) {
            if (UserUtils.INSTANCE.getUserAddress() != null && !TextUtils.isEmpty(UserUtils.INSTANCE.getUserAddress())) {
                binding.header.itemAssetsAddress.setText(UserUtils.INSTANCE.getUserAddress());
                binding.walletView.setVisibility(View.VISIBLE);
                binding.bindWalletView.setVisibility(View.GONE);
            } else {
                binding.header.itemAssetsAddress.setText("**********");
                binding.header.itemAssetsNum.setText("**********");
                binding.walletView.setVisibility(View.GONE);
                binding.bindWalletView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.header.itemAssetsAddress.setText("**********");
            binding.header.itemAssetsNum.setText("**********");
        }
    }

    /**
     * Shows only the recycler of the current tab, or the empty container when that tab's list is
     * empty; the other recyclers are hidden in every case.
     */
    private void updateView() {
        switch (hasSelected) {
            case 0:
                if (tokensList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView0.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView0.setVisibility(View.VISIBLE);
                }
                binding.recyclerView1.setVisibility(View.GONE);
                binding.recyclerView2.setVisibility(View.GONE);
                break;
            case 1:
                if (nftList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.VISIBLE);
                    binding.recyclerView2.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (oatList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Greys all three tab titles and hides their underlines; each tab click then highlights only
     * its own tab.
     */
    private void clearState() {
        binding.validatedTitle.setTextColor(getResources().getColor(R.color.color_86868F));
        binding.completedTitle.setTextColor(getResources().getColor(R.color.color_86868F));
        binding.pendingTitle.setTextColor(getResources().getColor(R.color.color_86868F));
        binding.validatedLine.setVisibility(View.INVISIBLE);
        binding.completedLine.setVisibility(View.INVISIBLE);
        binding.pendingLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.chain_type_view:
                // The dialog gets networkList as a Serializable argument, which works because it
                // is an ArrayList; the listener feeds the picked network into setSelectInfo.
                SelectNetworkDialog selectNetworkDialog = new SelectNetworkDialog();
                selectNetworkDialog.setSelectNetworkDialogClickListener(new SelectNetworkDialog.SelectNetworkDialogClickListener() {
                    @Override
                    public void onItemClick(NetworkListBean.NetworkItemsDTO result) {
                        //选择网络
                        selectNetwork = result;
                        setSelectInfo();
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_network_list", (Serializable) networkList);
                selectNetworkDialog.setArguments(bundle);
                selectNetworkDialog.show(getChildFragmentManager(), "SelectNetworkDialog");
                break;
            // Both the edit and find-wallet buttons open the wallet management route.
            case R.id.cassava_address_edit:
            case R.id.find_wallet:
                TheRouter.build("/walletManage").navigation();
                break;
            case R.id.cassava_address_copy:
                // Copies only when an address exists, so an empty address shows no toast.
                if (!TextUtils.isEmpty(UserUtils.INSTANCE.getUserAddress())) {
                    ClipboardUtils.copyText(UserUtils.INSTANCE.getUserAddress());
                    ToastUtils.show("Copy Successfully");
                }
                break;
            // The Tokens tab does not refetch; it shows the tokensList already loaded for the
            // current network.
            case R.id.validated:
                clearState();
                binding.validatedTitle.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.validatedLine.setVisibility(View.VISIBLE);
                hasSelected = 0;
                updateView();
                break;
            case R.id.completed:
                // Each click on this tab reloads the first page and replaces the list, but only
                // when a network is selected.
                if (selectNetwork != null) {
                    isRefresh = true;
                    walletViewModel.getNFTList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
                }

                clearState();
                binding.completedTitle.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.completedLine.setVisibility(View.VISIBLE);
                hasSelected = 1;
                updateView();
                break;
            case R.id.pending:
                // Reloads the OAT first page and replaces the list on each click, again only when
                // a network is selected.
                if (selectNetwork != null) {
                    isRefresh = true;
                    walletViewModel.getOATList(getViewLifecycleOwner(), selectNetwork.getTxn_name(), 0);
                }

                clearState();
                binding.pendingTitle.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.pendingLine.setVisibility(View.VISIBLE);
                hasSelected = 2;
                updateView();
                break;
        }
    }

}
