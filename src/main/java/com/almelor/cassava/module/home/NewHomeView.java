/*
 * Runs the app's home screen as a fragment. initView finds views and wires click, refresh,
 * tip-popup and app-foreground listeners. initData creates the view models, observes their
 * LiveData and the XZEventBus keys, and requests the home modules and the quest list. Each
 * home-modules result goes to setHomeInfo, which rebuilds content_view with one section per server
 * category in list order and then preloads the quiz page in a hidden WebView. onResume refreshes
 * the user record to show or hide the newbie and security header cards, and checks for an app
 * update. Flags stored through KVUtils limit one-time tips, the daily login prompt and the popup.
 */
package com.almelor.cassava.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.SecuritySettingActivity;
import com.almelor.cassava.adapter.TaskCenterItemRecyclerViewAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.bean.CanInvitationBean;
import com.almelor.cassava.bean.Condition;
import com.almelor.cassava.bean.LocalStepsInfoBean;
import com.almelor.cassava.bean.PopRulesBean;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.bean.QuestListResultBean;
import com.almelor.cassava.bean.RewardBean;
import com.almelor.cassava.bean.StepInfoBean;
import com.almelor.cassava.bean.UpdateBean;
import com.almelor.cassava.bean.UrlSchemeWebBean;
import com.almelor.cassava.module.home.adapter.BannersAdapter;
import com.almelor.cassava.module.home.bean.HomeChildItemBean;
import com.almelor.cassava.module.home.bean.HomeItemBeans;
import com.almelor.cassava.module.home.bean.HomeModulesBean;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.usercenter.PersonalCenterActivity;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.AppUpdateApi;
import com.almelor.cassava.net.request.api.CanInvitationApi;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.api.PopRulesApi;
import com.almelor.cassava.net.request.api.PutStepTaskApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.banner.Banner;
import com.almelor.cassava.ui.banner.indicator.RectangleIndicator;
import com.almelor.cassava.ui.banner.listener.OnBannerListener;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.DialogManager;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.H5NativeUtils;
import com.almelor.cassava.utils.HomeDialogUtils;
import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.RsaUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.NewHomeViewModel;
import com.almelor.cassava.widget.popup.BasePopup;
import com.almelor.cassava.widget.popup.EasyPopup;
import com.google.gson.Gson;
import com.housenkui.sdbridgekotlin.Callback;
import com.housenkui.sdbridgekotlin.ConsolePipe;
import com.housenkui.sdbridgekotlin.Handler;
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;
import com.hjq.toast.ToastUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.libpag.PAGFile;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * initData binds images into userIcon and reads other views that initView looks up, so initView
 * has to run first. homeItemBeans is the state most of the rendering, preload and quiz-jump
 * methods share.
 */
public class NewHomeView extends BaseFragment {
    private View header_newbie_view;
    private NewHomeViewModel viewModel;
    private Banner banner;
    private ImageView userIcon;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Written by appStatusListener: true after the app goes to the background, reset to false on
     * every return to the foreground.
     */
    private boolean isBackground = false;
    /**
     * Set once the user pulls to refresh. It is only written here and never cleared back to false.
     */
    private boolean isRefresh = false;
    private View empty_container;
    /**
     * Module list from the last setHomeInfo call. It starts as an empty list, so the first
     * onResume fetches modules. setHomeInfo can replace it with null when the response has no
     * items, and every reader here checks for null before using it.
     */
    private List<HomeItemBeans> homeItemBeans = new ArrayList<>();
    private LinearLayout content_view;
    private TextView try_again;
    private boolean isReward = false;
    private View header_high_view;
    private RegisterViewModel registerViewModel;
    /**
     * Cached popup rule. Once getPopInfo has fetched it, later calls reuse it without a new
     * request.
     */
    private PopRulesBean popRulesBean;
    /**
     * Hidden WebView used only to preload the quiz page. preLoadQuiz configures it again after
     * every home render.
     */
    private WebView webView;
    /**
     * Recreated by each preLoadQuiz call. The WebViewClient injects it into every page that starts
     * loading, so pages can reach the jsCallNative handler.
     */
    private WebViewJavascriptBridge bridge;

    private View taskHeaderView;
    private TextView task_more;

    private RecyclerView recyclerView;
    private TaskCenterItemRecyclerViewAdapter taskCenterItemRecyclerViewAdapter;

    /**
     * One-time highlight anchored under the user icon. setHomeInfo shows it at most once, guarded
     * by a stored flag.
     */
    private EasyPopup userIconTipPopup;

    /**
     * One-time highlight for the invest section, shown by investYield under a separate stored
     * flag.
     */
    private EasyPopup investTipPopup;

