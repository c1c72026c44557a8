/*
 * Shows a paged list of mining rounds under a header with the user's totals, a toggle between all
 * rounds and only joined ones, and a notification-permission banner. Both list LiveData streams
 * feed the shared mList. isRefresh decides whether a response replaces or extends it, and
 * showInvest picks which request refresh, load-more and onRestart send. Each non-empty result
 * restarts a one-second timer that updates countdowns and reloads through onRestart when one
 * reaches zero. A click on a joined round opens details directly; an unjoined round first goes
 * through checkMining, whose observer picks the destination.
 */
package com.almelor.cassava.module.mining;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityNewMiningIndexLayoutBinding;
import com.almelor.cassava.databinding.HeaderNewMiningViewBinding;
import com.almelor.cassava.module.mining.adapter.NewMiningIndexAdapter;
import com.almelor.cassava.module.mining.bean.CheckMiningBean;
import com.almelor.cassava.module.mining.bean.MiningIndexBean;
import com.almelor.cassava.module.mining.bean.MiningOverviewBean;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AnimatorUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.HomeDialogUtils;
import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.NotificationsUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.almelor.cassava.viewmodel.NewHomeViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 挖矿 列表页
 */
public class NewMiningIndexActivity extends BaseActivity implements View.OnClickListener {

    private ActivityNewMiningIndexLayoutBinding binding;
    private NewMiningIndexAdapter adapter;
    private HeaderNewMiningViewBinding headerView;

    private MiningViewModel viewModel;
    private NewHomeViewModel homeModel;
    /**
     * When true, the next list response clears mList before adding. Refresh, the filter toggle and
     * onRestart set it to true; load-more sets it to false so pages are appended.
     */
    private boolean isRefresh = true;
    private boolean showInvest = false;//是否只显示我参与的

    /**
     * The adapter's backing list, changed in place by the observers; click positions and the timer
     * loop index into it directly.
     */
    private List<MiningIndexBean.ItemsMiningBean> mList = new ArrayList<>();

    /**
     * The last clicked round. The checkMining observer reads it later, so it must still be the
     * clicked item when that response arrives.
     */
    private MiningIndexBean.ItemsMiningBean selectBean;

