/*
 * Shows one wallet asset: a header with its balance and a transfer button, and two tab-switched
 * lists of transfer and withdrawal records, all fed by WalletViewModel LiveData. The public
 * assetsBean field is filled through router injection; initDate then registers observers and, when
 * the bean is present, sends three requests (asset info, transfers, withdrawals). Pull-to-refresh,
 * load-more and onRestart send the same three requests, and isRefresh tells the list observers
 * whether to replace or append. The two backing lists, the two has-more flags and hasSelected are
 * shared between the observers, the tab clicks and updateView. The observers use binding, adapters
 * and smartRefreshLayout, which initView assigns, so initView has to run before initDate.
 */
package com.almelor.cassava.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.AssetsDetailsItemApapter;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.TransactionHistoryItemBean;
import com.almelor.cassava.bean.TransactionHistoryListResultBean;
import com.almelor.cassava.bean.WalletInfoBean;
import com.almelor.cassava.databinding.ActivityAssetsDetailLayoutBinding;
import com.almelor.cassava.module.wallet.adapter.WithdrawItemAdapter;
import com.almelor.cassava.module.wallet.model.WalletViewModel;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

public class AssetsDetailActivity extends BaseActivity implements View.OnClickListener {


    private ImageView left_arror;

    private ActivityAssetsDetailLayoutBinding binding;

    /**
     * Public so the router injector can assign it. While it is null no request is sent and
     * setHeaderInfo does nothing. Each asset info response replaces it, so later requests use the
     * id from the newest bean.
     */
    public WalletInfoBean assetsBean;
    private View empty_container;

    private AssetsDetailsItemApapter itemAdapter;
    private WithdrawItemAdapter withdrawItemAdapter;
    /**
     * The adapters are built on these exact list instances, and observers change them in place
     * before calling notifyDataSetChanged. Replacing a list would leave its adapter showing stale
     * data. Their sizes also serve as paging offsets.
     */
    private List<TransactionHistoryItemBean> transactionsList = new ArrayList<>();
    private List<TransactionHistoryItemBean> requestTicketsList = new ArrayList<>();

    private SmartRefreshLayout smartRefreshLayout;


