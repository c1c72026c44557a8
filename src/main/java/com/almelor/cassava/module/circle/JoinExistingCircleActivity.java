/*
 * Lists public circles the user can join, with search, paging and a join action per row. Every
 * list request goes to CircleViewModel, and its public-circle live data feeds mList. isRefresh,
 * set just before each request, decides whether a result replaces the list (first load, search,
 * pull-to-refresh, cleared search) or is appended to it (load more, whose offset is the current
 * list size). Tapping a row's child view requests a join; index remembers that row so a successful
 * join result can mark it as applied.
 */
package com.almelor.cassava.module.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityJoinCircleLayoutBinding;
import com.almelor.cassava.module.circle.adapter.ItemPublicCircleAdapter;
import com.almelor.cassava.module.circle.bean.PublicCircleListBean;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.CircleViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JoinExistingCircleActivity extends BaseActivity implements View.OnClickListener {

    private ActivityJoinCircleLayoutBinding binding;
    private ItemPublicCircleAdapter adapter;
    private CircleViewModel viewModel;
    /**
     * Read by the list observer to choose between replacing and appending, so it must be set
     * before each request.
     */
    private boolean isRefresh = true;
    /**
     * Position of the last row whose join button was tapped.
     */
    private int index = 0;

    List<PublicCircleListBean.CommendCircleItemsBean> mList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);

        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.appBarTitle.setText("Join existing circle");
        binding.appBar.leftArror.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemPublicCircleAdapter(mList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                index = position;
                PublicCircleListBean.CommendCircleItemsBean bean = mList.get(position);
                viewModel.joinCircle(JoinExistingCircleActivity.this, bean.getCircle_id());
            }
        });

        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Refresh restarts at offset 0 and keeps the current search text as the filter.
                viewModel.getPublicCircleList(JoinExistingCircleActivity.this, 0, binding.searchEt.getText().toString());
                refreshLayout.finishRefresh();
            }
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load more uses the loaded count as offset, so with 20 items loaded the next
                // request starts at 20.
                viewModel.getPublicCircleList(JoinExistingCircleActivity.this, mList.size(), binding.searchEt.getText().toString());
                refreshLayout.finishLoadMore();
            }
        });

        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                Log.e("----", "--------" + actionId);
                // Searching shows a loading dialog, restarts at offset 0 and hides the keyboard;
                // returning false leaves the default editor action handling in place.
                showLoadingDialog();
                isRefresh = true;
                viewModel.getPublicCircleList(JoinExistingCircleActivity.this, 0, binding.searchEt.getText().toString());
                KeyboardUtils.hideSoftInput(JoinExistingCircleActivity.this);
                return false;
            }
        });

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or whitespace-only text hides the cancel button and reloads the unfiltered
                // list; non-empty text only shows the button, and searching waits for the editor
                // action.
                if (StringUtils.isSpace(binding.searchEt.getText().toString())) {
                    binding.cancel.setVisibility(View.GONE);
                    showLoadingDialog();
                    isRefresh = true;
                    viewModel.getPublicCircleList(JoinExistingCircleActivity.this, 0, "");
                } else {
                    binding.cancel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        viewModel.getPublicCircleLiveData().observe(this, new Observer<PublicCircleListBean>() {
            @Override
            public void onChanged(PublicCircleListBean result) {
                dismissDialog();
                // Refresh-type requests replace the list, while load more appends to it.
                if (isRefresh) {
                    mList.clear();
                }
                if (result != null && result.getItems() != null) {
                    mList.addAll(result.getItems());
                    // With no more pages, further load more is blocked; otherwise it is enabled
                    // again. Both only happen when the result has items.
                    if (result.isHas_more() == false) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                // The empty view depends on the whole list, so an empty appended page does not
                // hide existing rows.
                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getJoinCircleLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    try {
                        // If the list was replaced and index no longer exists, the exception is
                        // caught and no row changes.
                        PublicCircleListBean.CommendCircleItemsBean itemsBean = mList.get(index);
                        itemsBean.setApplied(true);
                        adapter.notifyItemChanged(index);
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Initial load with an empty query at offset 0.
        viewModel.getPublicCircleList(this, 0, "");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_join_circle_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.cancel:
                // Clearing the text fires afterTextChanged, which reloads the full list.
                if (!StringUtils.isSpace(binding.searchEt.getText().toString())) {
                    binding.searchEt.setText("");
                }
                break;
        }
    }
}
