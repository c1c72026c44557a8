/*
 * Shows the signed-in user's off-chain assets in a pull-to-refresh RecyclerView, and swaps in an
 * empty placeholder when there is nothing to show. initView finds the views, wires the refresh
 * gesture and builds the adapter over mList. initData creates the WalletViewModel and observes its
 * assets LiveData, the one place where mList is filled and the adapter notified. Loads start at
 * startup when logged in, on the "login_success" and "wallet_list_update" bus events, on
 * pull-to-refresh and on every onResume. All of them pass 0 and all feed the same observer.
 */
package com.almelor.cassava.module.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.OffChainWalletItemAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.bean.AssetsIndexResultBean;
import com.almelor.cassava.bean.WalletInfoBean;
import com.almelor.cassava.module.wallet.model.WalletViewModel;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

public class OffChainWalletFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Chooses, in the observer, between replacing mList (true) and appending to it; it starts true
     * and the refresh gesture sets it true again.
     */
    private boolean isRefresh=true;
    private OffChainWalletItemAdapter itemAdapter;
    /**
     * Shared by reference with itemAdapter, so the observer mutates it in place and then notifies;
     * assigning a new list would detach it from the adapter.
     */
    private List<WalletInfoBean> mList=new ArrayList<>();
    private WalletViewModel walletViewModel;
    private View empty_container;
    static OffChainWalletFragment fragment;


    /**
     * Each call stores the new instance in the static field, overwriting the previous one.
     */
    public static OffChainWalletFragment newInstance(){
        fragment=new OffChainWalletFragment();
       return fragment;
    }
    @Override
    protected int getContentLayout() {
      return R.layout.fragmet_off_chain_layout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) mViewGroup.findViewById(R.id.smart_refresh_layout);
        recyclerView= (RecyclerView) mViewGroup.findViewById(R.id.recycler_view);
        empty_container=mViewGroup.findViewById(R.id.empty_container);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed before the request is made; the observer calls
                // finishRefresh again when the result arrives.
                refreshLayout.finishRefresh();
                isRefresh=true;
                walletViewModel.getAssetsList(getViewLifecycleOwner(),0);
            }
        });

        initRecyclerView();
    }


    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        itemAdapter=new OffChainWalletItemAdapter(mList);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position indexes mList, the same list the adapter renders, and that
                // bean is passed to the "/assets_detail" route under "assetsBean".
                TheRouter.build("/assets_detail").withObject("assetsBean",mList.get(position)).navigation();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        walletViewModel=new ViewModelProvider(this).get(WalletViewModel.class);
        // Registered with the fragment itself as owner, so it stays attached for the fragment's
        // whole life rather than only the view's.
        walletViewModel.getAssetsListLiveData().observe(this, new Observer<AssetsIndexResultBean>() {
            @Override
            public void onChanged(AssetsIndexResultBean assetsIndexResultBean) {
                // A null result counts as no data: the placeholder is shown and the list hidden,
                // but mList keeps its previous entries.
                if(assetsIndexResultBean==null){
                    empty_container.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                    // Old entries are dropped first, so an empty response leaves the adapter with
                    // nothing and only the placeholder visible.
                    mList.clear();
                    if(assetsIndexResultBean.getItems().isEmpty()){
                        empty_container.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }else {
                        empty_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        mList.addAll(assetsIndexResultBean.getItems());
                    }

                } else {
                    // Append path: new items go after the existing ones and the load-more
                    // indicator is closed.
                    smartRefreshLayout.finishLoadMore();
                    mList.addAll(assetsIndexResultBean.getItems());
                }
                itemAdapter.notifyDataSetChanged();

            }
        });
        // Without a session no request is made; the "login_success" handler below loads the list
        // later.
        if(UserUtils.INSTANCE.isLogin()){
            walletViewModel.getAssetsList(this,0);
        }
        XZEventBus.INSTANCE.observe(this, "login_success", true, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean s) {
                walletViewModel.getAssetsList(getViewLifecycleOwner(),0);
            }
        });
        XZEventBus.INSTANCE.observe(this, "wallet_list_update", true, false, new Observer<EmailLoginApi.Bean>()  {
            @Override
            public void onChanged(EmailLoginApi.Bean s){
                if(UserUtils.INSTANCE.isLogin()){
                    walletViewModel.getAssetsList(getViewLifecycleOwner(),0);
                }
            }
        });

    }



    @Override
    protected String getScreenName() {
        return "credits_offchain_view";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on other screens appear here.
        if(UserUtils.INSTANCE.isLogin()){
            walletViewModel.getAssetsList(this,0);
        }
    }
}