    boolean resss = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_mining_index_layout;
    }

    @Override
    protected String getScreenName() {
        return "mining_mininglist_view";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_F5F5F5, true);

        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.getRoot().setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        binding.appBar.appBarTitle.setText("Harvest");
        binding.appBar.leftArror.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewMiningIndexAdapter(mList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Upcoming and Ended are matched as substrings, while Distributing must match
                // exactly; each case shows a toast and stops.
                selectBean = mList.get(position);
                if (selectBean.getStatus().contains("Upcoming")) {
                    ToastUtils.show("Not started yet, we appreciate your patience.");
                    return;
                }

                if (selectBean.getStatus().contains("Ended")) {
                    ToastUtils.show("Ended, stay tuned for the next rounds!");
                    return;
                }

                if (selectBean.getStatus().equals("Distributing")) {
                    ToastUtils.show("We are working on distributing harvest.");
                    return;
                }

                // Logged-in users on a joined round go straight to details; otherwise a loading
                // dialog is shown until the checkMining observer dismisses it.
                if (UserUtils.INSTANCE.isLogin()){
                    if (selectBean.is_joined()){
                        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_investdetails_join");
                        TheRouter.build("/miningDetails")
                                .withInt("pool_id", selectBean.getPool_id())
                                .withInt("round_id", selectBean.getRound_id())
                                .navigation();
                    }else {
                        showLoadingDialog();
                        viewModel.checkMining(NewMiningIndexActivity.this,selectBean.getPool_id(),selectBean.getRound_id());
                    }
                } else {
                    // Logged-out users only trigger a login request event on the bus.
                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same routing as the item click, but Upcoming and Ended return silently and there
                // is no Distributing check.
                selectBean = mList.get(position);
                if (selectBean.getStatus().contains("Upcoming")) {
                    return;
                }
                if (selectBean.getStatus().contains("Ended")){
                    return;
                }
                if (UserUtils.INSTANCE.isLogin()) {
                    if (selectBean.is_joined()) {
                        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_investdetails_join");
                        TheRouter.build("/miningDetails")
                                .withInt("pool_id", selectBean.getPool_id())
                                .withInt("round_id", selectBean.getRound_id())
                                .navigation();
                    } else {
                        showLoadingDialog();
                        viewModel.checkMining(NewMiningIndexActivity.this, selectBean.getPool_id(), selectBean.getRound_id());
                    }
                } else {
                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                }
            }
        });

        // The header is added to the adapter, which shifts list rows by getHeaderLayoutCount; the
        // timer relies on that offset.
        headerView = DataBindingUtil.bind(ViewUtils.layoutId2View(R.layout.header_new_mining_view));
        adapter.setHeaderView(headerView.getRoot());
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the per-second notifyItemChanged calls redraw rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        //切换只看我参与的与全部列表
        headerView.filterMyHunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling flips the mode and reloads from offset 0 with isRefresh true, so the
                // new list replaces the old one. The label names the other mode.
                if (UserUtils.INSTANCE.isLogin()) {
                    isRefresh = true;
                    if (showInvest) {
                        showInvest = false;
                        viewModel.getNewMiningList(NewMiningIndexActivity.this, 0);
                        headerView.filterMyHunt.setText("Filter my hunt");
                    } else {
                        showInvest = true;
                        viewModel.getMyInvestList(NewMiningIndexActivity.this, 0);
                        headerView.filterMyHunt.setText("See all");
                    }
                } else {
                    TheRouter.build("/login").navigation();
                }
            }
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the current list size; for example, with 20 rows loaded the next
                // request starts at 20. finishLoadMore is called at once and does not wait for the
                // response.
                isRefresh = false;
                Log.e("加载更多", "" + showInvest);
                if (showInvest) {
                    viewModel.getMyInvestList(NewMiningIndexActivity.this, mList.size());
                } else {
                    viewModel.getNewMiningList(NewMiningIndexActivity.this, mList.size());
                }
                refreshLayout.finishLoadMore();
            }
        });
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The overview is refreshed only for logged-in users, but the list is always
                // reloaded from offset 0 in the current mode.
                if (UserUtils.INSTANCE.isLogin()){
                    viewModel.getMiningOverview(NewMiningIndexActivity.this);
                }
                isRefresh = true;
                if (showInvest) {
                    viewModel.getMyInvestList(NewMiningIndexActivity.this, 0);
                } else {
                    viewModel.getNewMiningList(NewMiningIndexActivity.this, 0);
                }
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Reloads the current mode from offset 0, refreshes the overview when logged in, and rechecks
     * the notification permission. updateList also calls it when a countdown expires.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isRefresh = true;
        if (showInvest) {
            viewModel.getMyInvestList(NewMiningIndexActivity.this, 0);
        } else {
            viewModel.getNewMiningList(NewMiningIndexActivity.this, 0);
        }

        if (UserUtils.INSTANCE.isLogin()){
            viewModel.getMiningOverview(this);
        }

        if (HomeUtils.checkNotification(this)){
            // The flag is keyed by user id and is set by the banner click. Once the permission is
            // granted, the reward dialog is shown, and dismissing it reports the grant and clears
            // the flag so it appears only once.
            if (KVUtils.INSTANCE.getBoolean("mining_reward_dialog"+UserUtils.INSTANCE.getUserId())){
                HomeDialogUtils.getWaldPermissionRewardDialog(this,"Notification Permission Grant").setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        homeModel.upPermission(NewMiningIndexActivity.this,false,true);
                        KVUtils.INSTANCE.put("mining_reward_dialog"+UserUtils.INSTANCE.getUserId(),false);

                    }
                }).show();
            }

            // The banner is hidden and its animation cleared when notifications are allowed;
            // otherwise it is shown flickering.
            binding.permissionView.setVisibility(View.GONE);
            binding.permissionView.clearAnimation();
        }else {
            binding.permissionView.setVisibility(View.VISIBLE);
            AnimatorUtils.flicker(binding.permissionView,2000);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Both view models are scoped to this activity, so they survive configuration changes.
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        homeModel = new ViewModelProvider(this).get(NewHomeViewModel.class);

        // Observes the joined-only list.
        Observer<MiningIndexBean>indexBeanObserver = new Observer<MiningIndexBean>() {
            @Override
            public void onChanged(MiningIndexBean miningIndexBean) {
                // A null bean or null items leave mList untouched, but the empty view and adapter
                // are still updated.
                if (miningIndexBean != null) {
                    if (miningIndexBean.getItems() != null) {
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(miningIndexBean.getItems());
                    }

                }
                Log.e("挖矿列表","sizi---->"+mList.size());
                // An empty list shows the empty container; a non-empty one restarts the countdown
                // timer.
                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    startTime();
                }

                adapter.notifyDataSetChanged();
            }
        };

        // Observes the all-rounds list with the same replace-or-append logic.
        Observer<MiningIndexBean>miningIndexBeanObserver = new Observer<MiningIndexBean>() {
            @Override
            public void onChanged(MiningIndexBean miningIndexBean) {
                if (miningIndexBean != null) {
                    if (miningIndexBean.getItems() != null) {
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(miningIndexBean.getItems());
                    }

                }
                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);

                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    startTime();
                }
                adapter.notifyDataSetChanged();
            }
        };

        viewModel.getMyInvestListLiveData().observe(this, indexBeanObserver);
        viewModel.getMiningListLiveData().observe(this, miningIndexBeanObserver);

        // Dismisses the loading dialog first. It then requires a bound wallet, then a minted
        // avatar, routing to the matching screen when either is missing, and otherwise opens
        // details for selectBean. A null response only dismisses the dialog.
        viewModel.getMiningCheckLiveData().observe(this, new Observer<CheckMiningBean>() {
            @Override
            public void onChanged(CheckMiningBean checkMiningBean) {
                dismissDialog();

                if (checkMiningBean!=null){
                    if (!checkMiningBean.is_bind_wallet()){
                        ToastUtils.show("Please connect wallet.");
                        TheRouter.build("/walletManage").navigation();
                    }else if (!checkMiningBean.is_mint_avatar()){
                        ToastUtils.show("Please mint avatar.");
                        TheRouter.build("/myAvatarList").navigation();
                    }else {
                        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_mininglist_join");
                        TheRouter.build("/miningDetails")
                                .withInt("pool_id", selectBean.getPool_id())
                                .withInt("round_id", selectBean.getRound_id())
                                .navigation();
                    }

                }
            }
        });

        viewModel.getMiningOverviewLiveData().observe(this, new Observer<MiningOverviewBean>() {
            @Override
            public void onChanged(MiningOverviewBean bean) {
                setUserOverView(bean);
            }
        });

        // Set once, so the banner works whenever onRestart shows it.
        binding.permissionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before opening the system settings lets onRestart show the
                // reward dialog once the user comes back with the permission granted.
                KVUtils.INSTANCE.put("mining_reward_dialog"+UserUtils.INSTANCE.getUserId(),true);
                NotificationsUtils.gotoSet(NewMiningIndexActivity.this);
            }
        });
        // Sets the first banner state with the same rule onRestart applies later.
        if (HomeUtils.checkNotification(this)){
            binding.permissionView.setVisibility(View.GONE);
            binding.permissionView.clearAnimation();
        }else {
            binding.permissionView.setVisibility(View.VISIBLE);
            AnimatorUtils.flicker(binding.permissionView,2000);
        }
        // The first load is always the all-rounds mode from offset 0; isRefresh starts true, so it
        // replaces the empty list.
        viewModel.getNewMiningList(this, 0);

        if (UserUtils.INSTANCE.isLogin()){
            viewModel.getMiningOverview(this);
        }

    }

    /**
     * A null overview only hides the network logo and leaves the other header fields as they were.
     * Otherwise images load through Glide, cumulative yield is formatted with commas, and
     * invest_cb is shown as a plain string.
     */
    private void setUserOverView(MiningOverviewBean bean) {
        if (bean == null) {
            headerView.networkLogo.setVisibility(View.INVISIBLE);
            return;
        }

        headerView.networkLogo.setVisibility(View.VISIBLE);
        Glide.with(this).load(bean.getAvatar_url()).into(headerView.noLoginUserIcon);
        Glide.with(this).load(bean.getNetwork_logo_url()).circleCrop().into(headerView.networkLogo);
        headerView.totalHarvestValue.setText(FormatUtils.strAddComma(bean.getCumulative_yield()));
        headerView.burnedValue.setText(bean.getInvest_cb()+"");


    }
    /**
     * At most one timer and task exist at a time; startTime and onDestroy cancel them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Cancels any running timer first, so the null check below always passes. It then schedules a
     * task with no delay and a 1000 ms period, which posts each tick to the UI thread.
     */
    private void startTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        Log.e("----", "启动定时器");
        if (mTimer == null && mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 使用 runOnUiThread 方法更新UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Remaining seconds are the round's start time (Upcoming) or end time
                            // (Ongoing) minus the current epoch seconds. For example, a start_time
                            // of 1,000,060 at a current time of 1,000,000 stores 60 and redraws
                            // that row. Statuses are matched exactly here, unlike the substring
                            // checks in the click handlers.
                            for (int i = 0; i <mList.size() ; i++) {
                                MiningIndexBean.ItemsMiningBean itemsMiningBean = mList.get(i);
                                String status = itemsMiningBean.getStatus();

                                if (status.equals("Upcoming")) {//即将开始
                                    long start_time =itemsMiningBean.getStart_time();
                                    long mTime = (System.currentTimeMillis() / 1000);
                                    long tot =  start_time - mTime;
                                    itemsMiningBean.setRemaining(tot);

                                    if (tot > 0) {

                                        try {
                                            // The adapter position adds the header count; with one
                                            // header, list index 0 is position 1. If the call
                                            // throws, the whole list is refreshed instead.
                                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                                        }catch (Exception e){
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else if (tot<=0){
                                        // A round at or below zero triggers a full reload. This
                                        // repeats on every tick for as long as the loaded data
                                        // still gives it that status.
                                        updateList();
                                    }
                                }

                                if (status.equals("Ongoing")) {//即将结束
                                    long end_time =itemsMiningBean.getEnd_time();
                                    long mTime = (System.currentTimeMillis() / 1000);
                                    long tot =  end_time - mTime;
                                    itemsMiningBean.setRemaining(tot);

                                    if (tot > 0) {

                                        try {
                                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                                        }catch (Exception e){
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else if (tot<=0){
                                        updateList();
                                    }
                                }
                            }
                        }
                    });
                }
            };
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }
    /**
     * Reuses onRestart's reload and permission checks when a countdown runs out.
     */
    private void updateList() {
        onRestart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The only click this handler serves is the back arrow, which closes the screen.
        if (id == R.id.left_arror) {
            finish();
        }
    }
}
