/*
 * Runs a task-center screen. It loads task modules, earned-reward totals, referral info and event
 * messages through two view models, and draws them into a RecyclerView. The list's header holds
 * the reward summary and a scrolling event barrage, and its footer lists advanced tasks. initView
 * builds the views and the click routing; initDate reads those views to wire LiveData and
 * event-bus observers and to send the first requests, so it has to run after initView. onResume
 * fetches the modules again and sets header visibility each time the screen returns. Social
 * binding takes two steps: bindTwitter stores a platform code and opens a browser, then
 * bindDiscordSocial exchanges the returned code through BindSocialApi.
 */
package com.almelor.cassava.module.task;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.RecommendCircleActivity;
import com.almelor.cassava.activity.SecuritySettingActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.bean.SocialBindBean;
import com.almelor.cassava.module.home.bean.Extra;
import com.almelor.cassava.module.home.bean.HomeChildItemBean;
import com.almelor.cassava.module.home.bean.HomeItemBeans;
import com.almelor.cassava.module.home.bean.HomeModulesBean;
import com.almelor.cassava.module.invite.InviteFriendsActivity;
import com.almelor.cassava.module.task.adapter.ItemEarnedAdapter;
import com.almelor.cassava.module.task.adapter.ItemEventBean;
import com.almelor.cassava.module.task.adapter.Reward;
import com.almelor.cassava.module.task.adapter.TaskAdapter;
import com.almelor.cassava.module.task.adapter.TaskEarnedRewardsBean;
import com.almelor.cassava.module.task.adapter.TaskEventsBean;
import com.almelor.cassava.module.usercenter.PersonalCenterActivity;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.EasyUtils;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.BindSocialApi;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.HomeDialogUtils;
import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.OauthUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.InvitationViewModel;
import com.almelor.cassava.viewmodel.NewHomeViewModel;
import com.almelor.cassava.widget.danmu.widget.DMTextureView;
import com.almelor.cassava.widget.popup.BasePopup;
import com.almelor.cassava.widget.popup.EasyPopup;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends BaseActivity, which supplies the getContentLayout, initView and initDate hooks
 * overridden here, plus the inherited context, showLoadingDialog and dismissDialog members that
 * this class uses without declaring them.
 */
public class TasksIndexFragment extends BaseActivity {


    /**
     * Both views are inflated once in initView. The header is attached to the adapter at once; the
     * footer is filled and attached only by setData when an ADVANCED_TASK category arrives, and
     * later calls refill the same footer instead of inflating a new one.
     */
    View header;
    View footer;


    private TaskAdapter taskAdapter;

    /**
     * mList is the same list instance passed to TaskAdapter, so setData clears and refills it in
     * place and then calls notifyDataSetChanged. The item click handler also reads from it by the
     * adapter's position, so the two must stay the same object.
     */
    private List<HomeChildItemBean> mList = new ArrayList<>();
    /**
     * Built once in initView. It is shown from the task_show_highlight_tips observer and dismisses
     * itself after 3500 ms.
     */
    private EasyPopup highlightTipPopup;
    private NewHomeViewModel viewModel;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private boolean isRefresh = false;
    private boolean isReward = false;
    private DMTextureView dmSurfaceView;
    View header_high_view;
    private View header_newbie_view;
    ImageView userIcon;
    /**
     * Drives the barrage. Each initEvents call replaces it after cancelling the old one, and
     * onDestroy cancels it, so at most one schedule posts barrage items at a time.
     */
    private Timer timer;
    private InvitationViewModel invitationModel;
    /**
     * Holds the latest value from the referral LiveData. It stays null until the first response
     * arrives, and while it is null the referral_friend taps in the footer open no dialog.
     */
    private ReferralInfoBean referralInfoBean;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        // A pull always fetches the task modules; rewards and referral info are fetched only for a
        // logged-in user, otherwise the header switches to its logged-out state. viewModel and
        // invitationModel are assigned in initDate, so the listener depends on that having run
        // before the first pull.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.getTasksModule(TasksIndexFragment.this);
            if (UserUtils.INSTANCE.isLogin()) {
                viewModel.getTasksEarnedRewards(TasksIndexFragment.this);
                invitationModel.getReferralInfo(TasksIndexFragment.this);
            } else {
                earnedView1.setVisibility(View.GONE);
                earnedView2.setVisibility(View.GONE);
                earnedView3.setVisibility(View.GONE);
                earnedView4.setVisibility(View.GONE);
                noLoginView.setVisibility(View.VISIBLE);
            }
            // The spinner is closed right after the requests are sent, not when their responses
            // arrive; the new data lands later through the LiveData observers set up in initDate.
            refreshLayout.finishRefresh();
            isRefresh = true;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter(mList);
        recyclerView.setAdapter(taskAdapter);

        // Inflated with the RecyclerView as parent but not attached, so layout params in the XML
        // are resolved against the list while the adapter does the attaching.
        header = getLayoutInflater().inflate(R.layout.item_task_header, recyclerView, false);
        footer = getLayoutInflater().inflate(R.layout.item_task_adv_footer, recyclerView, false);

