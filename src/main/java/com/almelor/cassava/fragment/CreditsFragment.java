/*
 * Shows the credits screen: wallet info, an oat list and a paged transaction history, all fed into
 * one RecyclerView adapter from an activity-scoped CreditsViewModel. Requests go out from initData
 * when logged in, on every resume, after a login_success event, and from the pull-to-refresh and
 * load-more gestures. Results come back through three LiveData observers. The transaction observer
 * uses isRefresh and nextStartId to decide whether a page replaces or extends the list, and
 * whether load-more stays enabled. The observers use the adapter and layout built in initView, so
 * that must have run before any result arrives.
 */
package com.almelor.cassava.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.CreditsFragmentRecyclerViewAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.bean.CreditsItemBean;
import com.almelor.cassava.bean.OatListResultBean;
import com.almelor.cassava.bean.TransactionItemBean;
import com.almelor.cassava.bean.TransactionResultBean;
import com.almelor.cassava.bean.UserWalletInfoBean;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.CreditsViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CreditsFragment extends BaseFragment {


    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;

    private CreditsFragmentRecyclerViewAdapter adapter;

    private CreditsViewModel viewModel;

    // 上一次请求返回的 next_start_id，用作下一次分页请求的起始id
    private int nextStartId;

    // 用来确定当前的刷新状态
    private boolean isRefresh = true;

    @Override
    protected int getContentLayout() {
        return R.layout.credits_fragment_layout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout);
        recyclerView = mViewGroup.findViewById(R.id.recycler_view);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer spinner closes at once rather than when the page arrives, and
                // isRefresh false makes the observer append the page. Example: if the last
                // response gave next_start_id 30, this asks for the page starting at 30.
                refreshLayout.finishLoadMore();
                isRefresh = false;

                // 加载下一页交易记录
                viewModel.getTransactionList(getViewLifecycleOwner(),nextStartId);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Start id 0 asks for the first page again, and isRefresh true makes the observer
                // replace the list rather than append to it.
                refreshLayout.finishRefresh();

                isRefresh = true;
                viewModel.getTransactionList(getViewLifecycleOwner(),0);
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new CreditsFragmentRecyclerViewAdapter(this,getActivity());
        recyclerView.setAdapter(adapter);

        // The adapter starts with an item bean whose transaction list is empty rather than null,
        // before any response arrives.
        CreditsItemBean itemBean = new CreditsItemBean();
        itemBean.setTransactionItemBeans(new ArrayList<>());

        adapter.setData(itemBean);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Scoped to the host activity, so the view model and its LiveData outlive this fragment's
        // view and are shared within that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CreditsViewModel.class);

        // Every result closes the loading dialog, a null one included; a null result otherwise
        // leaves the adapter unchanged.
        viewModel.getCbLiveData().observe(this, new Observer<UserWalletInfoBean>() {
            @Override
            public void onChanged(UserWalletInfoBean userCbInfoBean) {
                dismissDialog();
                if (userCbInfoBean != null){
                    adapter.setUserCbInfoBean(userCbInfoBean);
                }
            }
        });

        viewModel.getOatListLiveData().observe(this, new Observer<OatListResultBean>() {
            @Override
            public void onChanged(OatListResultBean oatListResultBean) {
                dismissDialog();
                if (oatListResultBean != null){
                    adapter.setOatListResultBean(oatListResultBean);
                }
            }
        });

        viewModel.getTransactionLiveData().observe(this, new Observer<TransactionResultBean>() {
            @Override
            public void onChanged(TransactionResultBean resultBean) {
                dismissDialog();
                if (resultBean != null){

                    // Kept for the next load-more call. The checks below treat -1 as no page
                    // following.
                    nextStartId = resultBean.getNext_start_id();
                    resultBean.getCount();

                    List<TransactionItemBean> transactionItemBeans = resultBean.getTransactions();
                    // A refresh always replaces the shown list; a null or empty page clears it.
                    if (isRefresh) {
                        adapter.setTransactionItemBeans(transactionItemBeans != null ? transactionItemBeans : new ArrayList<>());
                    }else if (transactionItemBeans != null && transactionItemBeans.size() > 0){
                        adapter.appendTransactionItemBeans(transactionItemBeans);
                    }

                    // The toast only follows a load-more request. Example: a load-more page of 10
                    // items with next_start_id -1 is appended, shows the toast and disables
                    // load-more. A refresh that reaches the last page stays silent.
                    if (nextStartId == -1){
                        if (!isRefresh){
                            ToastUtils.show(getString(R.string.no_more_data));
                        }
                    }

                    // An empty page or the last page switches load-more off. Only a later non-empty
                    // page with more pages after it switches it back on.
                    if (transactionItemBeans != null && transactionItemBeans.size() > 0 && nextStartId != -1){
                        smartRefreshLayout.setEnableLoadMore(true);
                    }else{
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                    // This reset after every handled page means any request not made through
                    // onLoadMore counts as a refresh. That covers the ones from onResume and the
                    // login event, so their first page replaces the list.
                    isRefresh = true;

                }
            }
        });

        XZEventBus.INSTANCE.observe(this, "login_success", true, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean s) {
                viewModel.getCbInfo(getViewLifecycleOwner());
                viewModel.getOatList(getViewLifecycleOwner(), 0);
                viewModel.getTransactionList(getViewLifecycleOwner(),0);
            }
        });

        // The first load replaces the list. Without a login nothing is requested here and no
        // dialog is shown.
        isRefresh = true;
        if (UserUtils.INSTANCE.isLogin()){
            showLoadingDialog();
            viewModel.getCbInfo(this);
            viewModel.getOatList(getViewLifecycleOwner(),0);
            viewModel.getTransactionList(getViewLifecycleOwner(),0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads all three sources on every resume and restarts pagination from id 0.
        viewModel.getCbInfo(this);
        viewModel.getOatList(getViewLifecycleOwner(),0);
        viewModel.getTransactionList(getViewLifecycleOwner(),0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refreshes only the wallet info and oat list, and only for a
        // logged-in user; the transaction pages stay as they were.
        if (!hidden){
            if (UserUtils.INSTANCE.isLogin()){
                viewModel.getCbInfo(this);
                viewModel.getOatList(getViewLifecycleOwner(), 0);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "credits_view";
    }
}
