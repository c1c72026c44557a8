/*
 * Lists the pools the user has joined, with pull-to-refresh and load-more paging backed by the
 * ViewModel's my-mining list. Requests go out from initDate, refresh and load-more. The single
 * observer merges each result into mList, clearing it first when isRefresh is true, then sets the
 * empty view and redraws the list. Tapping an item opens that pool's detail route with its pool
 * and round ids. The right app bar icon opens the mining history.
 */
package com.almelor.cassava.module.mining;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityMyMiningLayoutBinding;
import com.almelor.cassava.module.mining.adapter.ItemMyMiningAdapter;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

public class MyMiningActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMyMiningLayoutBinding binding;
    private MiningViewModel viewModel;
    private ItemMyMiningAdapter itemMyMiningAdapter;
    private List<MiningIndexBean.ItemsMiningBean> mList = new ArrayList<>();
    /**
     * Set to true by refresh and to false by load-more just before each request. It is read when
     * the result arrives to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.appBarTitle.setText("My Harvest");
        binding.appBar.rightArror.setImageResource(R.mipmap.icon_mining_history);
        binding.appBar.leftArror.setOnClickListener(this);
        binding.appBar.rightArror.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
         itemMyMiningAdapter = new ItemMyMiningAdapter(mList);
        binding.recyclerView.setAdapter(itemMyMiningAdapter);
        itemMyMiningAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every tapped item is forwarded with its pool and round ids, without any status
                // or login check.
                MiningIndexBean.ItemsMiningBean selectBean = mList.get(position);
                AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mymining_check");
                TheRouter.build("/investMining").withInt("pool_id",selectBean.getPool_id()).withInt("round_id",selectBean.getRound_id()).navigation();
            }
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The count already loaded is sent as the starting point, for example 40 after two
                // pages of 20. finishLoadMore runs at once, not when the data arrives.
                viewModel.getMyMiningList(MyMiningActivity.this,mList.size());
                refreshLayout.finishLoadMore();
            }
        });

        //下拉刷新
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            // Refresh always restarts from 0, so the response replaces the whole list.
            viewModel.getMyMiningList(MyMiningActivity.this,0);
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        viewModel.getMyMiningListLiveData().observe(this, new Observer<MiningIndexBean>() {
            @Override
            public void onChanged(MiningIndexBean miningIndexBean) {
                // A null result keeps the current items but still updates the empty view and the
                // adapter.
                if(miningIndexBean!= null && miningIndexBean.getItems() != null){
                    if(isRefresh)
                        mList.clear();
                    mList.addAll(miningIndexBean.getItems());
                }
                // The empty view follows mList after the merge, so a load-more that returns no
                // items over a non-empty list keeps the list visible.
                if(mList.isEmpty()){
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                }else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }
                itemMyMiningAdapter.notifyDataSetChanged();
            }
        });
        // First load from 0, made after the observer is registered and while isRefresh is still
        // true.
        viewModel.getMyMiningList(this,0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_mining_layout;
    }

    @Override
    protected String getScreenName() {
        return "mining_mymining_list_view";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.right_arror:
                // Logs the click, then opens the mining history route.
                AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mymining_history");
                TheRouter.build("/myMiningHistory").navigation();
                break;
            default:
                break;
        }
    }
}