    /**
     * One flag covers both lists. Each trigger sets it before sending requests, so both responses
     * to one refresh or load-more are handled in the same clear-or-append mode.
     */
    private boolean isRefresh = true;
    /**
     * Both flags start true so the first response cannot turn load-more off before the other list
     * has answered. For example, if transfers arrive first with has_more false while withdrawals
     * are still pending, setNoMoreData(!(false || true)) passes false.
     */
    private boolean transfersHasMore = true;
    private boolean withdrawalsHasMore = true;
    private WalletViewModel walletViewModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_assets_detail_layout;
    }

    @Override
    public boolean isStatusBarDefaultEnable() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "credits_offchain_token_view";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar uses the same colour that the app bar background is given a few lines
        // below.
        SystemBarUtils.setStatusBarColor(this, R.color.color_F5F5F5, true);
        // The layout is inflated through DataBindingUtil so the binding fields exist. The
        // findViewById calls that follow search this same view tree.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.getRoot().setBackgroundResource(R.color.color_F5F5F5);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        empty_container = findViewById(R.id.empty_container);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Each list continues from its own size. With 20 transfers and 5 withdrawals loaded, the
        // requests use offsets 20 and 5. Both lists and the asset info are requested on every
        // load-more.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer spinner is closed at once. The observers call finishLoadMore again
                // when the pages arrive.
                refreshLayout.finishLoadMore();
                isRefresh = false;
                if (null != assetsBean) {
                    walletViewModel.getAssetsInfo(AssetsDetailActivity.this, assetsBean.getAsset_item_id());
                    walletViewModel.getTransferList(AssetsDetailActivity.this, assetsBean.getAsset_item_id(), transactionsList.size());
                    walletViewModel.getWithdrawalList(AssetsDetailActivity.this, assetsBean.getAsset_item_id(), requestTicketsList.size());
                }
            }
        });

        // A refresh asks for both lists from offset 0 with isRefresh true, so each observer clears
        // its list before adding the first page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                isRefresh = true;
                if (null != assetsBean) {
                    walletViewModel.getAssetsInfo(AssetsDetailActivity.this, assetsBean.getAsset_item_id());
                    walletViewModel.getTransferList(AssetsDetailActivity.this, assetsBean.getAsset_item_id(), 0);
                    walletViewModel.getWithdrawalList(AssetsDetailActivity.this, assetsBean.getAsset_item_id(), 0);
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));

        itemAdapter = new AssetsDetailsItemApapter(transactionsList);
        withdrawItemAdapter = new WithdrawItemAdapter(requestTicketsList);
        // The footer is inflated against recyclerView for its layout params but is not attached
        // there (false). It is added only to the transfers adapter.
        View view = getLayoutInflater().inflate(R.layout.station_view, binding.recyclerView, false);
        itemAdapter.addFooterView(view);
        binding.recyclerView.setAdapter(itemAdapter);
        binding.recyclerView2.setAdapter(withdrawItemAdapter);
        // The back arrow sits inside the included app_bar layout, so it is looked up through that
        // view.
        left_arror = findViewById(R.id.app_bar).findViewById(R.id.left_arror);

        left_arror.setOnClickListener(this);
        // Both tab headers share the activity's onClick, which switches hasSelected and restyles
        // the tabs.
        binding.headerView.transactions.setOnClickListener(this);
        binding.headerView.requestTickets.setOnClickListener(this);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    /**
     * Runs once in initDate with the injected bean, then again after every asset info response. It
     * rewrites the title, icon, description, balance and unit each time. A symbol containing "CB"
     * hides the tab row and tab line and shows transactionsTitle2.
     */
    private void setHeaderInfo() {
        if (null == assetsBean) return;


        if (assetsBean.getSymbol().contains("CB")) {
            binding.headerView.tabView.setVisibility(View.INVISIBLE);
            binding.headerView.transactionsTitle2.setVisibility(View.VISIBLE);
            binding.headerView.tabLine.setVisibility(View.INVISIBLE);
        }

        binding.appBar.appBarTitle.setText(assetsBean.getSymbol());
        Glide.with(this).load(assetsBean.getIcon()).into(binding.headerView.headerAssetsIcon);
        binding.headerView.itemAssetsTitle.setText(assetsBean.getDescription());
        binding.headerView.itemAssetsNum.setText(FormatUtils.nunDecimal(assetsBean.getAvailable_balance(), 6));
        binding.headerView.itemAssetsUnit.setText(assetsBean.getSymbol());


        if (assetsBean.isAllow_transfer()) {
            binding.headerView.itemAssetsTransfer.setVisibility(View.VISIBLE);
        } else {
            binding.headerView.itemAssetsTransfer.setVisibility(View.GONE);
        }

        // The listener is set again on each call. It checks the field at click time, so it always
        // forwards the latest bean to the /wallet_transfer route under the key "assetsBean".
        binding.headerView.itemAssetsTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != assetsBean && assetsBean.isAllow_transfer()) {
                    AnalyticsInstance.getInstance(AssetsDetailActivity.this).logClickItem(getScreenName(), "click_credits_offchain_Utransfer");
                    TheRouter.build("/wallet_transfer").withObject("assetsBean", assetsBean).navigation();
                }
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The provider is scoped to this activity, so the LiveData observed below belongs to one
        // ViewModel instance for the activity's lifetime.
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        setHeaderInfo();

        // Replacing assetsBean here means the next refresh or load-more uses the returned bean's
        // asset_item_id.
        walletViewModel.getAssetsCurrencyInfo().observe(this, new Observer<WalletInfoBean>() {
            @Override
            public void onChanged(WalletInfoBean walletInfoBeans) {
                dismissDialog();
                assetsBean = walletInfoBeans;
                setHeaderInfo();
            }
        });

        walletViewModel.getTransactionHistoryListData().observe(this, new Observer<TransactionHistoryListResultBean>() {
            @Override
            public void onChanged(TransactionHistoryListResultBean bean) {
                dismissDialog();
                // A null response leaves the list untouched and only recalculates visibility. The
                // adapter is still notified below.
                if (null == bean) {
                    updateView();
                } else {
                    // On refresh the list is cleared and refilled; on load-more the page is
                    // appended. For example, 20 loaded items plus a page of 10 gives 30, and the
                    // next load-more asks from offset 30.
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh();
                        transactionsList.clear();
                        transactionsList.addAll(bean.getItems());
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        transactionsList.addAll(bean.getItems());
                    }
                    // Both list observers set no-more-data on the same layout, so load-more stays
                    // enabled while either list has more pages.
                    transfersHasMore = bean.getHas_more();
                    smartRefreshLayout.setNoMoreData(!(transfersHasMore || withdrawalsHasMore));
                }

                itemAdapter.notifyDataSetChanged();
                updateView();
            }
        });

        walletViewModel.getWithdrawalListListData().observe(this, new Observer<TransactionHistoryListResultBean>() {
            @Override
            public void onChanged(TransactionHistoryListResultBean bean) {
                dismissDialog();
                // The same null and refresh/append handling as the transfers observer, applied to
                // requestTicketsList and withdrawalsHasMore.
                if (null == bean) {
                    updateView();
                } else {
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh();
                        requestTicketsList.clear();
                        requestTicketsList.addAll(bean.getItems());
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        requestTicketsList.addAll(bean.getItems());
                    }
                    withdrawalsHasMore = bean.getHas_more();
                    smartRefreshLayout.setNoMoreData(!(transfersHasMore || withdrawalsHasMore));
                }
                withdrawItemAdapter.notifyDataSetChanged();
                updateView();
            }
        });
        // The loading dialog is shown only on this first load. Every observer calls dismissDialog,
        // so the first response to arrive closes it.
        if (null != assetsBean) {
            showLoadingDialog();
            walletViewModel.getAssetsInfo(this, assetsBean.getAsset_item_id());
            walletViewModel.getTransferList(this, assetsBean.getAsset_item_id(), 0);
            walletViewModel.getWithdrawalList(this, assetsBean.getAsset_item_id(), 0);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after a transfer, reloads the header and both
        // lists from offset 0 in replace mode.
        isRefresh = true;
        if (null != assetsBean) {
            walletViewModel.getAssetsInfo(AssetsDetailActivity.this, assetsBean.getAsset_item_id());
            walletViewModel.getTransferList(AssetsDetailActivity.this, assetsBean.getAsset_item_id(), 0);
            walletViewModel.getWithdrawalList(AssetsDetailActivity.this, assetsBean.getAsset_item_id(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.transactions:
                // clearState greys out both tabs first, then the chosen tab is highlighted and its
                // list is shown.
                clearState();
                binding.headerView.transactionsTitle.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.headerView.transactionsLine.setVisibility(View.VISIBLE);
                hasSelected = 0;
                updateView();
                break;
            case R.id.request_tickets:
                clearState();
                binding.headerView.requestTicketsTitle.setTextColor(getResources().getColor(R.color.color_32BE4B));
                binding.headerView.requestTicketsLine.setVisibility(View.VISIBLE);
                hasSelected = 1;
                updateView();
                break;
        }
    }

    // 0 = transactions tab, 1 = request tickets tab
    private int hasSelected = 0;

    /**
     * Puts both tab titles in the unselected colour and hides both underlines. Nothing else resets
     * tab styling.
     */
    private void clearState() {
        binding.headerView.transactionsTitle.setTextColor(getResources().getColor(R.color.color_6000340F));
        binding.headerView.requestTicketsTitle.setTextColor(getResources().getColor(R.color.color_6000340F));
        binding.headerView.transactionsLine.setVisibility(View.INVISIBLE);
        binding.headerView.requestTicketsLine.setVisibility(View.INVISIBLE);
    }


    /**
     * Shows only the list for the selected tab, or emptyContainer when that list is empty. Any
     * hasSelected value other than 0 or 1 leaves visibility unchanged. Both observers call this,
     * so data for the hidden tab still triggers a recalculation.
     */
    private void updateView() {
        switch (hasSelected) {
            case 0:
                if (transactionsList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                binding.recyclerView2.setVisibility(View.GONE);
                break;
            case 1:
                // With an empty withdrawal list, both recycler views are hidden so only the empty
                // container remains visible.
                if (requestTicketsList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.VISIBLE);
                }
                break;

        }
    }
}