        // These header views split up the reward summary: earnedView1 shows one reward,
        // earnedView2 two, earnedView3 a horizontal list for three or more, earnedView4 an info
        // tip, earnedView5 the daily-task title, and noLoginView replaces them when there is no
        // user or no reward.
        noLoginView = header.findViewById(R.id.noLogin);
        earnedView1 = header.findViewById(R.id.earned1_view);
        earnedView2 = header.findViewById(R.id.earned2_view);
        earnedView3 = header.findViewById(R.id.earned3_view);
        earnedView4 = header.findViewById(R.id.earned4_view);
        earnedView5 = header.findViewById(R.id.earned5_view);
        header_high_view = header.findViewById(R.id.header_high_view);
        header_newbie_view = header.findViewById(R.id.header_newbie_view);

        // The newbie banner opens the /newbieTask route through TheRouter; onResume decides
        // whether the banner is visible.
        header_newbie_view.setOnClickListener(view -> TheRouter.build("/newbieTask").navigation());
        // userIcon comes from the screen's own layout, not from the header, so it stays fixed
        // while the list scrolls.
        userIcon = findViewById(R.id.user_icon);

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(context, PersonalCenterActivity.class);
                startActivity(intent2);
            }
        });
        header_high_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(context, SecuritySettingActivity.class);
                startActivity(intent2);
            }
        });
        earnedRecyclerView = header.findViewById(R.id.earnedRecyclerView);

        // A tap on the logged-out panel only publishes on the request_global_login channel; this
        // class does not show any login screen itself.
        noLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XZEventBus.INSTANCE.submitValue("request_global_login", "");
            }
        });
        // The barrage view that addDM feeds; addDM does nothing while it is null.
        dmSurfaceView = header.findViewById(R.id.dmView);
        taskAdapter.addHeaderView(header);

        taskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tasks marked unavailable ignore taps completely, and the analytics call at the
                // end of this handler is skipped too.
                HomeChildItemBean bean = mList.get(position);
                if (!bean.getAvailable()) {
                    return;
                }
                Extra extra = bean.getExtra();
                if (extra != null) {
                    // Dispatches on sub_task_type; an item with no Extra goes straight to the
                    // generic link handler. Every branch that needs an account publishes
                    // request_global_login when logged out, except TWITTER_VERIFICATION, which
                    // calls bindTwitter without a login check.
                    switch (extra.getSub_task_type()) {
                        case "CHECK_IN":
                            // 签到
                            if (UserUtils.INSTANCE.isLogin()) {
                                viewModel.checkIn(TasksIndexFragment.this);
                            } else {
                                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                            }
                            break;
                        case "DISCORD_VERIFICATION":
                        case "TELEGRAM_VERIFICATION":
                            if (UserUtils.INSTANCE.isLogin()) {
                                bindTwitter(extra);
                            } else {
                                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                            }
                            break;
                        // A chief_id of 0 opens RecommendCircleActivity; any other value opens the
                        // circle entry of InviteFriendsActivity. Both paths need a logged-in user.
                        case "CASSAVA_CHIEF": {
                            if (extra.getChief_id() == 0L) {
                                if (UserUtils.INSTANCE.isLogin()) {
                                    RecommendCircleActivity.Companion.start(context);
                                } else {
                                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                }
                            } else {
                                if (UserUtils.INSTANCE.isLogin()) {
                                    InviteFriendsActivity.Companion.startToCircle(context);
                                } else {
                                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                }
                            }
                        }
                        break;
                        case "ENABLE_NOTIFICATION": { // 通知权限
                            // If notification permission is already granted, the grant is reported
                            // at once. In upPermission the second boolean marks notifications and
                            // the third marks health data, the same way onResume calls it.
                            if (HomeUtils.checkNotification(TasksIndexFragment.this)) {
                                viewModel.upPermission(TasksIndexFragment.this, false, true);
                            } else {
                                // The per-user flag is written before the dialog opens, so
                                // onResume can notice a grant the user makes in system settings
                                // and report it then. For a user id of 42 the key is
                                // task_notification42.
                                KVUtils.INSTANCE.put("task_notification" + UserUtils.INSTANCE.getUserId(), true);
                                HomeDialogUtils.getCheckNotificationDialog(TasksIndexFragment.this, next -> {
                                }).show();
                            }
                        }
                        break;
                        case "ACCESS_TO_HEALTH_DATA": {// 运动权限
                            // Same pattern as notifications: report at once if the health
                            // permission is granted, otherwise set the per-user task_health flag
                            // for onResume and open the permission dialog.
                            if (HomeUtils.checkWalkPermission(TasksIndexFragment.this)) {
                                viewModel.upPermission(TasksIndexFragment.this, true, false);
                            } else {
                                KVUtils.INSTANCE.put("task_health" + UserUtils.INSTANCE.getUserId(), true);
                                HomeDialogUtils.getWalkPermissionDialog(TasksIndexFragment.this, next -> Log.e("\u8bf7\u6c42\u5065\u5eb7\u6743\u9650\u7ed3\u679c", "----" + next)).show();
                            }
                        }
                        break;
                        case "TWITTER_VERIFICATION": //  推特绑定
                            bindTwitter(extra);
                            break;
                        default:
                            // Any sub_task_type not listed above is treated as a plain link and
                            // handed to AppUrlSchemeUtils with the item's link_url.
                            AppUrlSchemeUtils.dealScheme(TasksIndexFragment.this, bean.getLink_url());
                            break;
                    }
                } else {
                    AppUrlSchemeUtils.dealScheme(TasksIndexFragment.this, bean.getLink_url());
                }
                // Logged after the dispatch for every available item, including taps that only
                // published a login request.
                AnalyticsInstance.getInstance(TasksIndexFragment.this).logClickBannerItem("tasks_center_view", "earning_daily_rewards", "0", "", bean.getLink_url(), bean.getTitle());

            }
        });
        // The popup content has no views to bind, so initViews is left empty; the popup only shows
        // the tips_highlight_view layout.
        highlightTipPopup = EasyPopup.create()
                //设置layout布局
                .setContentView(this, R.layout.tips_highlight_view)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                    }
                })
                .apply();
        // The dismiss timer starts only once the popup reports its measured size, which means it
        // is on screen, so the tip stays visible for 3500 ms from that point.
        highlightTipPopup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup popup, int popWidth, int popHeight, int anchorW, int anchorH) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightTipPopup.dismiss();
                    }
                }, 3500);
            }
        });
    }

    /**
     * Assigned in initView from the inflated header, and read by setEarnedInfo, setData, onResume
     * and the login and logout observers.
     */
    RecyclerView earnedRecyclerView;
    View earnedView1;
    View earnedView2;
    View earnedView3;
    View earnedView4;
    View earnedView5;
    View noLoginView;

    @Override
    protected void initDate(Bundle savedInstanceState) {

        // Both models come from a ViewModelProvider scoped to this screen, so every observer and
        // request below shares the same two instances.
        viewModel = new ViewModelProvider(this).get(NewHomeViewModel.class);
        invitationModel = new ViewModelProvider(this).get(InvitationViewModel.class);

        // A logged-in user with cached info gets the avatar loaded as a circle, with the default
        // icon as a placeholder; every other case shows the default icon directly.
        if (UserUtils.INSTANCE.isLogin()) {
            EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
            if (context != null && userInfo != null) {
                Glide.with(context)
                        .load(userInfo.getAvatar())
                        .placeholder(R.mipmap.icon_user_default)
                        .circleCrop()
                        .into(userIcon);
            } else {
                userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            }
        } else {
            userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
        }
        // Only caches the referral info for the footer's referral_friend taps; nothing is redrawn
        // when it changes.
        invitationModel.getReferralLiveData().observe(TasksIndexFragment.this, new Observer<ReferralInfoBean>() {
            @Override
            public void onChanged(ReferralInfoBean accountInvitesBean) {
                referralInfoBean = accountInvitesBean;
            }
        });

        // Shown only while the stored task_highlight_tips flag is false, and the flag is set right
        // after showing, so the tip appears once for as long as that storage lasts. It is anchored
        // below userIcon, aligned left, 8 dp down. The Boolean sent with the event is ignored.
        XZEventBus.INSTANCE.observe(TasksIndexFragment.this, "task_show_highlight_tips", false, false, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                if (!KVUtils.INSTANCE.getBoolean("task_highlight_tips")) {
                    if (highlightTipPopup != null) {
                        highlightTipPopup.showAtAnchorView(userIcon, BasePopup.Y_BELOW, BasePopup.X_ALIGN_LEFT, 0, ConvertUtils.dp2px(8));
                        KVUtils.INSTANCE.put("task_highlight_tips", true);
                    }
                }
            }
        });


        // The event carries the URL returned after the browser step that bindTwitter starts. Any
        // value that is not blank goes to bindDiscordSocial, whatever platform was being bound.
        XZEventBus.INSTANCE.observe(TasksIndexFragment.this, "task_bind_twitter", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isSpace(s)) {
                    bindDiscordSocial(s);
                }
            }
        });
        // After a login, fetches the data that exists only for a signed-in user; the header panels
        // then update through the rewards observer.
        XZEventBus.INSTANCE.observe(TasksIndexFragment.this, "login_success", false, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean s) {
                viewModel.getTasksEarnedRewards(TasksIndexFragment.this);
                invitationModel.getReferralInfo(TasksIndexFragment.this);
            }
        });

        // Resets the header to its logged-out state without clearing the task list or the
        // earned-reward data already loaded.
        XZEventBus.INSTANCE.observe(TasksIndexFragment.this, "logout_success", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                earnedView1.setVisibility(View.GONE);
                earnedView2.setVisibility(View.GONE);
                earnedView3.setVisibility(View.GONE);
                earnedView4.setVisibility(View.GONE);
                noLoginView.setVisibility(View.VISIBLE);

            }
        });
        // Null module payloads are skipped, so the list keeps what it showed before.
        viewModel.getTaskModulesLiveData().observe(TasksIndexFragment.this, new Observer<HomeModulesBean>() {
            @Override
            public void onChanged(HomeModulesBean homeModulesBean) {
                if (homeModulesBean != null) {
                    setData(homeModulesBean);
                }
            }
        });
        // Each new events payload restarts the barrage timer through initEvents.
        viewModel.getTaskEventsLiveData().observe(TasksIndexFragment.this, new Observer<TaskEventsBean>() {
            @Override
            public void onChanged(TaskEventsBean taskEventsBean) {
                initEvents(taskEventsBean);
            }
        });

        viewModel.getEarnedRewardsBeanLiveData().observe(TasksIndexFragment.this, new Observer<TaskEarnedRewardsBean>() {
            @Override
            public void onChanged(TaskEarnedRewardsBean taskEarnedRewardsBean) {
                setEarnedInfo(taskEarnedRewardsBean);
            }
        });
        // Sets the header's first state: requests are sent for a logged-in user, otherwise the
        // logged-out panel is shown at once.
        if (UserUtils.INSTANCE.isLogin()) {
            viewModel.getTasksEarnedRewards(TasksIndexFragment.this);
            invitationModel.getReferralInfo(TasksIndexFragment.this);
        } else {
            earnedView1.setVisibility(View.GONE);
            earnedView2.setVisibility(View.GONE);
            earnedView3.setVisibility(View.GONE);
            earnedView4.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
        }


        // A successful check-in fetches the modules again so the check-in item updates, then shows
        // the sign-in dialog; a false result does nothing.
        viewModel.getCheckInLiveData().observe(TasksIndexFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    viewModel.getTasksModule(TasksIndexFragment.this);
                    DialogUtils.showSignInDialog(TasksIndexFragment.this);
                }
            }
        });
        // Fetches the modules again after any permission report, whatever its result.
        viewModel.getUpPermissionLiveData().observe(TasksIndexFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                viewModel.getTasksModule(TasksIndexFragment.this);
            }
        });
        // First load. Events are fetched only here, not in onResume or on pull-to-refresh, so the
        // barrage keeps cycling through this first set.
        viewModel.getTasksModule(this);
        viewModel.getTasksEvents(this);
    }

    /**
     * Returns without changes when the payload has no items. Otherwise it walks the categories:
     * DAILY_REWARDS fills the main list and the title in earnedView5, ADVANCED_TASK rebuilds the
     * footer, and any other category is ignored.
     */
    private void setData(HomeModulesBean homeModulesBean) {


        if (homeModulesBean.getItems() != null && !homeModulesBean.getItems().isEmpty()) {


            // The list is cleared even if no DAILY_REWARDS category follows, which leaves it
            // empty. If two DAILY_REWARDS categories arrive, with 3 and 2 items, the list ends
            // with 5 items.
            mList.clear();
            for (HomeItemBeans bean : homeModulesBean.getItems()) {
                if (bean.getCategory().equals("DAILY_REWARDS")) {
                    mList.addAll(bean.getItems());
                    TextView newbie_title2 = earnedView5.findViewById(R.id.task_title);
                    TextView task_title_time = earnedView5.findViewById(R.id.task_title_time);
                    newbie_title2.setText(bean.getTitle());
                    task_title_time.setText("Refresh at 0:00(UTC+0) daily");
                } else if (bean.getCategory().equals("ADVANCED_TASK")) {
                    ImageView line_img2 = footer.findViewById(R.id.explore_icon);
                    TextView line_title2 = footer.findViewById(R.id.explore_title);
                    // Image loads here and below are skipped once the screen is finishing, so
                    // Glide is not started against a closing screen.
                    if (!TasksIndexFragment.this.isFinishing()) {
                        Glide.with(TasksIndexFragment.this)
                                .load(bean.getIcon())
                                .into(line_img2);
                    }

                    line_title2.setText(bean.getTitle());
                    ImageView line_img3 = footer.findViewById(R.id.explore_item_icon);
                    TextView line_title3 = footer.findViewById(R.id.explore_item_title);
                    ImageView explore_coin_img = footer.findViewById(R.id.explore_coin_img);
                    TextView explore_sub_title = footer.findViewById(R.id.explore_sub_title);
                    // The first advanced task fills the fixed adv1_view slot and the rest become
                    // rows below it. With 3 items, index 0 goes to adv1_view and indices 1 and 2
                    // become two inflated rows.
                    if (!bean.getItems().isEmpty()) {
                        HomeChildItemBean homeChildItemBean = bean.getItems().get(0);
                        if (homeChildItemBean != null) {
                            if (!TasksIndexFragment.this.isFinishing()) {
                                Glide.with(TasksIndexFragment.this)
                                        .load(homeChildItemBean.getImage_url())
                                        .into(line_img3);
                            }
                            line_title3.setText(homeChildItemBean.getTitle());
                            Extra extra = homeChildItemBean.getExtra();
                            if (extra != null) {
                                if (!TasksIndexFragment.this.isFinishing()) {
                                    Glide.with(TasksIndexFragment.this)
                                            .load(extra.getIcon())
                                            .into(explore_coin_img);
                                }
                                explore_sub_title.setText(extra.getText());
                            }

                            // The listener reads item 0 from the captured category when tapped,
                            // not when set. It follows the main list's rules, except that the
                            // default branch and the no-Extra path first check for a
                            // referral_friend link.
                            footer.findViewById(R.id.adv1_view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HomeChildItemBean homeChildItemBean = bean.getItems().get(0);
                                    if (!homeChildItemBean.getAvailable()) {
                                        return;
                                    }
                                    Extra extra = homeChildItemBean.getExtra();
                                    if (extra != null) {
                                        switch (extra.getSub_task_type()) {
                                            case "DISCORD_VERIFICATION":
                                            case "TELEGRAM_VERIFICATION":
                                                bindTwitter(extra);
                                                break;
                                            case "TWITTER_VERIFICATION":
                                                bindTwitter(extra);
                                                break;
                                            case "CASSAVA_CHIEF":
                                                if (extra.getChief_id() == 0L) {

                                                    if (UserUtils.INSTANCE.isLogin()) {
                                                        RecommendCircleActivity.Companion.start(TasksIndexFragment.this);
                                                    } else {
                                                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                                    }
                                                } else {
                                                    if (UserUtils.INSTANCE.isLogin()) {
                                                        InviteFriendsActivity.Companion.startToCircle(TasksIndexFragment.this);
                                                    } else {
                                                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                                    }
                                                }
                                                break;
                                            default:
                                                // A link containing referral_friend opens the invite
                                                // dialog with the cached referral info for a
                                                // logged-in user; if that info has not loaded yet
                                                // the tap only logs analytics.
                                                if (homeChildItemBean.getLink_url().contains("referral_friend")) {
                                                    if (UserUtils.INSTANCE.isLogin()) {
                                                        if (referralInfoBean != null) {
                                                            DialogUtils.showInviteFriendsDialog(TasksIndexFragment.this, referralInfoBean);
                                                        }
                                                    } else {
                                                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                                    }
                                                } else {
                                                    AppUrlSchemeUtils.dealScheme(TasksIndexFragment.this, homeChildItemBean.getLink_url());
                                                }
                                        }
                                    } else {
                                        if (homeChildItemBean.getLink_url().contains("referral_friend")) {
                                            if (UserUtils.INSTANCE.isLogin()) {
                                                if (referralInfoBean != null) {
                                                    DialogUtils.showInviteFriendsDialog(TasksIndexFragment.this, referralInfoBean);
                                                }
                                            } else {
                                                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                            }
                                        } else {
                                            AppUrlSchemeUtils.dealScheme(TasksIndexFragment.this, homeChildItemBean.getLink_url());
                                        }
                                    }
                                    AnalyticsInstance.getInstance(TasksIndexFragment.this).logClickBannerItem("tasks_center_view", "earning_advanced_task", "0", "", homeChildItemBean.getLink_url(), homeChildItemBean.getTitle());
                                }
                            });
                        }
                        LinearLayout line_listview = footer.findViewById(R.id.item_adv_listview);
                        // Rows from an earlier load are removed first, so each reload builds the
                        // list fresh instead of adding more rows.
                        line_listview.removeAllViews();

                        // Starts at 1 because item 0 is already shown in adv1_view.
                        for (int i = 1; i < bean.getItems().size(); i++) {
                            // Inflated without a parent, so the root layout params in the row XML
                            // are not applied; addView gives the row the LinearLayout's default
                            // params.
                            View inflate = getLayoutInflater().inflate(R.layout.item_task_adv_view, null);
                            ImageView line_img31 = inflate.findViewById(R.id.explore_item_icon);
                            TextView line_title31 = inflate.findViewById(R.id.explore_item_title);
                            ImageView explore_coin_img1 = inflate.findViewById(R.id.explore_coin_img);
                            TextView explore_sub_title1 = inflate.findViewById(R.id.explore_sub_title);
                            // Each row's listener captures its own advItem, so every tap acts on
                            // the item the row was built from.
                            HomeChildItemBean advItem = bean.getItems().get(i);
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!advItem.getAvailable()) {
                                        return;
                                    }
                                    Extra extra = advItem.getExtra();
                                    if (extra != null) {
                                        switch (extra.getSub_task_type()) {
                                            case "DISCORD_VERIFICATION":
                                            case "TELEGRAM_VERIFICATION":
                                                bindTwitter(extra);
                                                break;
                                            case "TWITTER_VERIFICATION":
                                                bindTwitter(extra);
                                                break;
                                            case "CASSAVA_CHIEF":
                                                if (extra.getChief_id() == 0L) {
                                                    if (UserUtils.INSTANCE.isLogin()) {
                                                        RecommendCircleActivity.Companion.start(TasksIndexFragment.this);
                                                    } else {
                                                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                                    }
                                                } else {
                                                    if (UserUtils.INSTANCE.isLogin()) {
                                                        InviteFriendsActivity.Companion.startToCircle(TasksIndexFragment.this);
                                                    } else {
                                                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                                    }
                                                }
                                                break;
                                            default:
                                                AppUrlSchemeUtils.dealScheme(TasksIndexFragment.this, advItem.getLink_url());
                                                break;
                                        }
                                    } else {
                                        AppUrlSchemeUtils.dealScheme(TasksIndexFragment.this, advItem.getLink_url());
                                    }
                                    AnalyticsInstance.getInstance(TasksIndexFragment.this).logClickBannerItem("tasks_center_view", "earning_advanced_task", "0", "", advItem.getLink_url(), advItem.getTitle());
                                }
                            });

                            if (advItem != null) {
                                if (!TasksIndexFragment.this.isFinishing()) {
                                    Glide.with(TasksIndexFragment.this).load(advItem.getImage_url()).into(line_img31);
                                }
                                line_title31.setText(advItem.getTitle());
                                Extra extra = advItem.getExtra();
                                if (extra != null) {
                                    if (!TasksIndexFragment.this.isFinishing()) {
                                        Glide.with(TasksIndexFragment.this)
                                                .load(extra.getIcon())
                                                .into(explore_coin_img1);
                                    }
                                    explore_sub_title1.setText(extra.getText());
                                }
                            }
                            line_listview.addView(inflate);
                        }

                    }
                    // Removing all footers before adding this one keeps exactly one copy attached,
                    // however many reloads come in.
                    taskAdapter.removeAllFooterView();
                    taskAdapter.addFooterView(footer);
                }
            }
            // One notify after all categories are processed, since mList may have been cleared and
            // refilled above.
            taskAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A null payload or an empty rewards list shows the logged-out panel. Otherwise the info tip
     * is handled first, on its own, then the reward count picks the layout.
     */
    private void setEarnedInfo(TaskEarnedRewardsBean taskEarnedRewardsBean) {
        if (taskEarnedRewardsBean != null && !taskEarnedRewardsBean.getRewards().isEmpty()) {

            // The tip panel appears only when the info text is not empty; it is separate from the
            // reward panels, so it can show next to any of them.
            if (taskEarnedRewardsBean.getInfo() != null && !TextUtils.isEmpty(taskEarnedRewardsBean.getInfo())) {
                earnedView4.setVisibility(View.VISIBLE);
                TextView earned_info_tips = earnedView4.findViewById(R.id.earned_info_tips);
                earned_info_tips.setText(taskEarnedRewardsBean.getInfo());
            } else {
                earnedView4.setVisibility(View.GONE);
            }


            // One reward fills earnedView1, two fill earnedView2, and any larger count goes to
            // earnedView3's horizontal list. With 5 rewards, for example, the default branch
            // builds an ItemEarnedAdapter over all 5.
            switch (taskEarnedRewardsBean.getRewards().size()) {
                case 1:
                    earnedView1.setVisibility(View.VISIBLE);
                    earnedView2.setVisibility(View.GONE);
                    earnedView3.setVisibility(View.GONE);
                    noLoginView.setVisibility(View.GONE);
                    ImageView line_img3 = earnedView1.findViewById(R.id.earned1_img);
                    TextView explore_sub1_title1 = earnedView1.findViewById(R.id.explore_sub_title);
                    TextView explore1_title11 = earnedView1.findViewById(R.id.explore_title);

                    Reward reward1 = taskEarnedRewardsBean.getRewards().get(0);
                    // Glide.with on the view ties the load to that view's context rather than to
                    // the screen.
                    Glide.with(line_img3)
                            .load(reward1.getIcon())
                            .into(line_img3);
                    explore_sub1_title1.setText(reward1.getCurrency());
                    explore1_title11.setText(reward1.getAmount());

                    break;
                case 2:
                    earnedView1.setVisibility(View.GONE);
                    earnedView2.setVisibility(View.VISIBLE);
                    earnedView3.setVisibility(View.GONE);
                    noLoginView.setVisibility(View.GONE);
                    ImageView line_img21 = earnedView2.findViewById(R.id.earned21_img);
                    ImageView line_img22 = earnedView2.findViewById(R.id.earned22_img);
                    TextView explore_sub21_title1 = earnedView2.findViewById(R.id.explore_sub21_title);
                    TextView explore_sub22_title2 = earnedView2.findViewById(R.id.explore_sub22_title);
                    TextView explore21_title11 = earnedView2.findViewById(R.id.explore21_title);
                    TextView explore22_title12 = earnedView2.findViewById(R.id.explore22_title);

                    Reward reward21 = taskEarnedRewardsBean.getRewards().get(0);
                    Reward reward22 = taskEarnedRewardsBean.getRewards().get(1);
                    Glide.with(line_img21)
                            .load(reward21.getIcon())
                            .into(line_img21);
                    Glide.with(line_img22)
                            .load(reward22.getIcon())
                            .into(line_img22);

                    explore_sub21_title1.setText(reward21.getCurrency());
                    explore_sub22_title2.setText(reward22.getCurrency());
                    explore21_title11.setText(reward21.getAmount());
                    explore22_title12.setText(reward22.getAmount());
                    break;
                default:
                    earnedView1.setVisibility(View.GONE);
                    earnedView2.setVisibility(View.GONE);
                    earnedView3.setVisibility(View.VISIBLE);
                    noLoginView.setVisibility(View.GONE);
                    // A new adapter and layout manager are set on every update, so the horizontal
                    // list always shows the latest rewards list.
                    ItemEarnedAdapter itemEarnedAdapter = new ItemEarnedAdapter(taskEarnedRewardsBean.getRewards());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    earnedRecyclerView.setLayoutManager(linearLayoutManager);
                    earnedRecyclerView.setAdapter(itemEarnedAdapter);
                    break;
            }
        } else {
            earnedView1.setVisibility(View.GONE);
            earnedView2.setVisibility(View.GONE);
            earnedView3.setVisibility(View.GONE);
            earnedView4.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The modules are fetched again on every resume, so task states reflect actions taken on
        // other screens, such as a finished check-in or a social binding.
        viewModel.getTasksModule(this);
        if (UserUtils.INSTANCE.isLogin()) {
            viewModel.getTasksEarnedRewards(TasksIndexFragment.this);
            EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
            if (!TasksIndexFragment.this.isFinishing() && userInfo != null) {
                Glide.with(this)
                        .load(userInfo.getAvatar())
                        .placeholder(R.mipmap.icon_user_default)
                        .circleCrop()
                        .into(userIcon);
            } else {
                userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            }
            if (userInfo != null) {
                // isClaimed_newbie_task is a nullable Boolean, so it is checked for null before
                // unboxing. Only an explicit false shows the newbie banner; null or true hides it.
                if (userInfo.isClaimed_newbie_task() != null && !userInfo.isClaimed_newbie_task()) {
                    header_newbie_view.setVisibility(View.VISIBLE);
                } else {
                    header_newbie_view.setVisibility(View.GONE);
                }
                // If user_bind_info is null, header_high_view keeps whatever visibility it had
                // before.
                EmailLoginApi.UserBindInfo user_bind_info = userInfo.getUser_bind_info();
                if (user_bind_info != null) {
                    // Missing either an email or a password makes the user a candidate for the
                    // security prompt. For example, with email bound, no password and a newbie
                    // task already claimed, the prompt is shown.
                    if (!user_bind_info.getEmail() || !user_bind_info.getPassword()) {
                        // the security prompt stays hidden while the newbie task is still open
                        if (userInfo.isClaimed_newbie_task() != null && !userInfo.isClaimed_newbie_task()) {
                            header_high_view.setVisibility(View.GONE);
                        } else {
                            header_high_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        header_high_view.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Logged out: the avatar, security prompt, newbie banner and reward panels are reset,
            // and the logged-out panel is shown.
            userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            header_high_view.setVisibility(View.GONE);
            header_newbie_view.setVisibility(View.GONE);
            earnedView1.setVisibility(View.GONE);
            earnedView2.setVisibility(View.GONE);
            earnedView3.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
        }
        // Completes the permission flow started in the click handler, whether or not a user is
        // logged in. If the flagged permission is now granted, the flag is cleared first, so the
        // reward dialog and upPermission run once per grant.
        if (KVUtils.INSTANCE.getBoolean("task_notification" + UserUtils.INSTANCE.getUserId())) {
            if (HomeUtils.checkNotification(TasksIndexFragment.this)) {
                KVUtils.INSTANCE.put("task_notification" + UserUtils.INSTANCE.getUserId(), false);
                HomeDialogUtils.getWaldPermissionRewardDialog(TasksIndexFragment.this, "Notification Permission Grant").show();
                viewModel.upPermission(this, false, true);
            }
        }
        if (KVUtils.INSTANCE.getBoolean("task_health" + UserUtils.INSTANCE.getUserId())) {
            if (HomeUtils.checkWalkPermission(TasksIndexFragment.this)) {
                KVUtils.INSTANCE.put("task_health" + UserUtils.INSTANCE.getUserId(), false);
                HomeDialogUtils.getWaldPermissionRewardDialog(TasksIndexFragment.this, "Fitness Permission Grant").show();
                viewModel.upPermission(this, true, false);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holds the four views of one item_barrage_view layout. addDM makes a new holder for every
     * item it adds, so holders are never reused.
     */
    private static class ViewHolder {

        TextView tvBarrageName;
        TextView tvBarrageMsg;
        ImageView imgBarrageHead;
        ImageView imgBarrageCoin;


        ViewHolder(View rootView) {
            this.tvBarrageName = rootView.findViewById(R.id.barrage_title);
            this.tvBarrageMsg = rootView.findViewById(R.id.barrage_num);
            this.imgBarrageHead = rootView.findViewById(R.id.barrage_icon);
            this.imgBarrageCoin = rootView.findViewById(R.id.barrage_coin);
        }
    }

    /**
     * Ignores a null or empty payload and leaves any running barrage alone. Otherwise it cancels
     * the previous timer and schedules a new one that fires at once and then every 2000 ms, adding
     * two randomly picked events each tick. With 5 items, the two indices are each drawn from 0 to
     * 4 on their own and can be the same.
     */
    private void initEvents(TaskEventsBean taskEventsBean) {

        if (taskEventsBean != null && taskEventsBean.getItems() != null && !taskEventsBean.getItems().isEmpty()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer callbacks run on the timer's own thread, so the view work is posted to
                    // the main thread.
                    EasyUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Random random = new Random();

                            // Indexes the payload captured when the timer was scheduled, not any
                            // later one.
                            if (taskEventsBean != null && taskEventsBean.getItems() != null && taskEventsBean.getItems().size() > 0) {

                                int index = random.nextInt(taskEventsBean.getItems().size());

                                addDM(taskEventsBean.getItems().get(index));
                                int index1 = random.nextInt(taskEventsBean.getItems().size());
                                addDM(taskEventsBean.getItems().get(index1));
                            }

                        }
                    });
                }
            }, 0, 2000);
        }
    }

    /**
     * Inflates a new barrage view for each event and fills only the fields that are present. Image
     * loads are skipped while the screen is finishing or when the URL is empty, and the view is
     * added only if the barrage has a controller.
     */
    private void addDM(ItemEventBean itemEventBean) {
        if (itemEventBean != null && dmSurfaceView != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_barrage_view, null);
            ViewHolder holder = new ViewHolder(view);


            if (itemEventBean.getMessage() != null) {
                holder.tvBarrageName.setText(itemEventBean.getMessage());
            }
            if (itemEventBean.getAmount() != null) {
                holder.tvBarrageMsg.setText(itemEventBean.getAmount());
            }

            if (!TasksIndexFragment.this.isFinishing() && itemEventBean.getAvatar() != null && !itemEventBean.getAvatar().isEmpty())
                Glide.with(this).load(itemEventBean.getAvatar())
                        .circleCrop().placeholder(R.mipmap.icon_user_default)
                        .into(holder.imgBarrageHead);

            if (!TasksIndexFragment.this.isFinishing() && itemEventBean.getIcon() != null && !itemEventBean.getIcon().isEmpty())
                Glide.with(this).load(itemEventBean.getIcon()).into(holder.imgBarrageCoin);

            if (dmSurfaceView.getController() != null && view != null) {
                // The filled view is handed to the barrage controller, which handles its display
                // from here.
                dmSurfaceView.getController().add(view);
            }


        }
    }


    /**
     * Second step of social binding, fed by the task_bind_twitter event with the URL returned from
     * the browser.
     */
    private void bindDiscordSocial(String url) {
        // Both navigation markers are cleared first, even when no code can be taken from the URL.
        KVUtils.INSTANCE.put("new_from_url", "");
        KVUtils.INSTANCE.put("new_from_DATA", "");
        String code = OauthUtils.getDiscordCode(url);
        // Returns before showing the loading dialog when no code is found, so no dialog is left
        // open.
        if (StringUtils.isSpace(code)) return;

        showLoadingDialog();

        // Platform_code was stored by bindTwitter before it opened the browser, so it must be read
        // here before either callback clears it.
        String platformCode = KVUtils.INSTANCE.getString("Platform_code");
        Log.e("-----", "--------------platformCode--" + platformCode);

        BindSocialApi bindSocialApi = new BindSocialApi();
        bindSocialApi.setCode(code);
        bindSocialApi.setPlatform_code(platformCode);
        EasyHttp.post(this).api(bindSocialApi)
                .request(new OnHttpListener<HttpData<SocialBindBean>>() {
                    @Override
                    public void onSucceed(HttpData<SocialBindBean> result) {
                        dismissDialog();
                        // Cleared on success and on failure, so an old platform code is not reused
                        // on the next binding attempt.
                        KVUtils.INSTANCE.put("Platform_code", "");
                        // Fetches the modules again so the verification task shows its new state.
                        viewModel.getTasksModule(TasksIndexFragment.this);
                    }

                    @Override
                    public void onFail(Exception e) {
                        KVUtils.INSTANCE.put("Platform_code", "");
                        dismissDialog();
                        if (e != null && e.getMessage() != null) {
                            ToastUtils.show(e.getMessage());
                        }
                    }
                });
    }

    /**
     * First step of social binding. It saves markers, then opens the platform's link in the
     * default browser, or in the first installed browser from a fixed list. Any exception falls
     * back to the in-app web view.
     */
    private void bindTwitter(Extra extra) {
        String name = "";
        try {
            PackageManager pm = getPackageManager();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // An https view intent is only a probe, used to find which apps handle web links.
            browserIntent.setData(Uri.parse("https://"));
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // The package of the first match is treated as the preferred browser; when nothing
            // matches, name stays empty and the fixed list below is used.
            if (resolveInfos != null && resolveInfos.size() > 0 && resolveInfos.get(0).activityInfo != null) {
                name = resolveInfos.get(0).activityInfo.packageName;
            }
            // Both keys are written before the app is left; bindDiscordSocial clears new_from_url
            // and reads Platform_code when the returned URL comes back.
            KVUtils.INSTANCE.put("new_from_url", "task_bind");
            KVUtils.INSTANCE.put("Platform_code", extra.getPlatform_code());
            // The browser opens the ios_jump_to link; android_jump_to is used only by the web-view
            // fallback in the catch block.
            Uri uri = Uri.parse(extra.getIos_jump_to());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Limiting the intent to one package skips the app chooser and forces that browser.
            if (!StringUtils.isSpace(name)) {
                Log.e("jumo", "\u4f7f\u7528\u9ed8\u8ba4\u6d4f\u89c8\u5668" + name);
                intent.setPackage(name);
            } else {
                // 没有默认浏览器时按已安装的浏览器依次选择
                if (AppUtils.isAppInstalled("com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                } else if (AppUtils.isAppInstalled("com.mi.com.microsoft.emmx")) {
                    intent.setPackage("com.mi.com.microsoft.emmx");
                } else if (AppUtils.isAppInstalled("org.mozilla.firefox")) {
                    intent.setPackage("org.mozilla.firefox");
                } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                    intent.setPackage("com.sec.android.app.sbrowser");
                } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                    intent.setPackage("com.sec.android.app.sbrowser");
                } else if (AppUtils.isAppInstalled("com.brave.browser")) {
                    intent.setPackage("com.brave.browser");
                } else if (AppUtils.isAppInstalled("com.duckduckgo.mobile.android")) {
                    intent.setPackage("com.duckduckgo.mobile.android");
                } else if (AppUtils.isAppInstalled("com.kiwibrowser.browser")) {
                    intent.setPackage("com.kiwibrowser.browser");
                } else if (AppUtils.isAppInstalled("com.mi.globalbrowser")) {
                    intent.setPackage("com.mi.globalbrowser");
                } else if (AppUtils.isAppInstalled("com.opera.browser")) {
                    intent.setPackage("com.opera.browser");
                } else if (AppUtils.isAppInstalled("com.opera.mini.native")) {
                    intent.setPackage("com.opera.mini.native");
                } else if (AppUtils.isAppInstalled("com.vivaldi.browser")) {
                    intent.setPackage("com.vivaldi.browser");
                } else {
                    // If no listed browser is installed, chrome is still set; startActivity then
                    // throws ActivityNotFoundException and the catch block opens the in-app web
                    // view.
                    intent.setPackage("com.android.chrome");
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any exception, from parsing the link or from starting the browser, logs a click and
            // opens CassavaWebViewActivity with android_jump_to, the platform code and an empty
            // title.
            AnalyticsInstance.getInstance(this).logClickItem("social_account_view", "connect_social");
            Intent intent = new Intent(this, CassavaWebViewActivity.class);
            intent.putExtra("url", extra.getAndroid_jump_to());
            intent.putExtra("platform_code", extra.getPlatform_code());
            intent.putExtra("title", "");
            startActivity(intent);
        }
    }


}
