/*
 * Shows the wallet's NFTs in a two-column grid, one cell per token standard. initData observes the
 * view model's NFT list; each emission is split into groups by getToken_standard(), and the groups
 * are written into mList, which the adapter reads directly. Tapping a cell sends that group as
 * JSON to NftIndexActivity. The observer uses recyclerView and empty_container, so it relies on
 * initView having found those views first. A "wallet_refresh" event, the end of initData and every
 * onResume all call UserUtils.INSTANCE.isLogin().
 */
package com.almelor.cassava.module.nfts;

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
import com.almelor.cassava.activity.NftIndexActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.module.nfts.adapter.NftIndexAdapter;
import com.almelor.cassava.module.nfts.bean.NFTInfoBean;
import com.almelor.cassava.module.nfts.bean.NftItemBean;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.OnWalletViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class NFTFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private OnWalletViewModel walletViewModel;
    private NftIndexAdapter itemAdapter;
    private View empty_container;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced; the adapter picks up changes only after notifyDataSetChanged.
     */
    private List<NFTInfoBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        recyclerView = mViewGroup.findViewById(R.id.recycler_view);
        empty_container = mViewGroup.findViewById(R.id.empty_container);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The span count of 2 lays the groups out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        itemAdapter = new NftIndexAdapter(mList);
        recyclerView.setAdapter(itemAdapter);
        // Inflated with attachToRoot false so the adapter can add it itself; it is added as a
        // footer below the last group.
        View bottom_view = getLayoutInflater().inflate(R.layout.station_view, recyclerView, false);
        itemAdapter.addFooterView(bottom_view);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, NftIndexActivity.class);
                // The whole group is sent as JSON under the key "bean", so the receiving screen
                // has to parse it back as an NFTInfoBean.
                intent.putExtra("bean", GsonUtils.toJson(mList.get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // Scoped to this fragment, so the view model lasts as long as the fragment and is not
        // shared with the activity.
        walletViewModel = new ViewModelProvider(this).get(OnWalletViewModel.class);
        XZEventBus.INSTANCE.observe(this, "wallet_refresh", true, false, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                UserUtils.INSTANCE.isLogin();
            }
        });

        walletViewModel.getNftListLiveData().observe(this, new Observer<NFTInfoBean>() {
            @Override
            public void onChanged(@Nullable NFTInfoBean assetsIndexResultBean) {
                // A null result shows the empty view, but mList is not cleared in this branch, so
                // the previous groups stay in the list while the grid is hidden.
                if (assetsIndexResultBean == null) {
                    empty_container.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // Clearing first keeps repeated emissions from piling up duplicate groups.
                    mList.clear();
                    if (assetsIndexResultBean.getItems() == null || assetsIndexResultBean.getItems().isEmpty()) {
                        empty_container.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        empty_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        if (assetsIndexResultBean.getItems() != null && !assetsIndexResultBean.getItems().isEmpty()) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < assetsIndexResultBean.getItems().size(); i++) {
                                list.add(assetsIndexResultBean.getItems().get(i).getToken_standard());
                            }

                            //通过TreeSet去重
                            Set<String> ts = new TreeSet<>();
                            // The TreeSet removes duplicates and sorts the standards, e.g. B, A, B
                            // becomes A, B, so the groups appear in sorted order. A null token
                            // standard would make this addAll throw NullPointerException.
                            ts.addAll(list);
                            //将其转为ArrayList
                            List<String> tsArraylist = new ArrayList<>(ts);

                            // Each standard gets its own scan of all items, so the items in a
                            // group keep their original order.
                            for (int j = 0; j < tsArraylist.size(); j++) {
                                String s = tsArraylist.get(j);
                                // A fresh NFTInfoBean with an empty list is built for each group,
                                // so nothing is shared with the source bean's list.
                                NFTInfoBean bean = new NFTInfoBean(new ArrayList<NftItemBean>());
                                for (int k = 0; k < assetsIndexResultBean.getItems().size(); k++) {
                                    if (assetsIndexResultBean.getItems().get(k).getToken_standard().equals(s)) {
                                        bean.getItems().add(assetsIndexResultBean.getItems().get(k));
                                    }
                                }
                                // Each standard came from at least one item, so every added group
                                // has at least one item; NftIndexAdapter relies on this when it
                                // reads get(0).
                                mList.add(bean);
                            }
                        }


                    }
                }
                // Runs on every branch, including the null one, so the grid always reflects mList
                // after an emission.
                itemAdapter.notifyDataSetChanged();
            }
        });
        // Also called on each onResume, so it runs again whenever the screen comes back.
        UserUtils.INSTANCE.isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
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
