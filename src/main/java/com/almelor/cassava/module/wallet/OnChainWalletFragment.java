/*
 * Hosts the on-chain wallet screen: a header with balance, address and send/receive actions, a
 * network picker, and a three-tab pager of token, NFT and OAT child fragments. Most data arrives
 * through XZEventBus. "update_wallet_info" fills the header and the token list mList that the send
 * dialog uses. The fragment itself posts "wallet_refresh" on pull-to-refresh or login, and
 * "select_on_chain" whenever a network is chosen. OnWalletViewModel supplies the network list, and
 * its first entry is selected automatically. onResume decides from login state and the stored
 * address whether the wallet view or the bind-wallet view is shown. mintNFTByAmount separately
 * runs a read-only contract call on a background thread and logs the result.
 */
package com.almelor.cassava.module.wallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ClipboardUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.OnChainViewPagerAdapter;
import com.almelor.cassava.arch.RxDefaultObserver;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.module.nfts.NFTFragment;
import com.almelor.cassava.module.oats.OatsFragment;
import com.almelor.cassava.module.tokens.TokensFragment;
import com.almelor.cassava.module.tokens.bean.TokenInfoBean;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.module.wallet.model.NetworkListBean;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.OnWalletViewModel;
import com.almelor.cassava.widget.NoScrollViewPager;
import com.almelor.cassava.widget.SelectCoinSendDialog;
import com.almelor.cassava.widget.SelectNetworkDialog;
import com.almelor.cassava.widget.TokenReceiveQRDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.http.HttpService;

