/*
 * Shows the communities the user follows as a paged list with pull-to-refresh and load-more.
 * initView sets up the binding, the adapter and the listeners. initDate creates the
 * CommunitiesViewModel, observes its my-following LiveData and requests the first page at offset
 * 0. Each request sets isRefresh first, and the observer reads that flag to decide whether to
 * clear mList or append to it. The adapter and the observer share mList, so the observer edits the
 * list in place and then calls notifyDataSetChanged.
 */
package com.almelor.cassava.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CommunityDetailActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.CommunitiesApiResultBean;
import com.almelor.cassava.bean.CommunitiesItemBean;
import com.almelor.cassava.databinding.ActivityMyFollowingLayoutBinding;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.CommunitiesViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowingActivity extends BaseActivity {
    private ActivityMyFollowingLayoutBinding binding;
    private CommunitiesViewModel viewModel;
    private ItemMyFollowAdapter adapter;
    /**
     * This is true for the first load and for a refresh, and false after a load-more.
     */
    private boolean isRefresh = true;
    /**
     * This is the adapter's own data list. Only the observer changes it, always in place, and the
     * field is never reassigned.
     */
    private List<CommunitiesItemBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_following_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF,
                true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());

        binding.appBar.appBarTitle.setText("My Following");
        binding.appBar.leftArror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemMyFollowAdapter(mList);//信息流适配器
        binding.recyclerView.setAdapter(adapter);

        //让刷新与加载更多生效，需要做一个回调
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset is the number of rows already held: with 20 rows loaded, the next
                // request starts at 20. finishLoadMore is called as soon as the request call
                // returns, not when the data arrives.
                viewModel.getMyFollowing(MyFollowingActivity.this,mList.size());
                refreshLayout.finishLoadMore();
            }
        });

        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh asks again from offset 0, and the observer then replaces the whole
                // list.
                viewModel.getMyFollowing(MyFollowingActivity.this,0);

                refreshLayout.finishRefresh();
            }
        });

        //设置点击事件：社区详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // When the user is logged out, no detail screen opens and a global login request
                // is posted instead. In both cases the analytics event below is still logged.
                if (UserUtils.INSTANCE.isLogin()){
                    // position indexes mList directly because mList is the adapter's data.
                    CommunitiesItemBean itemBean = mList.get(position);
                    int communityId = itemBean.getId();
                    String communitiesName = itemBean.getName();
                    String community_url = itemBean.getCommunity_url();
                    String community_url_path = itemBean.getCommunity_url_path();

                    Intent intent = new Intent(context, CommunityDetailActivity.class);
                    intent.putExtra("id",communityId);//社区id
                    intent.putExtra("name",communitiesName);
                    intent.putExtra("community_url",community_url);
                    intent.putExtra("community_url_path",community_url_path);
                    startActivity(intent);
                }else {
                    XZEventBus.INSTANCE.submitValue("request_global_login","");
                }

                String screenName = MyFollowingActivity.this.getScreenName();
                AnalyticsInstance.getInstance(context).logClickListItem(screenName,"communities_item",String.valueOf(position),String.valueOf(mList.get(position).getId()));
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CommunitiesViewModel.class);

        viewModel.getMyFollowingLiveData().observe(this, new Observer<CommunitiesApiResultBean>() {
            @Override
            public void onChanged(CommunitiesApiResultBean communitiesApiResultBean) {
                if (communitiesApiResultBean != null){
                    // For example, with 5 old rows and 3 new ones, a refresh leaves 3 rows and a
                    // load-more leaves 8.
                    if (isRefresh){//添加参数判断刷新还是加载更多
                        mList.clear();
                    }
                    if (communitiesApiResultBean.getItems() != null){
                        mList.addAll(communitiesApiResultBean.getItems());
                    }
                }

                // This runs even for a null result, so the empty view always matches what mList
                // now holds.
                if (mList.isEmpty()){
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                }else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }
        });
        // Loads the first page. isRefresh starts as true, so the observer fills the empty list
        // from scratch.
        viewModel.getMyFollowing(this,0);
    }
}
