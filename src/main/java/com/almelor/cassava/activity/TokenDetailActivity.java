/*
 * Shows one token's balance header and its transfer history, and leads from there to transfer
 * details, sending and receiving. The token arrives as JSON in the "bean" extra. initView parses
 * it and builds the list with a header (token info plus send and receive buttons) and a footer
 * that opens a transaction URL. initDate resolves the wallet address, subscribes to
 * OnWalletViewModel's transfer-list and transfer-detail LiveData, and then requests the list.
 * Pull-to-refresh and onRestart request the list again. Each list result replaces or extends
 * mList, updates the footer, and refreshes the header from the balance returned with it.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.module.tokens.adapter.ItemCompletedAdapter;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.module.tokens.bean.TokenTransferInfoBean;
import com.almelor.cassava.module.tokens.bean.TokenTransferItemBean;
import com.almelor.cassava.module.tokens.bean.TransferItemInfoBean;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.OnWalletViewModel;
import com.almelor.cassava.widget.TokenReceiveQRDialog;
import com.almelor.cassava.widget.TransferInfoDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TokenDetailActivity extends BaseActivity {
    /**
     * Parsed from the intent, then replaced by getToken_balance whenever a list response carries
     * one. While it is null, no transfer list is requested.
     */
    private TokenItemBean tokenItemBean;
    /**
     * The row tapped last, kept so the detail observer can pair it with the status fetched for it.
     */
    private TokenTransferItemBean tokenTransferItemBean;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ItemCompletedAdapter itemAdapter;
    private List<TokenTransferItemBean> mList = new ArrayList<>();
    /**
     * When true, the next list result replaces mList; when false, the result is appended as
     * another page. Pull-to-refresh sets it to true.
     */
    private boolean isRefresh = true;
    /**
     * The latest non-null list response; its txn_url drives the footer link and the footer's
     * visibility.
     */
    private TokenTransferInfoBean infoBean;
    private OnWalletViewModel walletViewModel;
    /**
     * Wallet address passed to the receive QR dialog; it is resolved in initDate.
     */
    private String address;
    private ImageView item_token_icon;
    private TextView item_token_title;
    private TextView item_token_unit;
    private TextView item_assets_unit;
    private TextView item_token_num;
    private View empty_container;
    private View bottom;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_token_detail_layout;
    }

    @Override
    protected String getScreenName() {
        return "credits_onchain_account_transaction_view";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_F5F5F5, true);
        // If the extra is missing or empty, tokenItemBean stays null and no transfer list is
        // requested.
        String bean = getIntent().getStringExtra("bean");
        if (bean != null && !TextUtils.isEmpty(bean)) {
            tokenItemBean = GsonUtils.fromJson(bean, TokenItemBean.class);
        }
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        empty_container = findViewById(R.id.empty_container);

        findViewById(R.id.left_arror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no token there is nothing to fetch, so the refresh indicator closes at
                // once. Otherwise the list observer closes it when the result arrives.
                if (tokenItemBean == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                walletViewModel.getTransferList(TokenDetailActivity.this, tokenItemBean.getToken_addr());
                isRefresh = true;
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        itemAdapter = new ItemCompletedAdapter(mList);
        View headerView = getLayoutInflater().inflate(R.layout.header_on_tokens_layout, recyclerView, false);
        View footerView = getLayoutInflater().inflate(R.layout.bottom_transfer_view, recyclerView, false);
        // Footer content view, whose visibility the list observer switches.
        bottom = footerView.findViewById(R.id.content_view);
        footerView.findViewById(R.id.content_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens txn_url with a generic ACTION_VIEW intent; the tap does nothing until a
                // list response has set infoBean.
                if (infoBean != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(infoBean.getTxn_url());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        item_token_icon = headerView.findViewById(R.id.item_token_icon);
        item_token_title = headerView.findViewById(R.id.item_token_title);
        item_token_unit = headerView.findViewById(R.id.item_token_unit);
        item_assets_unit = headerView.findViewById(R.id.item_assets_unit);
        item_token_num = headerView.findViewById(R.id.item_token_num);


        headerView.findViewById(R.id.item_token_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsInstance.getInstance(TokenDetailActivity.this).logClickItem(getScreenName(), "click_credits_receive");
                TokenReceiveQRDialog receiveQRDialog = new TokenReceiveQRDialog();
                Bundle bundle = new Bundle();
                // The address from initDate is passed as it is, including null if neither source
                // supplied one.
                bundle.putSerializable("token_address", address);
                receiveQRDialog.setArguments(bundle);
                receiveQRDialog.show(getSupportFragmentManager(), "TokenReceiveQRDialog");
            }
        });
        headerView.findViewById(R.id.item_token_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsInstance.getInstance(TokenDetailActivity.this).logClickItem(getScreenName(), "click_credits_send");
                // Hands the current token, possibly already refreshed from the latest balance, to
                // SendTokensActivity in the same JSON form this screen receives.
                String beanJson = GsonUtils.toJson(tokenItemBean);
                Intent intent = new Intent(context, SendTokensActivity.class);
                intent.putExtra("bean", beanJson);
                startActivity(intent);
            }
        });
        // The header and footer must be attached before the adapter is set on the RecyclerView, so
        // they render with the first layout.
        itemAdapter.addHeaderView(headerView);
        itemAdapter.addFooterView(footerView);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position is used directly as an index into mList. The fetched detail comes back
                // through the TransferItemInfoBean observer in initDate.
                tokenTransferItemBean = mList.get(position);
                walletViewModel.getTransferInfo(TokenDetailActivity.this, tokenTransferItemBean.getTxn_hash());

            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The address cached in UserUtils is preferred. If it is null or empty and the SDK session
        // is logged in, the SDK's address is used instead. Any exception leaves address as it was.
        try {
            address = UserUtils.INSTANCE.getUserAddress();
            if (address == null || TextUtils.isEmpty(address)) {
                if (UniPassInstance.getInstance().getUniPassSDK().isLogin()) {
                    address = UniPassInstance.getInstance().getUniPassSDK().getAddress();
                }
            }
        } catch (Exception e) {
        }
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        if (tokenItemBean != null) {
            // The header is first filled from the intent's token; the amount is formatted by
            // FormatUtils.nunDecimal with argument 6.
            Glide.with(context).load(tokenItemBean.getLogo_url()).into(item_token_icon);
            item_token_title.setText(tokenItemBean.getName());
            item_assets_unit.setText(tokenItemBean.getSymbol());
            String amount = FormatUtils.nunDecimal(tokenItemBean.getAmount(), 6);
            item_token_num.setText(amount);
        }
        walletViewModel.getTransferItemInfoBean().observe(this, new Observer<TransferItemInfoBean>() {
            @Override
            public void onChanged(TransferItemInfoBean transferItemInfoBean) {
                // Each emitted detail opens a TransferInfoDialog that pairs the tapped row
                // (item_info) with the fetched status (item_status).
                TransferInfoDialog transferInfoDialog = new TransferInfoDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("item_info", tokenTransferItemBean);
                bundle.putSerializable("item_status", transferItemInfoBean);
                transferInfoDialog.setArguments(bundle);
                transferInfoDialog.show(getSupportFragmentManager(), "TokenReceiveQRDialog");

            }
        });
        walletViewModel.getTokenTransferLiveData().observe(this, new Observer<TokenTransferInfoBean>() {
            @Override
            public void onChanged(TokenTransferInfoBean tokenTransferInfoBean) {
                // Closes the loading dialog shown before the first request; this runs for null and
                // non-null results alike.
                dismissDialog();
                if (tokenTransferInfoBean == null) {
                    // A null response clears the list and shows the empty state without touching
                    // infoBean or the footer.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh();
                    }
                    mList.clear();
                    empty_container.setVisibility(View.VISIBLE);
                } else {
                    infoBean = tokenTransferInfoBean;
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh();
                        mList.clear();
                        // In refresh mode an empty item list shows the placeholder. In append mode
                        // the items are added and the placeholder is left as it is.
                        if (tokenTransferInfoBean.getItems().isEmpty()) {
                            empty_container.setVisibility(View.VISIBLE);
                        } else {
                            empty_container.setVisibility(View.GONE);
                            mList.addAll(tokenTransferInfoBean.getItems());
                        }
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        mList.addAll(tokenTransferInfoBean.getItems());
                    }
                    // The footer changes only when the response has a non-empty txn_url. It is
                    // then visible if the list has at least one row, and INVISIBLE otherwise,
                    // which keeps its space in the layout.
                    if (infoBean != null && infoBean.getTxn_url() != null && !TextUtils.isEmpty(infoBean.getTxn_url())) {
                        if (bottom != null && !mList.isEmpty()) {
                            bottom.setVisibility(View.VISIBLE);
                        } else {
                            bottom.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                itemAdapter.notifyDataSetChanged();
                // The balance returned with the list replaces the token, so the header and later
                // send taps use fresh values.
                if (tokenTransferInfoBean != null && tokenTransferInfoBean.getToken_balance() != null) {
                    tokenItemBean = tokenTransferInfoBean.getToken_balance();
                }
                if (tokenItemBean != null) {
                    Glide.with(context).load(tokenItemBean.getLogo_url()).into(item_token_icon);
                    item_token_title.setText(tokenItemBean.getName());
                    item_assets_unit.setText(tokenItemBean.getSymbol());
                    String amount = FormatUtils.nunDecimal(tokenItemBean.getAmount(), 6);
                    item_token_num.setText(amount);
                }
            }
        });
        // The initial load shows a loading dialog that the list observer closes. Without a token,
        // only the empty state is shown.
        if (tokenItemBean != null) {
            showLoadingDialog();
            walletViewModel.getTransferList(this, tokenItemBean.getToken_addr());
        } else {
            empty_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again when the user comes back to this screen, for example after sending.
        // isRefresh is not changed, so the replace-or-append mode stays as it was.
        if (tokenItemBean != null) {
            walletViewModel.getTransferList(this, tokenItemBean.getToken_addr());
        }
    }
}
