/*
 * Shows the wallet's OAT items in a flat two-column grid, one cell per item, with no grouping.
 * initData observes the view model's OAT list and copies each emission's items into mList, which
 * the adapter reads directly. Tapping a cell sends that single item as JSON to NftDetailsActivity.
 * The observer uses recyclerView and empty_container, so it relies on initView having found them
 * first. A "wallet_refresh" observer is registered with an empty handler, and
 * UserUtils.INSTANCE.isLogin() is called only from onResume.
 */
package com.almelor.cassava.module.oats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.NftDetailsActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.module.nfts.bean.OATInfoBean;
import com.almelor.cassava.module.nfts.bean.OATItemBean;
import com.almelor.cassava.module.oats.adapter.OatsItemAdapter;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.OnWalletViewModel;

import java.util.ArrayList;
import java.util.List;

public class OatsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private OnWalletViewModel walletViewModel;
    private OatsItemAdapter itemAdapter;
    private View empty_container;
    /**
     * This list is the adapter's data list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<OATItemBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        recyclerView = mViewGroup.findViewById(R.id.recycler_view);
        empty_container = mViewGroup.findViewById(R.id.empty_container);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        itemAdapter = new OatsItemAdapter(mList);
        recyclerView.setAdapter(itemAdapter);
        // The footer is inflated without attaching and then added below the items by the adapter.
        View bottom_view = getLayoutInflater().inflate(R.layout.station_view, recyclerView, false);
        itemAdapter.addFooterView(bottom_view);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses getActivity() as the Intent context, where NFTFragment uses mContext.
                Intent intent = new Intent(getActivity(), NftDetailsActivity.class);
                // Only the tapped OATItemBean is serialized under "bean", unlike the NFT grid,
                // which sends a whole group.
                intent.putExtra("bean", GsonUtils.toJson(mList.get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        // The handler body is empty, so this event changes nothing on this screen.
        XZEventBus.INSTANCE.observe(this, "wallet_refresh", true, false, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
            }
        });

        walletViewModel.getOatListLiveData().observe(this, new Observer<OATInfoBean>() {
            @Override
            public void onChanged(@Nullable OATInfoBean assetsIndexResultBean) {
                // A null result shows the empty view without clearing mList, so earlier items
                // remain in the list while hidden.
                if (assetsIndexResultBean == null) {
                    empty_container.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // Cleared before refilling so a new emission replaces the list instead of
                    // adding to it.
                    mList.clear();
                    if (assetsIndexResultBean.getItems() == null || assetsIndexResultBean.getItems().isEmpty()) {
                        empty_container.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        empty_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Items are added in the order received, one cell each.
                        mList.addAll(assetsIndexResultBean.getItems());
                    }
                }
                // Called on every branch, null included.
                itemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike NFTFragment, this is the only isLogin call here, so it runs each time the
        // fragment resumes.
        UserUtils.INSTANCE.isLogin();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_nfts_layout;
    }

    @Override
    protected String getScreenName() {
        return "";
    }

}
