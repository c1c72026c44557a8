/*
 * Lists the NFTs passed in as a JSON NFTInfoBean in a two-column grid and opens NftDetailsActivity
 * for the tapped item. The tapped item is remembered, so that when the details screen reports a
 * completed send with result code 200 every entry with the same token id is dropped. Once the list
 * becomes empty the screen closes. The adapter and this class share the same mList, so changing
 * the list and then notifying the adapter is how the grid updates.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.module.nfts.adapter.ItemNftAdapter;
import com.almelor.cassava.module.nfts.bean.NFTInfoBean;
import com.almelor.cassava.module.nfts.bean.NftItemBean;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.OnWalletViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NftIndexActivity extends BaseActivity {

    NFTInfoBean nftInfoBean;
    /**
     * Set by pull-to-refresh; no code here reads it.
     */
    private boolean isRefresh = true;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private List<NftItemBean> mList = new ArrayList<>();
    private ItemNftAdapter itemAdapter;
    private OnWalletViewModel walletViewModel;
    private View empty_container;
    NftItemBean assetsBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        empty_container = findViewById(R.id.empty_container);
        findViewById(R.id.left_arror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Refreshing ends the spinner at once and reloads nothing, so the grid keeps its current
        // items.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                isRefresh = true;
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is given mList itself, so later addAll and remove calls on that list show up
        // after notifyDataSetChanged.
        itemAdapter = new ItemNftAdapter(mList);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(NftIndexActivity.this, NftDetailsActivity.class);
                // Kept so onActivityResult knows which token was sent; each tap overwrites it.
                assetsBean = mList.get(position);
                intent.putExtra("bean", GsonUtils.toJson(assetsBean));
                intent.putExtra("from", "nftIndex");
                // The request code is not checked on return; only the result code matters.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is set by NftDetailsActivity only after a confirmed send and the user tapping done.
        if (resultCode == 200) {
            if (!mList.isEmpty() && assetsBean != null) {
                // Walks backwards so removing an entry does not shift the ones still to be
                // checked; every entry with the sent token id goes, so ids 5, 7, 5 with 5 sent
                // leave only 7.
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if (mList.get(i).getToken_id() == (assetsBean.getToken_id())) {
                        mList.remove(i);
                    }
                }
                itemAdapter.notifyDataSetChanged();
                // With nothing left to show, the screen closes instead of displaying an empty
                // grid.
                if (mList.isEmpty()) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String bean = intent.getStringExtra("bean");
        // A missing or empty bean extra shows the empty placeholder instead of the grid.
        if (TextUtils.isEmpty(bean)) {
            empty_container.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty_container.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            nftInfoBean = GsonUtils.fromJson(bean, NFTInfoBean.class);
            if (nftInfoBean != null) {
                // The parsed items are appended to the shared list and the adapter is told to
                // redraw.
                mList.addAll(nftInfoBean.getItems());
                itemAdapter.notifyDataSetChanged();
            }
        }
        // The view model is scoped to this activity and is created after the list is filled.
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_nft_index_layout;
    }
}
