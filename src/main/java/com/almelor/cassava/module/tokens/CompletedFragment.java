/*
 * Shows the transfer records of one token in a list. newInstance stores the token as a JSON string
 * argument, initView parses it into a TokenItemBean and sets up the adapter over mList, and
 * initData asks OnWalletViewModel for that token's transfers and appends each delivered batch to
 * mList. initData uses both tokenItemBean and itemAdapter, so it depends on initView having run
 * first.
 */
package com.almelor.cassava.module.tokens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.module.tokens.adapter.ItemCompletedAdapter;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.almelor.cassava.module.tokens.bean.TokenTransferInfoBean;
import com.almelor.cassava.module.tokens.bean.TokenTransferItemBean;
import com.almelor.cassava.viewmodel.OnWalletViewModel;

import java.util.ArrayList;
import java.util.List;

public class CompletedFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private View empty_container;
    private TokenItemBean tokenItemBean;
    private OnWalletViewModel walletViewModel;
    private List<TokenTransferItemBean> mList = new ArrayList<>();
    private ItemCompletedAdapter itemAdapter;
    private TokenTransferInfoBean tokenTransferInfoBean;

    public static CompletedFragment newInstance(String item) {
        CompletedFragment fragment = new CompletedFragment();
        Bundle args = new Bundle();
        // A String is Serializable, so storing it this way still lets initView read it back with
        // getString.
        args.putSerializable("info", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        recyclerView = mViewGroup.findViewById(R.id.recycler_view);
        empty_container = mViewGroup.findViewById(R.id.empty_container);
        //获取传递过来的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tokenDetail = bundle.getString("info");
            // When the argument is missing or empty, tokenItemBean stays null and no parsing is
            // attempted.
            if (tokenDetail != null && !TextUtils.isEmpty(tokenDetail)) {
                tokenItemBean = GsonUtils.fromJson(tokenDetail, TokenItemBean.class);
            }
        }
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is built on mList itself, so later addAll calls on mList appear after
        // notifyDataSetChanged without handing the adapter new data.
        itemAdapter = new ItemCompletedAdapter(mList);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        walletViewModel.getTokenTransferLiveData().observe(this, new Observer<TokenTransferInfoBean>() {
            @Override
            public void onChanged(TokenTransferInfoBean tokenTransferInfoBean1) {
                tokenTransferInfoBean = tokenTransferInfoBean1;
                // Items are appended without clearing, so each delivered value adds to what is
                // already listed; a null value adds nothing, but the adapter is still refreshed.
                if (tokenTransferInfoBean != null && !tokenTransferInfoBean.getItems().isEmpty()) {
                    mList.addAll(tokenTransferInfoBean.getItems());
                }
                itemAdapter.notifyDataSetChanged();
            }
        });
        // Starts the request keyed by the token address; results arrive through the observer
        // registered just above, which is why that observer is set up first.
        walletViewModel.getTransferList(this, tokenItemBean.getToken_addr());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tokens_layout;
    }
}
