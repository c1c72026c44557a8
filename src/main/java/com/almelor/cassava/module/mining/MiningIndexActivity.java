/*
 * Lists mining pools in a paged list that supports pull-to-refresh and has a rules header, and
 * sends a tapped pool to the right next screen. A tap on an open pool either opens the joined
 * pool's detail or asks the ViewModel to check eligibility. The check observer then routes to
 * wallet setup, avatar minting or start-mining, reading the pool from selectBean, which the tap
 * set. isRefresh, set by whichever call last requested the list, decides whether the next result
 * replaces or extends mList. The app bar fades from transparent to white as the list scrolls. A
 * highlight tip appears on a list result only while a stored flag is unset.
 */
package com.almelor.cassava.module.mining;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityMiningIndexLayoutBinding;
import com.almelor.cassava.module.mining.adapter.ItemMiningIndexAdapter;
import com.almelor.cassava.module.mining.bean.CheckMiningBean;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.almelor.cassava.widget.popup.BasePopup;
import com.almelor.cassava.widget.popup.EasyPopup;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

public class MiningIndexActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMiningIndexLayoutBinding binding;
    private MiningViewModel viewModel;
    private List<MiningIndexBean.ItemsMiningBean> mList = new ArrayList<>();
    private ItemMiningIndexAdapter adapter;
    private View headerView;
    /**
     * Set on each tap and read later by the check observer, so it holds the pool of the most
     * recent tap.
     */
    private MiningIndexBean.ItemsMiningBean selectBean;
    EasyPopup investTipPopup;
    /**
     * Scroll distance in pixels over which the app bar goes from transparent to opaque. The 100
     * here is replaced with 88dp converted to pixels in initView.
     */
    private int mHeight = 100;
    /**
     * Running sum of dy from every scroll event; it is never read back from the RecyclerView.
     */
    private int scrollOffset  = 0;
    /**
     * True means the next list result replaces mList; false means it is appended.
     */
    private boolean isRefresh = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        mHeight = ScreenUtils.dip2px(context, 88);

        // The tip uses the mining_tips_highlight_view layout with no extra view setup and has
        // focus and outside handling turned off.
        investTipPopup = EasyPopup.create().setContentView(this, R.layout.mining_tips_highlight_view)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                    }
                })
                .setFocusAndOutsideEnable(false)
                .apply();
        // the highlight tip closes itself shortly after it is laid out
        investTipPopup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup basePopup, int popWidth, int popHeight, int anchorW, int anchorH) {
                // The 1500 ms countdown starts when the popup reports its measured size.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        investTipPopup.dismiss();
                    }
                },1500);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemMiningIndexAdapter(mList);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectBean = mList.get(position);
                // Pools whose status contains Upcoming or Ended ignore the tap, and the check is a
                // substring match.
                if(selectBean.getStatus().contains("Upcoming") || selectBean.getStatus().contains("Ended")){

                }else {
                    if(UserUtils.INSTANCE.isLogin()){
                        if(selectBean.is_joined()){
                            AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mininglist_check");
                            // Joined pools skip the eligibility check and open the detail route
                            // directly with their pool and round ids.
                            TheRouter.build("/investMining").withInt("pool_id",selectBean.getPool_id()).withInt("round_id",selectBean.getRound_id()).navigation();
                        }else {
                            // The loading dialog opened here is closed by the mining-check
                            // observer when a result arrives.
                            showLoadingDialog();
                            viewModel.checkMining(MiningIndexActivity.this,selectBean.getPool_id(),selectBean.getRound_id());
                        }
                    }else {
                        // A logged-out tap only posts the request_global_login event with an empty
                        // payload; it does not store the pool for later.
                        XZEventBus.INSTANCE.submitValue("request_global_login","");
                    }

                }
            }
        });

        headerView = ViewUtils.layoutId2View(R.layout.header_mining_layout);
        headerView.findViewById(R.id.btn_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a screen view for the rules page with the listener's own class name. It
                // then opens the rules URL in CassavaWebViewActivity with an empty title,
                // auto_title off and is_terms on.
                AnalyticsInstance.getInstance(MiningIndexActivity.this).logScreenView("mining_mininglist_rules_view",this.getClass().getSimpleName());
                Intent intent = new Intent(context, CassavaWebViewActivity.class);
                intent.putExtra("url", UrlUtils.getMiningRulesUrl());
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                intent.putExtra("is_terms",true);
                context.startActivity(intent);
            }
        });
        binding.leftArror.setOnClickListener(this);
        binding.rightArror.setOnClickListener(this);
        adapter.setHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);


        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load-more passes the number of items already held, for example 20 after one page
                // of 20, while refresh passes 0. finishLoadMore is called at once rather than when
                // the response arrives.
                viewModel.getMiningList(MiningIndexActivity.this,mList.size());
                refreshLayout.finishLoadMore();
            }
        });

        //下拉刷新
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Setting isRefresh before the request makes the response clear mList before adding
            // the new items.
            isRefresh = true;
            viewModel.getMiningList(MiningIndexActivity.this,0);
            refreshLayout.finishRefresh();
        });


        // fade the app bar in as the list scrolls
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset is the running scroll offset since creation, and alpha follows it linearly.
                // Example: mHeight 264px (88dp at density 3) and offset 132 give scale 0.5 and
                // alpha 127. Offsets of mHeight or more stay fully opaque.
                scrollOffset += dy;
                // An offset of zero or less, as at the top of the list, keeps the bar fully
                // transparent.
                if (scrollOffset <= 0) {
                    binding.appBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (scrollOffset > 0 && scrollOffset < mHeight) {
                    float scale = (float) scrollOffset / mHeight;
                    float alpha = (255 * scale);
                    binding.appBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    binding.appBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads from 0 and replaces the whole list with fresh data.
        isRefresh = true;
        viewModel.getMiningList(this,0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        viewModel.getMiningListLiveData().observe(this, new Observer<MiningIndexBean>() {
            @Override
            public void onChanged(MiningIndexBean miningIndexBean) {
                // A null bean or null items leaves mList as it is, but the empty view and the
                // adapter are still refreshed.
                if(miningIndexBean!= null && miningIndexBean.getItems() != null){
                    if(isRefresh)
                        mList.clear();
                    mList.addAll(miningIndexBean.getItems());
                }
                if(mList.isEmpty()){
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                }else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // The tip is shown below the right arrow, right-aligned, with offsets 20 and 15,
                // only while the stored invest_highlight_tips flag is false. The flag is stored
                // right after, so later results skip the tip.
                if(!KVUtils.INSTANCE.getBoolean("invest_highlight_tips") && investTipPopup != null){
                    investTipPopup.showAtAnchorView(binding.rightArror,BasePopup.Y_BELOW, BasePopup.X_ALIGN_RIGHT, 20,15);
                    KVUtils.INSTANCE.put("invest_highlight_tips",true);
                }
            }
        });
        viewModel.getMiningCheckLiveData().observe(this, new Observer<CheckMiningBean>() {
            @Override
            public void onChanged(CheckMiningBean checkMiningBean) {
                // The loading dialog is dismissed first, even when the result is null.
                dismissDialog();
                if(checkMiningBean != null){
                    // The gates run in order: no wallet leads to wallet management, then no avatar
                    // leads to the avatar list. Only when both pass does the join go to
                    // start-mining with the selected pool's ids.
                    if(!checkMiningBean.is_bind_wallet()){
                        ToastUtils.show("Please connect wallet.");
                        TheRouter.build("/walletManage").navigation();
                        return;
                    }else if (!checkMiningBean.is_mint_avatar()){
                        ToastUtils.show("Please mint avatar.");
                        TheRouter.build("/myAvatarList").navigation();
                        return;
                    }else {
                        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mininglist_join");
                        TheRouter.build("/startMining").withInt("pool_id",selectBean.getPool_id()).withInt("round_id", selectBean.getRound_id()).navigation();
                    }
                }
            }
        });
        // First load from 0, made after both observers are registered and while isRefresh is still
        // true.
        viewModel.getMiningList(this,0);

    }

    @Override
    public boolean isStatusBarDefaultEnable() {
        // Returns false, paired with the transparent status bar set in initView.
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mining_index_layout;
    }

    @Override
    protected String getScreenName() {
        return "mining_mininglist_view";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.right_arror:
                // Logs the click, then opens the user's own mining list.
                AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mininglist_mymining");
                TheRouter.build("/myMining").navigation();
                break;
            default:
                break;
        }
    }
}
