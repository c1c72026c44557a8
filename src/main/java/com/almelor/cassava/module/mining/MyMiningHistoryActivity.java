/*
 * Shows the user's paged harvest history in a list with pull-to-refresh and load-more, and opens
 * an asset detail screen when a child view in an item is tapped. initView sets up the layout,
 * adapter and refresh listeners. initDate creates the MiningViewModel, observes its history and
 * asset LiveData, and issues the first requests. Refresh and load-more share the isRefresh flag
 * with the history observer, which uses it to decide whether a result replaces the list or extends
 * it.
 */
package com.almelor.cassava.module.mining;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.AssetsIndexResultBean;
import com.almelor.cassava.bean.WalletInfoBean;
import com.almelor.cassava.databinding.ActivityMyMiningLayoutBinding;
import com.almelor.cassava.module.mining.adapter.ItemMiningHistoryAdapter;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 我的挖矿历史
 */
public class MyMiningHistoryActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMyMiningLayoutBinding binding;
    private List<MiningIndexBean.ItemsMiningBean> mList = new ArrayList<>();
    private List<WalletInfoBean> walletList = new ArrayList<>();
    private ItemMiningHistoryAdapter itemMiningHistoryAdapter;
    private MiningViewModel viewModel;
    /**
     * Set by the refresh and load-more listeners before each request and read when the result
     * arrives: true means the next history result replaces mList, false means it is appended.
     */
    private boolean isRefresh = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, this.getContentLayout());
        binding.appBar.appBarTitle.setText("My Harvest History");
        binding.appBar.leftArror.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemMiningHistoryAdapter = new ItemMiningHistoryAdapter(mList, this);
        binding.recyclerView.setAdapter(itemMiningHistoryAdapter);
        itemMiningHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position is not consulted; the first wallet whose symbol contains
                // "USDT" is logged and opened, and nothing happens if the assets have not arrived
                // or none match.
                if (walletList != null) {
                    for (int i = 0; i < walletList.size(); i++) {
                        if (walletList.get(i).getSymbol().contains("USDT")) {
                            AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mymining_history_cumulativeyield");
                            TheRouter.build("/assets_detail").withObject("assetsBean", walletList.get(i)).navigation();
                            break;
                        }
                    }
                }
            }
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset is the number of rows already held, so with 20 rows loaded the next
                // page is requested from 20.
                viewModel.getMiningHistoryList(MyMiningHistoryActivity.this, mList.size());
                // The footer is closed as soon as the request is issued, not when its data comes
                // back.
                refreshLayout.finishLoadMore();
            }
        });
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                viewModel.getMiningHistoryList(MyMiningHistoryActivity.this, 0);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        viewModel.getMiningHistoryLiveData().observe(this, new Observer<MiningIndexBean>() {
            @Override
            public void onChanged(MiningIndexBean miningIndexBean) {
                // A null result or null item list leaves mList unchanged, but the empty view and
                // adapter are still updated below.
                if (miningIndexBean != null && miningIndexBean.getItems() != null) {
                    if (isRefresh) {
                        mList.clear();
                    }
                    mList.addAll(miningIndexBean.getItems());
                }

                // The empty placeholder follows the merged list, so a failed load-more after
                // earlier pages keeps the list visible.
                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }

                itemMiningHistoryAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getAssetsListLiveData().observe(this, new Observer<AssetsIndexResultBean>() {
            @Override
            public void onChanged(AssetsIndexResultBean bean) {
                // Assets are only appended and never cleared, so each emission adds to walletList.
                if (bean != null)
                    walletList.addAll(bean.getItems());
            }
        });


        // Both lists start from offset 0; isRefresh starts true, so the first history result
        // replaces mList.
        viewModel.getAssetsList(this, 0);
        viewModel.getMiningHistoryList(this, 0);


    }


    @Override
    public void onClick(View v) {
        // The back arrow in the app bar is the only view registered with this listener, and it
        // closes the screen.
        if (v.getId() == R.id.left_arror) {
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_mining_layout;
    }

    @Override
    protected String getScreenName() {
        // Also passed as the screen name when the item-child click is logged.
        return "mining_mymining_history_view";
    }


}