    /**
     * Kept in a field so onDestroyView can unregister the same instance it registered.
     */
    private Utils.OnAppStatusChangedListener appStatusListener;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView() {
        userIcon = mViewGroup.findViewById(R.id.user_icon);
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout);
        empty_container = mViewGroup.findViewById(R.id.empty_container);
        try_again = mViewGroup.findViewById(R.id.try_again);
        webView = mViewGroup.findViewById(R.id.web_view);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh fetches only the modules, not the quest list. finishRefresh is
                // called right away, so the spinner stops before the request answers, and the
                // result arrives later through the observer set up in initData.
                viewModel.getHomeModule(getViewLifecycleOwner());
                refreshLayout.finishRefresh();
                isRefresh = true;
            }
        });

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PersonalCenterActivity.class);
                startActivity(intent);
            }
        });

        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button refetches both the modules and the quest list, because either
                // one may have failed to fill the screen.
                viewModel.getHomeModule(getViewLifecycleOwner());
                viewModel.getQuestList(getViewLifecycleOwner());
            }
        });

        taskHeaderView = mViewGroup.findViewById(R.id.task_header);
        task_more = taskHeaderView.findViewById(R.id.task_more);
        task_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TheRouter.build("/tasks").navigation();
            }
        });
        // The RecyclerView has to be found before initRecyclerView runs, since that method sets
        // its layout manager and adapter.
        recyclerView = mViewGroup.findViewById(R.id.recommend_recycler_view);
        initRecyclerView();
        banner = mViewGroup.findViewById(R.id.banner);
        header_high_view = mViewGroup.findViewById(R.id.header_high_view);
        header_newbie_view = mViewGroup.findViewById(R.id.header_newbie_view);

        header_newbie_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TheRouter.build("/newbieTask").navigation();
            }
        });

        header_high_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SecuritySettingActivity.class);
                startActivity(intent);
            }
        });

        content_view = mViewGroup.findViewById(R.id.content_view);

        // This tip ignores focus and outside touches, so only the delayed dismiss set below closes
        // it.
        userIconTipPopup = EasyPopup.create()
                .setContentView(mContext, R.layout.tips_highlight_view)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                    }
                })
                .setFocusAndOutsideEnable(false)
                .apply();

        // Unlike the user-icon tip, this one can also be closed by touching outside it.
        investTipPopup = EasyPopup.create()
                .setContentView(mContext, R.layout.home_mining_tips_highlight_view)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                    }
                })
                .setFocusAndOutsideEnable(true)
                .apply();


        // The popup reports its measured size while it is being laid out for display. That
        // callback schedules a dismiss 3500 ms later, so each showing closes by itself.
        userIconTipPopup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup popup, int popWidth, int popHeight, int anchorW, int anchorH) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userIconTipPopup.dismiss();
                    }
                }, 3500);
            }
        });

        investTipPopup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup popup, int popWidth, int popHeight, int anchorW, int anchorH) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        investTipPopup.dismiss();
                    }
                }, 3500);
            }
        });

        // On each return to the foreground, reads two stored permission-status strings. For each
        // one that contains its permission marker while the user is logged in, it calls
        // HomeUtils.startDialog. If both markers are present, startDialog runs twice.
        appStatusListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                String walk_status = KVUtils.INSTANCE.getString("walk_permission_status");
                isBackground = false;
                // isSpace treats null and whitespace-only values as not set, so an unsaved key
                // skips the whole branch.
                if (!StringUtils.isSpace(walk_status)) {
                    if (walk_status.contains("ACTIVITY_RECOGNITION")) {
                        isBackground = false;
                        if (UserUtils.INSTANCE.isLogin()){
                            HomeUtils.startDialog(mContext);
                        }
                    }
                }
                String post_notifications_status = KVUtils.INSTANCE.getString("post_notifications_status");
                if (!StringUtils.isSpace(post_notifications_status)) {
                    if (post_notifications_status.contains("POST_NOTIFICATIONS")) {
                        if (UserUtils.INSTANCE.isLogin()){
                            HomeUtils.startDialog(mContext);
                        }
                    }
                }
            }

            @Override
            public void onBackground(Activity activity) {
                isBackground = true;
            }
        };
        // Registered on an app-wide registry. onDestroyView unregisters it, because otherwise the
        // fragment would stay referenced after its views are gone.
        AppUtils.registerAppStatusChangedListener(appStatusListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(NewHomeViewModel.class);
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

        // The observer is attached before getUserInfo is requested so the answer is not missed.
        // Every non-null user record is saved through UserUtils.
        if (UserUtils.INSTANCE.isLogin()) {
            if (registerViewModel != null) {
                registerViewModel.getUserInfoLiveData().observe(this, new Observer<EmailLoginApi.Bean>() {
                    @Override
                    public void onChanged(EmailLoginApi.Bean bean) {
                        if (bean != null) {
                            UserUtils.INSTANCE.saveUserInfo(bean);
                        }
                    }
                });
                registerViewModel.getUserInfo(this);
            }
            // The avatar load is skipped when there is no context or the activity is finishing.
            // The user icon then keeps whatever drawable it already had.
            if (mContext != null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Glide.with(mContext)
                            .load(UserUtils.INSTANCE.getIconUrl())
                            .placeholder(R.mipmap.icon_user_default)
                            .circleCrop()
                            .into(userIcon);
                }
            }
        } else {
            // A logged-out user always sees the default avatar, whatever was shown before.
            userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
        }

        // A login event carries the new user bean, and its avatar replaces the icon. A null bean
        // resets the icon to the default.
        XZEventBus.INSTANCE.observe(this, "login_success", false, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean s) {
                if (s != null) {
                    if (mContext != null) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Glide.with(mContext)
                                    .load(s.getAvatar())
                                    .placeholder(R.mipmap.icon_user_default)
                                    .circleCrop()
                                    .into(userIcon);
                        }
                    }
                } else {
                    userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
                }
            }
        });

        XZEventBus.INSTANCE.observe(this, "logout_success", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            }
        });

        // A null module result keeps the current content when an earlier render filled
        // homeItemBeans. The empty placeholder appears only when nothing is on screen. For
        // example, a failed refresh after a successful load leaves the sections visible.
        viewModel.getHomeModulesLiveData().observe(this, new Observer<HomeModulesBean>() {
            @Override
            public void onChanged(HomeModulesBean homeModulesBean) {
                if (homeModulesBean != null) {
                    empty_container.setVisibility(View.GONE);
                    setHomeInfo(homeModulesBean);

                } else {
                    if (homeItemBeans != null && !homeItemBeans.isEmpty()) {
                        empty_container.setVisibility(View.GONE);
                    } else {
                        empty_container.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        viewModel.getRewardLiveData().observe(this, new Observer<RewardBean>() {
            @Override
            public void onChanged(RewardBean rewardBean) {
            }
        });

        // A result is applied only when it has a non-null item list. Otherwise the adapter and the
        // task header stay as they were.
        viewModel.getHomeQuestListLiveData().observe(this, new Observer<QuestListResultBean>() {
            @Override
            public void onChanged(QuestListResultBean questListResultBean) {
                if (!(questListResultBean == null || questListResultBean.getItems() == null)) {
                    taskCenterItemRecyclerViewAdapter.setDatas(questListResultBean.getItems());
                    taskHeaderView.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.getCheckInLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                aBoolean.booleanValue();
            }
        });

        // First load of both lists. Later module fetches come from refresh, retry and onResume.
        viewModel.getHomeModule(this);
        viewModel.getQuestList(this);

        // Prompts a logged-out user to log in at most once per calendar day. The prompt time is
        // stored as a formatted string and checked with TimeUtils.isToday. A stamp from yesterday
        // is not today, so the screen opens again and the stamp is overwritten.
        if (!UserUtils.INSTANCE.isLogin()) {
            String login_tips_status = KVUtils.INSTANCE.getString("login_tips_status");
            if (StringUtils.isSpace(login_tips_status) || !TimeUtils.isToday(login_tips_status)) {
                String time = TimeUtils.millis2String(System.currentTimeMillis());
                KVUtils.INSTANCE.put("login_tips_status", time);
                startActivity(new Intent(mContext, NewLoginActivity.class));
            }
        }

        // Dispatches results from the home dialogs by type string. Unknown or blank types are
        // ignored.
        HomeUtils.getInstance().setResultListener(new HomeDialogUtils.OnResultListener() {
            @Override
            public void onResult(String type) {
                if (!StringUtils.isSpace(type)) {
                    if (type.equals("checkIn")) {
                        viewModel.checkIn(getViewLifecycleOwner());
                    } else if (type.equals("pullStep")) {
                        try {
                            // The last step record is read from storage as JSON. Any exception
                            // while building or sending the payload is caught by the empty handler
                            // below, and nothing is sent.
                            LocalStepsInfoBean localStepsInfo = GsonUtils.fromJson(KVUtils.INSTANCE.getString("user_last_step"), LocalStepsInfoBean.class);
                            // Math.random is in [0, 1), so after scaling by 1000 and truncating,
                            // salt ranges from 0 to 999.
                            int salt = (int) (Math.random() * 1000);
                            // The signed payload is "userId:" + salt + lastStartTime + ":" + steps +
                            // ":" + salt, with the random salt written twice. The first copy sits
                            // directly against the start time with no separator. For example,
                            // userId 42, salt 317, start time 1000 and 500 steps give
                            // "42:3171000:500:317".
                            String content = UserUtils.INSTANCE.getUserId() + ":" + salt + localStepsInfo.getLastStartTime() + ":" + localStepsInfo.getSteps() + ":" + salt;
                            // The whole payload string is encrypted with the embedded key string,
                            // and the result is sent as the request's only info field.
                            String sign = RsaUtils.Encrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB", content);
                            PutStepTaskApi api = new PutStepTaskApi();
                            api.setInfo(sign);
                            EasyHttp.post(getViewLifecycleOwner()).api(api)
                                    .request(new OnHttpListener<HttpData<StepInfoBean>>() {
                                        @Override
                                        public void onSucceed(HttpData<StepInfoBean> result) {
                                            // Clearing the stored record after success prevents
                                            // the same steps from being submitted again. On
                                            // failure the record stays for a later attempt.
                                            KVUtils.INSTANCE.put("user_last_step", "");
                                        }

                                        @Override
                                        public void onFail(Exception e) {

                                        }
                                    });

                        } catch (Exception e) {

                        }
                    } else if (type.equals("walkPermission")) {
                        // The two boolean arguments select which permission is reported: walking
                        // first, notifications second.
                        viewModel.upPermission(getViewLifecycleOwner(), true, false);
                    } else if (type.equals("notificationPermission")){
                        viewModel.upPermission(getViewLifecycleOwner(), false, true);
                    }
                }

            }
        });

        // Every button choice, cancel or not, leads to jumpAnswer. The isCancel value is not used.
        HomeUtils.getInstance().setListener(new HomeDialogUtils.OnWalkPermissionListener() {
            @Override
            public void onItemClick(boolean isCancel) {
                jumpAnswer();
            }
        });

        // With verify true, the newbie task screen opens only when the stored user has the claimed
        // flag set explicitly to false. A null flag or a missing user does nothing. With verify
        // false, the app-update check runs instead.
        HomeUtils.setNewbieListener(new HomeDialogUtils.OnRemindClickListener() {
            @Override
            public void onItemClick(boolean verify) {
                if (verify) {
                    EmailLoginApi.Bean info = UserUtils.INSTANCE.getUserInfo();
                    if (info != null) {
                        if (info.isClaimed_newbie_task() != null){
                            if (!info.isClaimed_newbie_task()){
                                TheRouter.build("/newbieTask").navigation();
                            }
                        }
                    }
                } else {
                    getUpdateInfo();
                }
            }
        });

        // Any change in the permission upload result, whatever its value, refetches the user
        // record and saves it, so the stored user reflects the new permission state.
        viewModel.getUpPermissionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                EasyHttp.get(getViewLifecycleOwner()).api(new GetUserInfoApi())
                        .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                            @Override
                            public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                                EmailLoginApi.Bean data = result.getData();
                                if (data != null){
                                    if (data != null) {
                                        UserUtils.INSTANCE.saveUserInfo(data);
                                    }
                                }

                            }

                            @Override
                            public void onFail(Exception e) {

                            }
                        });

            }
        });

        // A non-blank check_in_error entry triggers a check-in retry as soon as the screen is set
        // up.
        String checkInError = KVUtils.INSTANCE.getString("check_in_error");
        if (!StringUtils.isSpace(checkInError)) {
            viewModel.checkIn(this);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeItemBeans == null || homeItemBeans.isEmpty()) {
            viewModel.getHomeModule(this);
        }
        if (UserUtils.INSTANCE.isLogin()) {
            // Each resume refreshes the user record. The header cards and the avatar follow from
            // the server response rather than from cached data.
            EasyHttp.get(this).api(new GetUserInfoApi())
                    .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            EmailLoginApi.Bean data = result.getData();
                            if (data != null) {
                                UserUtils.INSTANCE.saveUserInfo(data);

                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Glide.with(getActivity())
                                            .load(data.getAvatar())
                                            .placeholder(R.mipmap.icon_user_default)
                                            .circleCrop()
                                            .into(userIcon);
                                }
                                // The newbie card shows only when the claimed flag is explicitly
                                // false. A null or true flag hides it.
                                if (data.isClaimed_newbie_task() != null && !data.isClaimed_newbie_task()) {
                                    header_newbie_view.setVisibility(View.VISIBLE);
                                } else {
                                    header_newbie_view.setVisibility(View.GONE);
                                }

                                // The security card stays hidden when both email and password are
                                // bound. Otherwise it shows unless the newbie task is still
                                // unclaimed: claimed false hides it, and true or null shows it.
                                // When bind info is missing, the card keeps its current
                                // visibility.
                                EmailLoginApi.UserBindInfo info = data.getUser_bind_info();
                                if (info != null) {
                                    if (info.getEmail() && info.getPassword()) {
                                        header_high_view.setVisibility(View.GONE);
                                    } else {
                                        if (data.isClaimed_newbie_task() != null) {
                                            if (data.isClaimed_newbie_task() == null || !data.isClaimed_newbie_task()) {
                                                header_high_view.setVisibility(View.GONE);
                                            } else {
                                                header_high_view.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            header_high_view.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            // These refetches run even when the response carries no user data, so
                            // modules and reward info refresh after every successful call.
                            viewModel.getHomeModule(getViewLifecycleOwner());
                            viewModel.getRewardInfo(getViewLifecycleOwner());

                            // A newbie user, or one marked as coming from registration, goes to
                            // the newbie task screen. The registration flag is cleared first, so
                            // it acts only once. Everyone else gets the home dialog sequence.
                            boolean isFromRegister = KVUtils.INSTANCE.getBoolean("is_from_register");
                            if ((data != null && data.isIs_newbie()) || isFromRegister) {
                                KVUtils.INSTANCE.put("is_from_register", false);
                                TheRouter.build("/newbieTask").navigation();
                            } else {
                                    HomeUtils.startDialog(mContext);

                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        } else {
            // When logged out, the avatar returns to the default and both header cards are hidden,
            // whatever the last logged-in state showed.
            userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            header_high_view.setVisibility(View.GONE);
            header_newbie_view.setVisibility(View.GONE);
        }
        // The update check runs on every resume, for logged-in and logged-out users alike.
        getUpdateInfo();
        // When the flag is set, the next resume advances DialogManager to its next task and clears
        // the flag, so each setting advances the queue once.
        if (isCunit) {
            DialogManager.getInstance().nextTask();
            isCunit = false;
        }
    }

    private void initRecyclerView() {
        // requireContext throws if the fragment is not attached, so this has to be called while
        // initView is running on an attached fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        taskCenterItemRecyclerViewAdapter = new TaskCenterItemRecyclerViewAdapter(requireContext());
        recyclerView.setAdapter(taskCenterItemRecyclerViewAdapter);

        taskCenterItemRecyclerViewAdapter.setOnItemClickListener(new TaskCenterItemRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, QuestItemBean itemBean) {
                // A quest click opens its detail page in the in-app WebView activity with an empty
                // title and automatic titling off, then logs the position and quest id as strings.
                Intent intent = new Intent(mContext, CassavaWebViewActivity.class);
                intent.putExtra("url", itemBean.getPage_detail_url());
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                mContext.startActivity(intent);
                AnalyticsInstance.getInstance(mContext).logClickListItem(getScreenName(), "tasks_taskCenter_item", position + "", String.valueOf(itemBean.getQuest_id()));
            }
        });
    }

    PAGFile pagFile1 = null;
    /**
     * Consumed by onResume: when true, the next resume advances DialogManager once and resets it
     * to false.
     */
    boolean isCunit = false;

    /**
     * Rebuilds the module area from a server response. Each category handler appends its own
     * section to content_view, so sections appear in server order. Categories the switch does not
     * list are skipped without error.
     */
    void setHomeInfo(HomeModulesBean homeModulesBean) {
        // The field is replaced before the empty check so that onResume, jumpAnswer and
        // preLoadQuiz see the new list, even when it is null or empty.
        homeItemBeans = homeModulesBean.getItems();
        // With no items, the placeholder is shown but the old sections are not removed, so earlier
        // content stays under it.
        if (homeItemBeans == null || homeItemBeans.isEmpty()) {
            empty_container.setVisibility(View.VISIBLE);
        } else {
            // Cleared once before the loop so a repeated response does not duplicate sections. The
            // banner sits outside content_view and is configured in place instead.
            content_view.removeAllViews();
            for (int i = 0; i < homeItemBeans.size(); i++) {
                HomeItemBeans beans = homeItemBeans.get(i);
                switch (beans.getCategory()) {
                    case "BANNER":
                        initBanner(beans.getItems());
                        break;
                    case "EARN_MONEY_WEEKLY":
                        initWeek(beans);
                        break;
                    case "EARN_CB_DAILY":
                        initTask(beans);
                        break;
                    case "BOOST_CB":
                        initBoost(beans);
                        break;
                    case "EXPLORE":
                        initExplore(beans);
                        break;
                    case "INVEST_FOR_YIELD":
                        investYield(beans);
                        break;
                    case "BEGINNER_ZONE":
                        // Only the first beginner item is shown, as a single image whose click
                        // follows its link and logs index 0.
                        List<HomeChildItemBean> items = beans.getItems();
                        if (items != null && items.size() > 0) {
                            HomeChildItemBean bean = items.get(0);
                            View view1 = ViewUtils.layoutId2View(R.layout.item_home_one_view);
                            RoundedImageView beginner = view1.findViewById(R.id.beginner);
                            if (mContext != null) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Glide.with(mContext).load(bean.getImage_url()).into(beginner);
                                }
                            }
                            beginner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                                    AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_beginner_zone", "0", "", bean.getLink_url(), bean.getTitle());
                                }
                            });

                            content_view.addView(view1);
                        }

                }
            }

            // The quiz preload runs after the loop, so it scans the list that was just rendered.
            preLoadQuiz();
            // 1.5 s after rendering, the user-icon tip appears if it has never been shown. The
            // stored flag is set as it shows, so it appears once per install and not once per
            // render.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isShowTip = KVUtils.INSTANCE.getBoolean("home_highlight_tips");
                    if (!isShowTip) {
                        if (userIconTipPopup != null){
                            // Anchored below the user icon, aligned to its left edge, with an 8 dp
                            // vertical offset.
                            userIconTipPopup.showAtAnchorView(userIcon,BasePopup.Y_BELOW, BasePopup.X_ALIGN_LEFT, 0, ConvertUtils.dp2px(8));
                            KVUtils.INSTANCE.put("home_highlight_tips", true);
                        }
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only defers to the superclass. Hiding or showing the fragment triggers no reload here.
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, and the field is nulled so a second call does
        // nothing.
        if (appStatusListener != null) {
            AppUtils.unregisterAppStatusChangedListener(appStatusListener);
            appStatusListener = null;
        }
        super.onDestroyView();
    }

    /**
     * A null or empty list returns early and leaves any earlier banner adapter in place. Otherwise
     * the banner gets a new adapter, a rectangle indicator, a 3000 ms loop time, and a click that
     * follows the item link and logs its position.
     */
    private void initBanner(List<HomeChildItemBean> imgList) {
        if (imgList == null || imgList.size() == 0) {
            return;
        }
        BannersAdapter adapter = new BannersAdapter(mContext, imgList);
        banner.setAdapter(adapter)
                .setIndicator(new RectangleIndicator(mContext))
                .setLoopTime(3000)
                .setOnBannerListener(new OnBannerListener<HomeChildItemBean>() {
                    @Override
                    public void OnBannerClick(HomeChildItemBean data, int position) {
                        AppUrlSchemeUtils.dealScheme(mContext, data.getLink_url());
                        AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_banner", position + "", "", data.getLink_url(), data.getTitle());
                    }
                });
    }

    /**
     * Renders the weekly section from at most two items. An empty list returns before view1 is
     * added, so the section and its title are not shown. One item uses the single layout, and two
     * or more use the two-slot layout with the first two items only.
     */
    private void initWeek(HomeItemBeans beans) {
        if (beans != null) {
            View view1 = ViewUtils.layoutId2View(R.layout.item_home_weekly);
            TextView weekly_title = view1.findViewById(R.id.weekly_title);
            LinearLayout weeklyView = view1.findViewById(R.id.weeklyView);
            weekly_title.setText(beans.getTitle());
            List<HomeChildItemBean> items = beans.getItems();
            weeklyView.removeAllViews();
            if (items == null || items.isEmpty()) return;
            if (items.size() == 1) {
                View view2 = getLayoutInflater().inflate(R.layout.item_weekly_1, null);
                RoundedImageView weekly1 = view2.findViewById(R.id.weekly1);
                HomeChildItemBean bean = items.get(0);
                // A null single item leaves the inner layout out, but the titled section is still
                // added below.
                if (bean != null) {
                    Glide.with(weekly1).load(bean.getImage_url()).into(weekly1);
                    weekly1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // REFERRAL items, matched without regard to case, open only after the
                            // invitation check passes for a logged-in user. A logged-out user
                            // triggers a global login request instead. Other items follow their
                            // link. Both cases log index 0.
                            if (bean.getType().equalsIgnoreCase("REFERRAL")) {
                                if (UserUtils.INSTANCE.isLogin()) {
                                    requestInvitation(bean);
                                } else {
                                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                }
                            } else {
                                AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                            }
                            AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_money_weekly", "0", "", bean.getLink_url(), bean.getTitle());
                        }
                    });
                    weeklyView.addView(view2);
                }
            } else {
                View view2 = getLayoutInflater().inflate(R.layout.item_weekly_2, null);
                RoundedImageView weekly1 = view2.findViewById(R.id.weekly1);
                RoundedImageView weekly2 = view2.findViewById(R.id.weekly2);
                HomeChildItemBean bean = items.get(0);
                HomeChildItemBean bean1 = items.get(1);
                // If either of the two items is null, the two-slot layout is still added but with
                // no images or click handlers.
                if (bean != null && bean1 != null) {
                    Glide.with(weekly1).load(bean.getImage_url()).into(weekly1);
                    Glide.with(weekly2).load(bean1.getImage_url()).into(weekly2);

                    weekly1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getType().equalsIgnoreCase("REFERRAL")) {
                                if (UserUtils.INSTANCE.isLogin()) {
                                    requestInvitation(bean);
                                } else {
                                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                }
                            } else {
                                AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                            }
                            AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_money_weekly", "0", "", bean.getLink_url(), bean.getTitle());
                        }
                    });

                    weekly2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as the first slot, but for the second item. Its analytics
                            // index is still logged as 0.
                            if (bean1.getType().equalsIgnoreCase("REFERRAL")) {
                                if (UserUtils.INSTANCE.isLogin()) {
                                    requestInvitation(bean1);
                                } else {
                                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                }
                            } else {
                                AppUrlSchemeUtils.dealScheme(mContext, bean1.getLink_url());
                            }
                            AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_money_weekly", "0", "", bean1.getLink_url(), bean1.getTitle());
                        }
                    });
                }
                weeklyView.addView(view2);
            }
            content_view.addView(view1);
        }
    }

    /**
     * Asks the server whether the user may invite. When invitable, the item's link opens.
     * Otherwise the dialog describes the first condition that is not ready. If every condition is
     * ready or the list is empty, nothing is shown.
     */
    private void requestInvitation(HomeChildItemBean itemBean) {
        CanInvitationApi api = new CanInvitationApi();
        EasyHttp.get(getViewLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<CanInvitationBean>>() {
                    @Override
                    public void onSucceed(HttpData<CanInvitationBean> result) {
                        if (result != null && result.getData() != null) {
                            CanInvitationBean canInvitationBean = result.getData();
                            boolean invitable = canInvitationBean.getInvitable();
                            // A null condition list becomes an empty one, so the loop below simply
                            // does not run.
                            List<Condition> conditions = canInvitationBean.getConditions() != null ? canInvitationBean.getConditions() : new ArrayList<Condition>();
                            if (!invitable) {
                                // Show the first unmet condition
                                for (Condition condition : conditions) {
                                    if (!condition.getReady()) {
                                        DialogUtils.showInviteTipsDialog(mContext, condition);
                                        break;
                                    }
                                }
                            } else {
                                AppUrlSchemeUtils.dealScheme(mContext, itemBean.getLink_url());
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // A request failure is printed and its message shown as a toast, and no
                        // link is opened.
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });


    }

    /**
     * Renders the daily-earn section with a layout chosen by the exact item count, from 1 to 4.
     * Each layout reuses the ids task_1_img to task_4_img. With more than four items, the default
     * branch adds nothing, but the titled section is still appended.
     */
    private void initTask(HomeItemBeans beans) {
        if (beans != null) {
            View view1 = ViewUtils.layoutId2View(R.layout.item_home_task);
            TextView task_title = view1.findViewById(R.id.task_title);
            task_title.setText(beans.getTitle());
            LinearLayout task_view = view1.findViewById(R.id.task_view);
            List<HomeChildItemBean> items = beans.getItems();

            if (items != null && items.size() > 0) {
                task_view.removeAllViews();
                // Each slot's analytics index is its zero-based position as a string, for example
                // "2" for the third image.
                switch (items.size()) {
                    case 1:
                        final HomeChildItemBean bean = items.get(0);
                        View view2 = getLayoutInflater().inflate(R.layout.task_1_view, null);
                        RoundedImageView task_1_img = view2.findViewById(R.id.task_1_img);
                        Glide.with(task_1_img).load(bean.getImage_url()).into(task_1_img);
                        task_1_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "0", "", bean.getLink_url(), bean.getTitle());
                            }
                        });
                        task_view.addView(view2);
                        break;
                    case 2:
                        final HomeChildItemBean bean1 = items.get(0);
                        final HomeChildItemBean bean2 = items.get(1);
                        View view3 = getLayoutInflater().inflate(R.layout.task_2_view, null);
                        RoundedImageView task1 = view3.findViewById(R.id.task_1_img);
                        RoundedImageView task2 = view3.findViewById(R.id.task_2_img);
                        Glide.with(task1).load(bean1.getImage_url()).into(task1);
                        Glide.with(task2).load(bean2.getImage_url()).into(task2);

                        task1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean1.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "0", "", bean1.getLink_url(), bean1.getTitle());
                            }
                        });

                        task2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean2.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "1", "", bean2.getLink_url(), bean2.getTitle());
                            }
                        });

                        task_view.addView(view3);
                        break;
                    case 3:
                        final HomeChildItemBean bean3 = items.get(0);
                        final HomeChildItemBean bean4 = items.get(1);
                        final HomeChildItemBean bean5 = items.get(2);
                        View view4 = getLayoutInflater().inflate(R.layout.task_3_view, null);
                        RoundedImageView task3 = view4.findViewById(R.id.task_1_img);
                        RoundedImageView task4 = view4.findViewById(R.id.task_2_img);
                        RoundedImageView task5 = view4.findViewById(R.id.task_3_img);
                        Glide.with(task3).load(bean3.getImage_url()).into(task3);
                        Glide.with(task4).load(bean4.getImage_url()).into(task4);
                        Glide.with(task5).load(bean5.getImage_url()).into(task5);

                        task3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean3.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "0", "", bean3.getLink_url(), bean3.getTitle());
                            }
                        });

                        task4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean4.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "1", "", bean4.getLink_url(), bean4.getTitle());
                            }
                        });

                        task5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean5.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "2", "", bean5.getLink_url(), bean5.getTitle());
                            }
                        });

                        task_view.addView(view4);
                        break;
                    case 4:
                        final HomeChildItemBean bean6 = items.get(0);
                        final HomeChildItemBean bean7 = items.get(1);
                        final HomeChildItemBean bean8 = items.get(2);
                        final HomeChildItemBean bean9 = items.get(3);
                        View view5 = getLayoutInflater().inflate(R.layout.task_4_view, null);
                        RoundedImageView task6 = view5.findViewById(R.id.task_1_img);
                        RoundedImageView task7 = view5.findViewById(R.id.task_2_img);
                        RoundedImageView task8 = view5.findViewById(R.id.task_3_img);
                        RoundedImageView task9 = view5.findViewById(R.id.task_4_img);
                        Glide.with(task6).load(bean6.getImage_url()).into(task6);
                        Glide.with(task7).load(bean7.getImage_url()).into(task7);
                        Glide.with(task8).load(bean8.getImage_url()).into(task8);
                        Glide.with(task9).load(bean9.getImage_url()).into(task9);
                        task6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean6.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "0", "", bean6.getLink_url(), bean6.getTitle());
                            }
                        });

                        task7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean7.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "1", "", bean7.getLink_url(), bean7.getTitle());
                            }
                        });

                        task8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUrlSchemeUtils.dealScheme(mContext, bean8.getLink_url());
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "2", "", bean8.getLink_url(), bean8.getTitle());
                            }
                        });

                        // The fourth slot is special. For a logged-in user whose item's
                        // sub_task_type contains CHECK_IN, it checks in through newCheckIn instead
                        // of following the link. Without extra data the link opens. A logged-out
                        // user triggers a login request.
                        task9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (UserUtils.INSTANCE.isLogin()) {
                                        if (bean9.getExtra() != null) {
                                            if (bean9.getExtra().getSub_task_type().contains("CHECK_IN")) {
                                                viewModel.newCheckIn(getViewLifecycleOwner());
                                            } else {
                                                AppUrlSchemeUtils.dealScheme(mContext, bean9.getLink_url());
                                            }
                                        } else {
                                            AppUrlSchemeUtils.dealScheme(mContext, bean9.getLink_url());
                                        }
                                    } else {
                                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                                    }
                                } catch (Exception e) {
                                    AppUrlSchemeUtils.dealScheme(mContext, bean9.getLink_url());
                                }
                                // Logged on every click, including the one that only requests a
                                // login.
                                AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_earn_cb_deily", "3", "", bean9.getLink_url(), bean9.getTitle());
                            }
                        });

                        task_view.addView(view5);
                        break;
                    default:

                }
            }
            content_view.addView(view1);
        }
    }

    /**
     * Uses the generic task container with a single large image taken from the first item. Later
     * items are ignored, and the section is added even when the list is empty.
     */
    private void initBoost(HomeItemBeans beans) {
        if (beans != null) {
            View view1 = ViewUtils.layoutId2View(R.layout.item_home_task);
            TextView task_title = view1.findViewById(R.id.task_title);
            task_title.setText(beans.getTitle());
            LinearLayout task_view = view1.findViewById(R.id.task_view);
            List<HomeChildItemBean> items = beans.getItems();
            task_view.removeAllViews();
            if (items != null && items.size() > 0) {
                View view2 = getLayoutInflater().inflate(R.layout.item_weekly_1, null);
                RoundedImageView weekly1 = view2.findViewById(R.id.weekly1);
                final HomeChildItemBean bean = items.get(0);
                if (bean != null) {
                    if (mContext != null) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Glide.with(mContext).load(bean.getImage_url()).into(weekly1);
                        }
                    }
                    weekly1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                            AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_boost_cb", "0", "", bean.getLink_url(), bean.getTitle());
                        }
                    });
                    task_view.addView(view2);
                }
            }
            content_view.addView(view1);
        }
    }

    /**
     * Adds one row per item with icon, title and subtitle. Every row logs under the home_boost_cb
     * key with index 0, whatever its position.
     */
    private void initExplore(HomeItemBeans beans) {
        if (beans != null) {
            View view1 = ViewUtils.layoutId2View(R.layout.item_home_task);
            TextView task_title = view1.findViewById(R.id.task_title);
            task_title.setText(beans.getTitle());
            LinearLayout task_view = view1.findViewById(R.id.task_view);
            List<HomeChildItemBean> items = beans.getItems();
            task_view.removeAllViews();
            if (items != null && items.size() > 0) {
                for (final HomeChildItemBean bean : items) {
                    View view2 = getLayoutInflater().inflate(R.layout.item_home_explore, null);
                    ImageView explore_icon = view2.findViewById(R.id.explore_icon);
                    TextView explore_title = view2.findViewById(R.id.explore_title);
                    TextView explore_sub_title = view2.findViewById(R.id.explore_sub_title);
                    Glide.with(explore_icon).load(bean.getImage_url()).into(explore_icon);
                    explore_title.setText(bean.getTitle());
                    explore_sub_title.setText(bean.getSub_title());
                    view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                            AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_boost_cb", "0", "", bean.getLink_url(), bean.getTitle());
                        }
                    });
                    task_view.addView(view2);
                }

            }
            content_view.addView(view1);
        }
    }

    /**
     * Builds the same single-image section as initBoost, then schedules the invest highlight tip.
     * That tip also appears only once, guarded by its own stored flag.
     */
    private void investYield(HomeItemBeans beans) {
        if (beans != null) {
            View view1 = ViewUtils.layoutId2View(R.layout.item_home_task);
            TextView task_title = view1.findViewById(R.id.task_title);
            task_title.setText(beans.getTitle());
            LinearLayout task_view = view1.findViewById(R.id.task_view);
            List<HomeChildItemBean> items = beans.getItems();
            task_view.removeAllViews();
            if (items != null && items.size() > 0) {
                View view2 = getLayoutInflater().inflate(R.layout.item_weekly_1, null);
                RoundedImageView weekly1 = view2.findViewById(R.id.weekly1);
                final HomeChildItemBean bean = items.get(0);
                if (bean != null) {
                    if (mContext != null) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Glide.with(mContext).load(bean.getImage_url()).into(weekly1);
                        }
                    }
                    weekly1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUrlSchemeUtils.dealScheme(mContext, bean.getLink_url());
                            AnalyticsInstance.getInstance(mContext).logClickBannerItem("home_view", "home_boost_cb", "0", "", bean.getLink_url(), bean.getTitle());
                        }
                    });
                    task_view.addView(view2);
                }
            }
            content_view.addView(view1);

            // This runs inside the setHomeInfo loop, so it is queued before the user-icon tip.
            // Both use a 1500 ms delay and can appear together.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isShowTip = KVUtils.INSTANCE.getBoolean("home_invest_highlight_tips");
                    if (!isShowTip) {
                        if (investTipPopup != null){
                            // Anchored under the user icon with a 120 dp vertical offset, so it
                            // sits lower on screen than the user-icon tip.
                            investTipPopup.showAtAnchorView(userIcon,BasePopup.Y_BELOW, BasePopup.X_ALIGN_LEFT, 0, ConvertUtils.dp2px(120));
                            KVUtils.INSTANCE.put("home_invest_highlight_tips", true);
                        }
                    }
                }
            }, 1500);
        }
    }

    /**
     * Sends the current version name to the server. A missing body, state 0 or an empty download
     * URL means no dialog. Failures are ignored, and the check runs again on the next resume.
     */
    private void getUpdateInfo() {
        AppUpdateApi api = new AppUpdateApi();
        api.setVersion(com.almelor.cassava.utils.AppUtils.getVersionName(mContext));
        EasyHttp.get(this).api(api)
                .request(new OnHttpListener<HttpData<UpdateBean>>() {
                    @Override
                    public void onSucceed(HttpData<UpdateBean> result) {
                        UpdateBean data = result.getData();
                        if (data == null) return;
                        if (data.getState() == 0) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.getDownload_url())) {
                            return;
                        }
                        showUpdateDialog(data);
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

    }

    /**
     * Shows a full-width bottom sheet that back and outside taps cannot dismiss. The only exits
     * are its buttons.
     */
    private void showUpdateDialog(UpdateBean data) {
        BYDialog.Builder builder = new BYDialog.Builder(mContext)
                .setDialogView(R.layout.app_new_update_dialog)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView btn_left = view.findViewById(R.id.btn_left);

                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView btn_right = view.findViewById(R.id.btn_right);
                        TextView btn_right2 = view.findViewById(R.id.btn_right2);
                        content.setText(data.getDescription());
                        // State 2 is a forced update: no way to dismiss
                        if (data.getState() == 2) {
                            // In the forced state, the dismiss button is removed and the second
                            // update button is shown, so the dialog can only be left through the
                            // store.
                            btn_left.setVisibility(View.GONE);
                            btn_right2.setVisibility(View.VISIBLE);
                        } else {
                            btn_right2.setVisibility(View.GONE);
                        }

                        btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                        // Same handler as btn_right. In the forced state it first clears the
                        // stored user and broadcasts logout_success, so the app is logged out
                        // before the store opens.
                        btn_right2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (data.getState() == 2) {
                                        UserUtils.INSTANCE.clearUserInfo();
                                        XZEventBus.INSTANCE.submitValue("logout_success", "logout_success");
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(data.getDownload_url()));
                                    // Targets the Play Store package with the server's download
                                    // URL. If no activity can take the intent, startActivity
                                    // throws and the catch below falls back.
                                    intent.setPackage("com.android.vending");
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The fallback opens a market URI for the app's id with
                                    // FLAG_ACTIVITY_NEW_TASK. This call is outside the try, so a
                                    // failure here is not caught.
                                    Uri uri = Uri.parse("market://details?id=com.almelor.cassava");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });

                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (data.getState() == 2) {
                                        UserUtils.INSTANCE.clearUserInfo();
                                        XZEventBus.INSTANCE.submitValue("logout_success", "logout_success");
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(data.getDownload_url()));
                                    intent.setPackage("com.android.vending");
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Uri uri = Uri.parse("market://details?id=com.almelor.cassava");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                });
        builder.show();
    }

    /**
     * Uses the cached rule when there is one. Otherwise it fetches the rule, preloads its image
     * into Glide's cache so the dialog can draw it at once, and then shows it. A failed request is
     * ignored.
     */
    private void getPopInfo() {
        if (popRulesBean != null) {
            showAppDialog();
        } else {
            PopRulesApi api = new PopRulesApi();
            EasyHttp.get(this).api(api)
                    .request(new OnHttpListener<HttpData<PopRulesBean>>() {
                        @Override
                        public void onSucceed(HttpData<PopRulesBean> result) {
                            if (result != null && result.getData() != null) {
                                popRulesBean = result.getData();
                                if (mContext != null) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        Glide.with(mContext).load(popRulesBean.getImg()).preload();
                                    }
                                }
                                showAppDialog();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        }
    }

    private void showAppDialog() {
        // The dialog needs a rule with an image, a live activity and a non-zero id. Any missing
        // piece returns without showing anything.
        if (popRulesBean == null || popRulesBean.getImg() == null) return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (popRulesBean.getId() == 0) return;
        boolean isShowDialog = false;
        // EVERYTIME always shows, and ONCE shows until the pop_is_show flag is set. For the daily
        // case, a stamp from yesterday is not today, so it shows again.
        if (popRulesBean.getPop_type().equals("EVERYTIME")) {
            isShowDialog = true;
        } else if (popRulesBean.getPop_type().equals("ONCE")) {
            isShowDialog = !Boolean.TRUE.equals(KVUtils.INSTANCE.getBoolean("pop_is_show"));
        } else {
            // Otherwise at most once per day
            String lastShowPopTime = KVUtils.INSTANCE.getString("last_show_pop_time");
            if (lastShowPopTime.equals("") || !TimeUtils.isToday(lastShowPopTime)) {
                isShowDialog = true;
            }
        }

        if (isShowDialog) {
            // The frequency stamp is written only in the close and image click handlers, not when
            // the dialog appears. A back-press dismissal, allowed by setCancelable(true), records
            // nothing, so the dialog can return next time.
            new BYDialog.Builder(mContext)
                    .setDialogView(R.layout.app_dialog_layout)
                    .setScreenWidthP(0.85f)
                    .setGravity(Gravity.CENTER)
                    .setWindowBackgroundP(0.7f)
                    .setCancelable(true)
                    .setCancelableOutSide(false)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                            ImageView top_bg = view.findViewById(R.id.top_bg);
                            ImageView dia_close = view.findViewById(R.id.dia_close);
                            // Closing records the showing for the ONCE and daily rules. EVERYTIME
                            // writes nothing, because it has no limit.
                            dia_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (popRulesBean.getPop_type().equals("ONCE")) {
                                        KVUtils.INSTANCE.put("pop_is_show", true);
                                    } else if (!popRulesBean.getPop_type().equals("EVERYTIME")) {
                                        String time = TimeUtils.millis2String(System.currentTimeMillis());
                                        KVUtils.INSTANCE.put("last_show_pop_time", time);
                                    }
                                    dialog.dismiss();
                                }
                            });

                            // A tap on the image records the showing under the same rules as
                            // close, then follows the rule's redirect link before dismissing.
                            top_bg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (popRulesBean.getPop_type().equals("ONCE")) {
                                        KVUtils.INSTANCE.put("pop_is_show", true);
                                    } else if (!popRulesBean.getPop_type().equals("EVERYTIME")) {
                                        String time = TimeUtils.millis2String(System.currentTimeMillis());
                                        KVUtils.INSTANCE.put("last_show_pop_time", time);
                                    }
                                    AppUrlSchemeUtils.dealScheme(mContext, popRulesBean.getRedirect_url());
                                    dialog.dismiss();
                                }
                            });

                            if (mContext != null) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Glide.with(mContext).load(popRulesBean.getImg()).into(top_bg);
                                }
                            }

                        }
                    })
                    .show();
        }
    }

    /**
     * Opens each quiz item of the daily-earn section directly in the in-app WebView activity. Quiz
     * items are those whose name contains "Quiz" and whose link is not blank. Every match starts
     * an activity. Any exception, from URL parsing, decoding or JSON, is swallowed and nothing
     * opens.
     */
    private void jumpAnswer() {
        try {
            if (homeItemBeans != null) {
                for (HomeItemBeans itemBeans : homeItemBeans) {
                    if (itemBeans.getCategory().equals("EARN_CB_DAILY")) {
                        List<HomeChildItemBean> items = itemBeans.getItems();
                        if (items != null) {
                            for (HomeChildItemBean bean : items) {
                                if (bean.getName().contains("Quiz") && !StringUtils.isSpace(bean.getLink_url())) {

                                    String customUrl = bean.getLink_url();
                                    // java.net.URL rejects protocols it does not know. Replacing
                                    // the custom scheme prefix with https lets the link be split
                                    // into query and fragment.
                                    String url = customUrl.replace("cassava://", "https://");
                                    URL url1 = new URL(url);
                                    String query = url1.getQuery();
                                    String ref = url1.getRef();

                                    String decodeUrl;
                                    if (TextUtils.isEmpty(ref)) {
                                        decodeUrl = URLDecoder.decode(query, "UTF-8").replace("query={", "{");
                                    } else {
                                        decodeUrl = URLDecoder.decode(query + "#" + ref, "UTF-8").replace("query={", "{");
                                    }

                                    // After the query={ prefix becomes {, the decoded text is
                                    // plain JSON. It carries the target URL, the title and an
                                    // autoTitle value, where only 1 turns on automatic titling.
                                    UrlSchemeWebBean urlSchemeWebBean = new Gson().fromJson(decodeUrl, UrlSchemeWebBean.class);
                                    Intent intent = new Intent(mContext, CassavaWebViewActivity.class);
                                    intent.putExtra("url", urlSchemeWebBean.getUrl());
                                    intent.putExtra("title", urlSchemeWebBean.getTitle());
                                    intent.putExtra("auto_title", urlSchemeWebBean.getAutoTitle() == 1);
                                    mContext.startActivity(intent);

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Prepares the hidden WebView, the bridge and the request interceptor, then loads each quiz
     * URL found in the daily-earn section. It runs after every home render, so the settings and
     * the bridge are set again each time. Any exception stops the remaining steps.
     */
    private void preLoadQuiz() {
        try {
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(true);
            // LOAD_NO_CACHE governs only the WebView's own HTTP cache. Requests still go first to
            // the cache interceptor set below.
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

            ws.setDomStorageEnabled(true);

            ws.setAllowFileAccess(true);

            ws.setBuiltInZoomControls(false);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);

            ws.setLoadsImagesAutomatically(true);

            ws.setJavaScriptEnabled(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);

            ws.setGeolocationEnabled(true);

            ws.setDomStorageEnabled(true);

            ws.setDatabaseEnabled(true);

            // A new bridge is built on every call, and the handlers below are registered on that
            // instance.
            bridge = new WebViewJavascriptBridge(mContext, webView);

            bridge.setConsolePipe(new ConsolePipe() {
                @Override
                public void post(String content) {
                    Log.e("web", "=============" + content);
                }
            });

            // Both shouldInterceptRequest overloads send requests to the same cache interceptor,
            // so newer and older WebView call paths behave alike.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.e("web", "=============onPageStarted" + url);

                    // The bridge script is injected at each page start, so every preloaded page
                    // can call jsCallNative.
                    bridge.injectJavascript();
                }

            });

            // Answers only the getUserInfo operation, returning the common and body maps built by
            // H5NativeUtils. Other operations get no callback call.
            bridge.register("jsCallNative", new Handler() {
                @Override
                public void handler(HashMap<String, Object> data, Callback callback) {
                    String opt = data.get("opt").toString();
                    Log.e("web", "jsCallNative----" + opt);
                    if (opt.equals("getUserInfo")) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("common", H5NativeUtils.getCommonMapData(mContext));
                        resultMap.put("body", H5NativeUtils.getBodyMapData(mContext, opt, ""));
                        // The bridge callback takes a HashMap, so the Map built here is cast to
                        // that type.
                        callback.call((HashMap) resultMap);
                    }
                }
            });

            // Load the quiz page ahead of time in the hidden WebView
            if (homeItemBeans != null) {
                // Uses the same quiz match and the same URL decoding as jumpAnswer. Here the
                // target URL is loaded into the hidden WebView instead of starting an activity.
                for (HomeItemBeans itemBeans : homeItemBeans) {
                    if (itemBeans.getCategory().equals("EARN_CB_DAILY")) {
                        List<HomeChildItemBean> items = itemBeans.getItems();
                        if (items
                                != null) {
                            for (HomeChildItemBean bean : items) {
                                if (bean.getName().contains("Quiz") && !StringUtils.isSpace(bean.getLink_url())) {
                                    String customUrl = bean.getLink_url();
                                    String url = customUrl.replace("cassava://", "https://");
                                    URL url1 = new URL(url);
                                    String query = url1.getQuery();
                                    String ref = url1.getRef();

                                    String decodeUrl;
                                    if (TextUtils.isEmpty(ref)) {
                                        decodeUrl = URLDecoder.decode(query, "UTF-8").replace("query={", "{");
                                    } else {
                                        decodeUrl = URLDecoder.decode(query + "#" + ref, "UTF-8").replace("query={", "{");
                                    }

                                    UrlSchemeWebBean urlSchemeWebBean = new Gson().fromJson(decodeUrl, UrlSchemeWebBean.class);
                                    // Each match calls loadUrl on the same WebView. With several
                                    // quiz items, only the last load's page remains.
                                    webView.loadUrl(urlSchemeWebBean.getUrl());
                                    Log.e("web", "\u9884\u52a0\u8f7d----" + urlSchemeWebBean.getUrl());
                                }
                            }
                        }
                    }
                }

            }


        } catch (Exception e) {

        }
    }

}