public class OnChainWalletFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private OnWalletViewModel walletViewModel;
    private boolean isRefresh=true;
    private XTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private List<Fragment> fragmentList=new ArrayList<>();
    private List<String> titleList=new ArrayList<>();
    /**
     * Token items from the latest "update_wallet_info" event; cleared on logout and on every
     * update, and handed to the send dialog.
     */
    private List<TokenItemBean> mList=new ArrayList<>();
    /**
     * Networks from the view model; entries are appended on each emission, and index 0 becomes the
     * default selection.
     */
    private List<NetworkListBean.NetworkItemsDTO> networkList=new ArrayList<>();
    private TextView chain_type_title;
    View chain_type_view,bind_wallet_view,wallet_view;
    View find_wallet;

    TextView item_assets_unit,item_assets_right_unit,item_assets_num,item_assets_address;
    ImageView cassava_address_copy,cassava_address_edit;
    /**
     * Last TokenInfoBean received from the bus, stored even when it is null.
     */
    TokenInfoBean assetsIndexResultBean;
    /**
     * Current network, set either automatically from networkList or by the picker dialog, and read
     * by setSelectInfo.
     */
    NetworkListBean.NetworkItemsDTO selectNetwork;



    @Override
    protected int getContentLayout() {
        return R.layout.fragment_on_chain_layout;
    }

    @Override
    protected void initView() {
        bind_wallet_view=mViewGroup.findViewById(R.id.bind_wallet_view);
        wallet_view=mViewGroup.findViewById(R.id.wallet_view);
        find_wallet=mViewGroup.findViewById(R.id.find_wallet);
        chain_type_view=mViewGroup.findViewById(R.id.chain_type_view);
        smartRefreshLayout = (SmartRefreshLayout) mViewGroup.findViewById(R.id.smart_refresh_layout);

        tabLayout= (XTabLayout) mViewGroup.findViewById(R.id.xTablayout);
        viewPager= (NoScrollViewPager) mViewGroup.findViewById(R.id.vp);
        find_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TheRouter.build("/walletManage").navigation();
            }
        });
        // Opens the picker with whatever networkList holds at tap time; a pick replaces
        // selectNetwork and re-runs setSelectInfo, which broadcasts it again.
        chain_type_view.setOnClickListener(v->{
            SelectNetworkDialog dialog=new SelectNetworkDialog();
            dialog.setSelectNetworkDialogClickListener(new SelectNetworkDialog.SelectNetworkDialogClickListener() {
                @Override
                public void onItemClick(NetworkListBean.NetworkItemsDTO result) {
                    selectNetwork=result;
                    setSelectInfo();
                }
            });
            Bundle bundle=new Bundle();
            // The cast works because networkList is an ArrayList, which is Serializable.
            bundle.putSerializable("select_network_list",(Serializable)networkList);
            dialog.setArguments(bundle);

            dialog.show(getChildFragmentManager(),"SelectNetworkDialog");

        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing does not load anything here; it broadcasts "wallet_refresh" for
                // whoever observes that event, then closes the indicator at once.
                XZEventBus.INSTANCE.submitValue("wallet_refresh","");
                refreshLayout.finishRefresh();
                isRefresh=true;
            }
        });

        // Titles and fragments are added in the same order, so titleList index i labels page i of
        // fragmentList.
        titleList.add("Tokens");
        titleList.add("NFTs");
        titleList.add("OATs");

        fragmentList.add(new TokensFragment());
        fragmentList.add(new NFTFragment());
        fragmentList.add(new OatsFragment());

        OnChainViewPagerAdapter adapter=new OnChainViewPagerAdapter(fragmentList,titleList,getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive while switching, so none
        // is recreated.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // The balance, address and action views are looked up inside the header container rather
        // than the root view.
        View view=mViewGroup.findViewById(R.id.header);
        item_assets_unit=(TextView) view.findViewById(R.id.item_assets_unit);
        item_assets_right_unit=(TextView) view.findViewById(R.id.item_assets_right_unit);
        item_assets_num=(TextView) view.findViewById(R.id.item_assets_num);
        item_assets_address=(TextView) view.findViewById(R.id.item_assets_address);
        cassava_address_copy=(ImageView) view.findViewById(R.id.cassava_address_copy);
        cassava_address_edit=(ImageView) view.findViewById(R.id.cassava_address_edit);
        chain_type_title=(TextView) view.findViewById(R.id.chain_type_title);

        TextView receive=view.findViewById(R.id.item_assets_receive);
        TextView send=view.findViewById(R.id.item_assets_send);

        cassava_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), ManageWalletActivity.class);
                startActivity(intent);
            }
        });

        cassava_address_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored address, nothing is copied and no toast is shown.
                if(!TextUtils.isEmpty(UserUtils.INSTANCE.getUserAddress())){
                    ClipboardUtils.copyText(UserUtils.INSTANCE.getUserAddress());
                    ToastUtils.show("Copy Successfully");
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The dialog receives whatever mList holds now, which is empty before the
                    // first "update_wallet_info" event or after logout. Any exception while
                    // building or showing the dialog is caught and dropped, so the tap then does
                    // nothing.
                    SelectCoinSendDialog dialog=new SelectCoinSendDialog();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("select_currency_list",(Serializable)mList);
                    dialog.setArguments(bundle);

                    dialog.show(getChildFragmentManager(),"SelectCoinSendDialog");
                    AnalyticsInstance.getInstance(getContext()).logClickItem(getScreenName(),"click_credits_send");
                }catch (Exception e){
                }

            }
        });
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    String userAddress = UserUtils.INSTANCE.getUserAddress();
                    // Falls back to the UniPass SDK address when no address is stored and the SDK
                    // reports a login; if neither has one, the dialog still opens with that null
                    // or empty value.
                    if(userAddress == null || TextUtils.isEmpty(userAddress)){
                        if(UniPassInstance.getInstance().getUniPassSDK().isLogin()){
                            userAddress = UniPassInstance.getInstance().getUniPassSDK().getAddress();
                        }
                    }
                    AnalyticsInstance.getInstance(getContext()).logClickItem(getScreenName(),"click_credits_receive");
                    TokenReceiveQRDialog dialog=new TokenReceiveQRDialog();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("token_address",userAddress);
                    dialog.setArguments(bundle);
                    dialog.show(getChildFragmentManager(),"TokenReceiveQRDialog");
                }catch (Exception e){
                }

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        walletViewModel=new ViewModelProvider(this).get(OnWalletViewModel.class);
        XZEventBus.INSTANCE.observe(this, "logout_success", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mList.clear();
            }
        });
        XZEventBus.INSTANCE.observe(this, "login_success", false, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean s) {
                XZEventBus.INSTANCE.submitValue("wallet_refresh","");
            }
        });
        XZEventBus.INSTANCE.observe(this, "update_wallet_info", true, false, new Observer<TokenInfoBean>() {
            @Override
            public void onChanged(TokenInfoBean s) {

                assetsIndexResultBean=s;

                // mList is cleared before the null check, so a null or balance-less update also
                // empties the send list.
                mList.clear();
                //当前交易的币种
                if(s!=null&&s.getValue_balance()!=null){
                    // A "$" symbol goes before the number and any other symbol after it; for
                    // example, symbol "ETH" gives an empty left unit, the formatted amount, and
                    // "ETH" on the right.
                    if(s.getValue_balance().getValue_symbol().equals("$")){
                        item_assets_unit.setText(s.getValue_balance().getValue_symbol());
                        item_assets_right_unit.setText("");
                    }else {
                        item_assets_unit.setText("");
                        item_assets_right_unit.setText(s.getValue_balance().getValue_symbol());
                    }


                    String currentCurrencyNum= FormatUtils.nunDecimal(s.getValue_balance().getValue_amount(),6);
                    item_assets_num.setText(currentCurrencyNum);
                    mList.addAll(s.getItems());
                }else {
                    item_assets_unit.setText("$");
                    item_assets_num.setText("0.00");
                    item_assets_right_unit.setText("");
                }

              // This runs after either branch, so with no stored address the amount is masked even
              // when a balance arrived.
              if(UserUtils.INSTANCE.getUserAddress()==null||TextUtils.isEmpty(UserUtils.INSTANCE.getUserAddress())){
                  item_assets_num.setText("**********");
              }

            }
        });
        walletViewModel.getNetworkLiveData().observe(this, new Observer<NetworkListBean>() {
            @Override
            public void onChanged(NetworkListBean networkListBean) {
                if(networkListBean!=null){
                    // Entries are added without clearing, so a later emission appends after the
                    // first batch and index 0 stays the same item.
                    networkList.addAll(networkListBean.getItems());
                }

                // Selecting index 0 also posts "select_on_chain", so observers of that event get
                // the default network as soon as the list arrives.
                if(networkList!=null&&!networkList.isEmpty()){
                    selectNetwork=networkList.get(0);
                    setSelectInfo();
                }
            }
        });
        // The request is made once per initData call, and its result reaches the observer
        // registered above.
        walletViewModel.getNetworkList(this);
    }
    /**
     * Updates the network title, then posts "select_on_chain" once with the selected network.
     */
    final void setSelectInfo(){
        if(selectNetwork!=null){
            chain_type_title.setText(selectNetwork.getName());
            if(selectNetwork!=null){
                XZEventBus.INSTANCE.submitValue("select_on_chain",selectNetwork);
            }

        }

    }

    @Override
    protected String getScreenName() {
        return "credits_onchain_view";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in with no stored address: the header is masked and the bind-wallet view replaces
        // the wallet view. Logged out: only the texts are masked, and both views keep their
        // current visibility.
        if(UserUtils.INSTANCE.isLogin()){
            if(UserUtils.INSTANCE.getUserAddress()==null||TextUtils.isEmpty(UserUtils.INSTANCE.getUserAddress())){
                item_assets_address.setText("**********");
                item_assets_num.setText("**********");
                wallet_view.setVisibility(View.GONE);
                bind_wallet_view.setVisibility(View.VISIBLE);
            }else {
                item_assets_address.setText(UserUtils.INSTANCE.getUserAddress());
                wallet_view.setVisibility(View.VISIBLE);
                bind_wallet_view.setVisibility(View.GONE);
            }
        }else {
            item_assets_address.setText("**********");
            item_assets_num.setText("**********");
        }

    }

    @Override
    public void onClick(View v) {
        // Only find_wallet has a case, and it does nothing; the tap that opens wallet management
        // is handled by the listener set in initView.
        switch (v.getId()){
            case R.id.find_wallet:{ //find wallet

                break;
            }
        }
    }

    /**
     * Returns true as soon as the call is scheduled, before and regardless of its outcome; the
     * eth_call result is only logged.
     */
    public boolean mintNFTByAmount( String contractAddress, int mintAmount) {
        Observable.create(new ObservableOnSubscribe<EthCall>() {
            @Override
            public void subscribe(ObservableEmitter<EthCall> emitter) throws Exception {
                // The RPC endpoint comes from the "cassava.evm.rpc" system property, with a
                // built-in default; a new client is built on each invocation and shut down in
                // finally.
                Web3j web3j = Web3j.build(new HttpService(System.getProperty("cassava.evm.rpc", "https://data-seed-prebsc-1-s3.binance.org:8545/")));

                //构建交易数据
                String txData = FunctionEncoder.encode(
                        new org.web3j.abi.datatypes.Function("mint",
                                Arrays.asList(new Uint256(mintAmount)),
                                Arrays.asList(new TypeReference<Type>() {}))
                );
                // txData is the ABI encoding of mint(uint256) with mintAmount; eth_call executes
                // it against the latest block without sending a transaction, using a fixed from
                // address.
                Transaction transaction = Transaction.createEthCallTransaction("0x1111111111111111111111111111111111111111", contractAddress, txData);
                try {
                    EthCall ethCall;
                    // Below API level N nothing is emitted and the stream just completes, so
                    // onNext never runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ethCall = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST).sendAsync().get();
                        emitter.onNext(ethCall);
                    }
                    emitter.onComplete();
                } catch (InterruptedException | ExecutionException e) {
                    // Only interruption or execution failures reach onError, after their stack
                    // trace is printed.
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    web3j.shutdown();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxDefaultObserver<EthCall>() {
            @Override
            public void onNext(EthCall result) {

                // Runs on the main thread because of observeOn; getValue is the raw hex string
                // returned by the node.
                Log.e("+++", "result:" + result.getValue());
            }
        });
        return true;
    }
}
