/*
 * Lists the logged-in user's tokens and keeps them current. OnWalletViewModel delivers a
 * TokenInfoBean, and its observer rebuilds mList, switches between the list and the empty view,
 * and republishes the data on the update_wallet_info event. Reloads are requested from initData,
 * from the wallet_refresh event when logged in, and from onResume when a user address is set. A
 * footer view sits under the items, and tapping an item opens TokenDetailActivity with that token
 * as JSON. A separate OnChainViewModel observer turns a raw on-chain balance into a decimal string
 * and logs it.
 */
package com.almelor.cassava.module.tokens;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.TokenDetailActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.module.tokens.adapter.OnChainTokensAdapter;
import com.almelor.cassava.module.tokens.bean.TokenInfoBean;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.module.tokens.bean.TokenValueBalance;
import com.almelor.cassava.module.wallet.model.NetworkListBean;
import com.almelor.cassava.module.wallet.model.OnChainBalanceBean;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.OnChainViewModel;
import com.almelor.cassava.viewmodel.OnWalletViewModel;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TokensFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View empty_container;
    private List<TokenItemBean> mList = new ArrayList<>();
    private OnChainTokensAdapter itemAdapter;
    private OnWalletViewModel walletViewModel;
    private OnChainViewModel onChainViewModel;
    private NetworkListBean.NetworkItemsDTO selectNetwork;
    private List<NetworkListBean.NetworkItemsDTO> networkList = new ArrayList<>();

    @Override
    protected void initView() {
        recyclerView = mViewGroup.findViewById(R.id.recycler_view);
        empty_container = mViewGroup.findViewById(R.id.empty_container);
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        itemAdapter = new OnChainTokensAdapter(mList);
        recyclerView.setAdapter(itemAdapter);
        //增加尾部view
        View footView = getLayoutInflater().inflate(R.layout.station_view, recyclerView,false);
        // Added once here, so the footer stays after the token rows across every refresh.
        itemAdapter.addFooterView(footView);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mList directly, because the adapter was built on that same
                // list.
                Intent intent = new Intent(mContext, TokenDetailActivity.class);
                // The token is passed as a JSON string under the key bean.
                intent.putExtra("bean",GsonUtils.toJson(mList.get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        onChainViewModel = new ViewModelProvider(this).get(OnChainViewModel.class);
        //刷新数据
        XZEventBus.INSTANCE.observe(this,"wallet_refresh",true, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //已登录时重新获取代币列表
                if (UserUtils.INSTANCE.isLogin()) {
                    walletViewModel.getTokensList(getViewLifecycleOwner());
                }
            }
        });

        walletViewModel.getAssetsListLiveData().observe(this, new Observer<TokenInfoBean>() {
            @Override
            public void onChanged(TokenInfoBean assetsIndexResultBean) {
                // A null result still publishes an empty TokenInfoBean with a zero balance in $,
                // so listeners on update_wallet_info receive a value in this case too.
                if (assetsIndexResultBean == null) {
                    empty_container.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    XZEventBus.INSTANCE.submitValue("update_wallet_info",new TokenInfoBean(new ArrayList<>(),new TokenValueBalance("0","$")));
                }else{
                    XZEventBus.INSTANCE.submitValue("update_wallet_info",assetsIndexResultBean);
                    // Cleared before refilling so each result replaces the list instead of adding
                    // to it; a null or empty item list leaves it empty and shows the empty view.
                    mList.clear();
                    if (assetsIndexResultBean.getItems() == null || assetsIndexResultBean.getItems().isEmpty()) {
                        empty_container.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        empty_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mList.addAll(assetsIndexResultBean.getItems());
                    }
                }
                // Runs on both paths, so the null case also refreshes the rows from the current
                // mList, which that path leaves unchanged.
                itemAdapter.notifyDataSetChanged();
            }
        });
        onChainViewModel.defaultLiveData.observe(this, new Observer<OnChainBalanceBean>() {
            @Override
            public void onChanged(OnChainBalanceBean balanceBean) {
                // Converts base units to a token amount: the divisor is 1 followed by getDecimals
                // zeros. For example, decimals 6 gives 1000000, so a raw 1234567 becomes 1.234567;
                // with decimals 0 the divisor is 1 and the value is unchanged.
                BigInteger balanceBigInteger = balanceBean.getBigInteger();
                StringBuffer unit = new StringBuffer("1");
                for (int i = 0; i < balanceBean.getDecimals(); i++) {
                    unit.append("0");
                }
                BigDecimal unitDecimal = new BigDecimal(unit.toString());
                BigDecimal balanceBigDecimal = new BigDecimal(balanceBigInteger);
                // Using the decimal count as the scale makes the division by 10^decimals exact, so
                // ROUND_DOWN never has to drop a digit.
                BigDecimal amountDecimal = balanceBigDecimal.divide(unitDecimal, balanceBean.getDecimals(), BigDecimal.ROUND_DOWN);
                // toPlainString keeps the amount out of exponent notation before it is passed to
                // FormatUtils.nunDecimal with 2.
                String balance = amountDecimal.toPlainString();
                String s = FormatUtils.nunDecimal(balance,2);
                Log.e("+++","balance:" + s);
            }
        });
        walletViewModel.getTokensList(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks must pass, so a null or empty address skips the reload.
        if (UserUtils.INSTANCE.getUserAddress() != null) {
            if (!TextUtils.isEmpty(UserUtils.INSTANCE.getUserAddress())) {
                walletViewModel.getTokensList(this);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tokens_layout;
    }

    @Override
    protected String getScreenName() {
        return "";
    }
}
