/*
 * Shows mystery boxes in one RecyclerView: a banner, the boxes on offer and the user's backpack
 * boxes, each fed by a LiveData of MysteryBoxListViewModel. initView wires the refresh layout and
 * gives the adapter a single empty item. The observers in initDate then use that adapter, so
 * initView must have run first. Backpack boxes are paged by next_start_id through pull-up
 * load-more, and isRefresh tells the backpack observer whether to replace or append. Event-bus
 * messages either close the screen or reload data after a purchase or a login.
 */
package com.almelor.cassava.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.MysteryBoxListRecyclerViewAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.HomeBannerResultBean;
import com.almelor.cassava.bean.MysteryBoxListApiResultBean;
import com.almelor.cassava.bean.MysteryBoxListItemBean;
import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.MysteryBoxListViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MysteryBoxListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True means the next backpack result replaces the list; load-more sets it false, and the
     * observer sets it back to true after each result.
     */
    private boolean isRefresh = true;
    /**
     * Paging cursor taken from the last backpack response and sent with the next load-more
     * request; the observer treats -1 as no further pages.
     */
    private int nextStartId ;
    private MysteryBoxListViewModel viewModel;
    private MysteryBoxListRecyclerViewAdapter mysteryBoxListRecyclerViewAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        back = findViewById(R.id.back_arror);
        back.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        initSmartRefreshLayout();
        initRecyclerView();

    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer is closed at once, not when the request returns; new rows arrive
                // later through the backpack observer.
                refreshlayout.finishLoadMore();
                isRefresh = false;
                // Continues from the stored cursor: if the last response gave next_start_id 20,
                // this page is requested from 20.
                viewModel.getBackPackMysteryBoxListData(MysteryBoxListActivity.this, nextStartId);

            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mysteryBoxListRecyclerViewAdapter = new MysteryBoxListRecyclerViewAdapter(this, this, getScreenName());
        recyclerView.setAdapter(mysteryBoxListRecyclerViewAdapter);


        // The adapter starts with one item that holds an empty banner, null and an empty list, so
        // the list has its row before any network result arrives.
        HomeBannerResultBean homeBannerResultBean = new HomeBannerResultBean(new ArrayList<>());
        MysteryBoxListItemBean mysteryBoxListItemBean = new MysteryBoxListItemBean(homeBannerResultBean, null, new ArrayList<>());
        List<MysteryBoxListItemBean> mysteryBoxListItemBeans = new ArrayList<>();
        mysteryBoxListItemBeans.add(mysteryBoxListItemBean);
        mysteryBoxListRecyclerViewAdapter.setData(mysteryBoxListItemBeans);

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Any "close_mystery_box_list" event finishes this screen.
        XZEventBus.INSTANCE.observe(this,"close_mystery_box_list",false,false,new Observer<String>() {
            @Override
            public void onChanged(String string) {
                finish();
            }
        });
        viewModel = new ViewModelProvider(this).get(MysteryBoxListViewModel.class);
        Observer<HomeBannerResultBean> observer = new Observer<HomeBannerResultBean>() {
            @Override
            public void onChanged(HomeBannerResultBean bannerData) {
                // The banner and box observers both dismiss the loading dialog, so whichever
                // result comes first removes it; null or empty data leaves the adapter unchanged.
                dismissDialog();
                if (bannerData == null || bannerData.getItems().size() <=0){
                    return;
                }
                mysteryBoxListRecyclerViewAdapter.setBannerData(bannerData.getItems());
            }
        };
        viewModel.getHomeBannerLiveData().observe(this, observer);

        viewModel.getHomeMysteryBoxLiveData().observe(this, new Observer<MysteryBoxListApiResultBean>() {
            @Override
            public void onChanged(MysteryBoxListApiResultBean bannerData) {
                dismissDialog();
                if (bannerData == null || bannerData.getVariants().size() <=0){
                    return;
                }
                mysteryBoxListRecyclerViewAdapter.setMysteryBoxData(bannerData.getVariants());
            }
        });

        viewModel.getBackPackMysteryBoxLiveData().observe(this, new Observer<BackPackMysteryBoxListApi.BackPackMysteryBoxListApiResultBean>() {
            @Override
            public void onChanged(BackPackMysteryBoxListApi.BackPackMysteryBoxListApiResultBean bannerData) {
                if (bannerData == null){ return;}
                // The cursor is stored before the list is updated, so a following load-more asks
                // for the page after this one.
                nextStartId = bannerData.getNext_start_id();
                bannerData.getCount();
                bannerData.getTotal();
                List<BackPackMysteryBoxListApi.BackPackMysteryBoxItem> items = bannerData.getItems();
                if(isRefresh){
                    mysteryBoxListRecyclerViewAdapter.setBackPackMysteryBoxData(items);
                }else {
                    mysteryBoxListRecyclerViewAdapter.appendBackPackMysteryBoxData(items);
                }
                // Shown only for a load-more result: a load-more page ending with next_start_id -1
                // is appended and the toast appears, while a first load that also returns -1 shows
                // no toast.
                if (nextStartId == -1 && !isRefresh ){
                    ToastUtils.show(getString(R.string.no_more_data));
                }
                // Reset so that any result not started by load-more replaces the list.
                isRefresh = true;
                // Load-more stays enabled only while the last page had items; an empty or missing
                // page turns it off until a later result brings items.
                if (bannerData.getItems() != null && bannerData.getItems().size()>0){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        });

        // After a purchase, reloads the boxes on offer and the backpack from start id 0; the
        // banner is not reloaded.
        XZEventBus.INSTANCE.observe(this, "purchased_mystery_box_list_refresh", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                isRefresh = true;
                viewModel.getMysteryBoxListData(MysteryBoxListActivity.this);
                viewModel.getBackPackMysteryBoxListData(MysteryBoxListActivity.this,0);
            }
        });

        // LoginActivity posts this event with the login bean; here it reloads the backpack from
        // the first page, replacing what is shown.
        XZEventBus.INSTANCE.observe(this, "login_success", true, false, new Observer<EmailLoginApi.Bean>() {

            @Override
            public void onChanged(EmailLoginApi.Bean beans) {
                isRefresh = true;
                viewModel.getBackPackMysteryBoxListData(MysteryBoxListActivity.this,0);
            }
        });

        // Initial load: shows the dialog, requests the banner and boxes, and asks for the backpack
        // only when UserUtils reports a logged-in user.
        isRefresh = true;
        showLoadingDialog();
        viewModel.getBoxListBanner(this);
        viewModel.getMysteryBoxListData(this);
        if (UserUtils.INSTANCE.isLogin()){
            viewModel.getBackPackMysteryBoxListData(this,0);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_arror){
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mystery_box_list;
    }

    /**
     * The same name is also passed to the adapter when it is created in initRecyclerView.
     */
    @Override
    protected String getScreenName() {

        return "mysteryboxes_view";
    }
}
