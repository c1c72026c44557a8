/*
 * Runs the home screen. It builds left, right and bottom item lists and a center play button from
 * a server home config, shows the balance and stamina from quiz info, and routes taps to other
 * screens by item type. Presenter callbacks fill shared fields such as leftList, rightList,
 * staminaBean, dailyTaskBean and stepInfoBean, which loadConfig and the click handlers then read.
 * onResume re-requests config, update, user and quiz data on every return, and updateAppResult
 * moves on to the promo pop-up when no update is offered. Observers registered in initEvent react
 * to login, logout, step counts and dialog results. A Timer refreshes one limited-time item each
 * second until the next startTime or onDestroy cancels it.
 */
package com.almelor.cassava;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.activity.GuideActivity;
import com.almelor.cassava.activity.MySocialActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.mvp.BaseMvpActivity;
import com.almelor.cassava.bean.LocalStepsInfoBean;
import com.almelor.cassava.bean.PopRulesBean;
import com.almelor.cassava.bean.StepInfoBean;
import com.almelor.cassava.bean.UpdateBean;
import com.almelor.cassava.databinding.ActivityMainLayoutBinding;
import com.almelor.cassava.module.home_page.HomePageActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.main.adapter.ItemLeftAdapter;
import com.almelor.cassava.module.main.adapter.ItemRightAdapter;
import com.almelor.cassava.module.main.bean.CenterDTO;
import com.almelor.cassava.module.main.bean.HomeConfigBean;
import com.almelor.cassava.module.main.bean.HomeItemType;
import com.almelor.cassava.module.main.bean.MainItemDTO;
import com.almelor.cassava.module.main.bean.NewDailyTaskBean;
import com.almelor.cassava.module.main.bean.StaminaSystem;
import com.almelor.cassava.module.main.bean.SupernumeraryBean;
import com.almelor.cassava.module.main.bean.UserQuizInfoBean;
import com.almelor.cassava.module.main.model.MainContract;
import com.almelor.cassava.module.main.model.MainPresenter;
import com.almelor.cassava.module.task.NewbieTaskActivity;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.EasyUtils;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.EmailLoginApi.Bean;
import com.almelor.cassava.net.request.api.EmailLoginApi.UserBindInfo;
import com.almelor.cassava.net.request.api.LogoutApi;
import com.almelor.cassava.net.request.api.PopRulesApi;
import com.almelor.cassava.net.request.api.PutStepTaskApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AnimatorUtils;
import com.almelor.cassava.utils.AppManager;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.CalcUtils;
import com.almelor.cassava.utils.CodeCountDownUtil;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FirebaseMessageUtils;
import com.almelor.cassava.utils.HomeDialogUtils;
import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.NotificationsUtils;
import com.almelor.cassava.utils.ParticleInitUtils;
import com.almelor.cassava.utils.RsaUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.utils.step.StepSPHelper;
import com.almelor.cassava.utils.step.StepService;
import com.almelor.cassava.utils.step.StepUtil;
import com.almelor.cassava.widget.SGTextView;
import com.almelor.cassava.widget.TodayTaskDialog;
import com.almelor.cassava.widget.easywindow.EasyWindow;
import com.hjq.toast.ToastUtils;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, View.OnClickListener {

    /**
     * Intent extra key. initScheme reads a scheme URL from it, and initDeepLink puts stored data
     * under it when it starts other screens.
     */
    public static String SCHEME = "scheme";

    /**
     * Set in initView, and every other method reads views through it with no null check, so they
     * depend on initView having run first.
     */
    private ActivityMainLayoutBinding binding;

    /** A login prompt to close when the global login request arrives; none is shown today. */
    private IDialog byLoginDialog;

    /**
     * Wraps leftList itself, so code that edits leftList has to call a notify method on this
     * adapter for the rows to redraw.
     */
    private ItemLeftAdapter leftAdapter;

    /**
     * Wraps rightList itself; the per-second limited-time countdown also looks up row views and
     * rebinds rows through this adapter.
     */
    private ItemRightAdapter rightAdapter;

    /**
     * Backing list for the left column. loadConfig refills it in place instead of reassigning it,
     * because leftAdapter and the click listener index this same instance.
     */
    private List<MainItemDTO> leftList = new ArrayList<>();

    /**
     * Backing list for the right column, refilled in place by loadConfig; walkInfoResult, the
     * step_num observer and checkStartTime scan it by type or name.
     */
    private List<MainItemDTO> rightList = new ArrayList<>();

    /**
     * Center section of the latest config; btn_play and the to_answer observer follow its active
     * target URL, and it stays null until a config with a center arrives.
     */
    private CenterDTO centerDTO;

    /**
     * Timer and task for the single limited-time countdown; startTime cancels both before it
     * builds a new pair, so at most one pair is kept in these fields.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Latest daily-task response. It feeds the daily_task item tap, the claimed flag in
     * loadConfig, the newbie-reminder dialog and the reward shown after a claim.
     */
    private NewDailyTaskBean dailyTaskBean;

    /**
     * Whole stamina points available now, derived in countdownStamina; play is allowed when this
     * is at least 1 or the extra stamina is at least 1.
     */
    private int nowStamina = 0;

    /**
     * Stamina data from the last non-null quiz info; a null quiz result leaves the previous value
     * in place.
     */
    private StaminaSystem staminaBean;

    /**
     * Built in initView and handed to CodeCountDownUtil each time countdownStamina starts a
     * countdown to the next stamina point.
     */
    private CodeCountDownUtil.OnCountDownListener onCountDownListener;

    /**
     * Latest walk info; loadConfig reads it to show the final step count and claimed state on the
     * move item once the walk has ended.
     */
    private StepInfoBean stepInfoBean;

    /**
     * Cached pop-up rules, so getPopInfo hits the network only until the first successful
     * response.
     */
    private PopRulesBean popRulesBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, false);
        // Inflates the layout given by getContentLayout and keeps the binding; the listeners and
        // adapters below need these views.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        ParticleInitUtils.INSTANCE.initAuth(this);
        // userView and userIcon both lead to the account center in onClick; the other registered
        // views each get their own case there.
        binding.userView.setOnClickListener(this);
        binding.userIcon.setOnClickListener(this);
        binding.mainBalance.setOnClickListener(this);
        binding.mainTipsView.setOnClickListener(this);
        binding.mainMenu.setOnClickListener(this);
        binding.btnPlay.setOnClickListener(this);

        leftAdapter = new ItemLeftAdapter(leftList, MainActivity.this);
        binding.leftList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        binding.leftList.setAdapter(leftAdapter);
        // No item animator, so the frequent notifyItemChanged calls (once a second during a
        // countdown) redraw rows without a change animation.
        binding.leftList.setItemAnimator(null);

        rightAdapter = new ItemRightAdapter(rightList, MainActivity.this);
        binding.rightList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        binding.rightList.setAdapter(rightAdapter);
        binding.rightList.setItemAnimator(null);


        // Both list listeners look up the tapped item by adapter position in the backing list and
        // pass it to onItemRouter, which handles left, right and bottom items alike.
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MainItemDTO bean = leftList.get(position);
                onItemRouter(bean);
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MainItemDTO bean = rightList.get(position);
                onItemRouter(bean);
            }
        });

        // onTick writes the time left until the next stamina point into blotTime. onFinish resets
        // the shared countdown and, after one second, calls countdownStamina, which recomputes
        // stamina from the server reset time and starts the countdown for the following point.
        onCountDownListener = new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long time) {
                binding.blotTime.setText(DateUtils.getSimpleCountDownTime(time) + " ");
            }

            @Override
            public void onFinish() {
                CodeCountDownUtil.INSTANCE.reset();
                EasyUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countdownStamina();
                    }
                }, 1000);
            }
        };

        // Builds the permission panel window once here; onResume calls initMenuDialog again to
        // refresh its switches.
        initMenuDialog();
    }

    /**
     * Dispatches a home item by its type string. HomeItemType.valueOf throws for a type that isn't
     * an enum constant (and for a null type), the catch leaves homeItemType null, and such items
     * are ignored. Each recognised tap is logged to analytics before the switch routes it.
     */
    private void onItemRouter(MainItemDTO itemBean) {
        if (itemBean == null) {
            return;
        }

        HomeItemType homeItemType = null;
        try {
            homeItemType = HomeItemType.valueOf(itemBean.getType());
        } catch (Exception error) {

        }
        if (homeItemType == null) {
            return;
        }
        // Any type whose name contains "normal" also gets the item name in the event: type normal
        // with name Shop logs click_home_area_normal_Shop, while type tasks logs
        // click_home_area_tasks.
        if (homeItemType.name().contains("normal")) {
            AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_area_" + homeItemType.name() + "_" + itemBean.getName());
        } else {
            AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_area_" + homeItemType.name());
        }

        switch (homeItemType) {
            case tasks:
                TheRouter.build("/tasks").navigation();
                break;
            case friends:
                TheRouter.build("/referral").navigation();
                break;
            case harvest:
                TheRouter.build("/miningList").navigation();
                break;
            case daily_task:
                // Needs login. Before the first daily-task response a tap does nothing. The dialog
                // gets the bean under "task_list", claims the task through the presenter, and on
                // dismiss calls onResume to re-request all home data.
                if (UserUtils.INSTANCE.isLogin()) {
                    if (dailyTaskBean != null) {
                        TodayTaskDialog todayTaskDialog = new TodayTaskDialog();
                        todayTaskDialog.setClickListener(new TodayTaskDialog.TodayTaskDialogClickListener() {
                            @Override
                            public void onResult(boolean isBuy) {
                                getPresenter().claimDailyTask();
                            }

                            @Override
                            public void onDisMiss() {
                                onResume();
                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("task_list", dailyTaskBean);
                        todayTaskDialog.setArguments(bundle);
                        todayTaskDialog.show(getSupportFragmentManager(), "TodayTaskDialog");
                    }
                } else {
                    TheRouter.build("/login").navigation();
                }
                break;
            case limited_time_active:
                // start_time is in epoch seconds, compared with the current time in seconds.
                // Before the start a dialog describing the event appears; from the start on, the
                // target URL is followed and its errors are swallowed. An item with no
                // supernumerary does nothing.
                if (itemBean.getSupernumerary() != null) {
                    SupernumeraryBean supernumeraryBean = itemBean.getSupernumerary();
                    long currentTime = System.currentTimeMillis() / 1000;
                    if (supernumeraryBean.getStart_time() > currentTime) {
                        BYDialog.Builder iDialog = HomeDialogUtils.getLimitedTimeDialog(MainActivity.this, itemBean.getSupernumerary());
                        iDialog.show();
                    } else {
                        try {
                            AppUrlSchemeUtils.dealScheme(MainActivity.this, itemBean.getTarget_url());
                        } catch (Exception error) {

                        }
                    }
                }
                break;
            case move:
                // Logged-in users with walk permission go to the pedometer; without it a
                // permission dialog is shown whose listener ignores the choice.
                if (UserUtils.INSTANCE.isLogin()) {
                    if (HomeUtils.checkWalkPermission(MainActivity.this)) {
                        TheRouter.build("/pedometer").navigation();
                    } else {
                        BYDialog.Builder walkDialog = HomeDialogUtils.getWalkPermissionDialog(MainActivity.this, new HomeDialogUtils.OnPermissionListener() {
                            @Override
                            public void onItemClick(int type) {

                            }
                        });
                        walkDialog.show();
                    }
                } else {
                    TheRouter.build("/login").navigation();
                }
                break;
            case newbie_task:
                TheRouter.build("/newbieTask").navigation();
                break;
            // normal items, and any type handled by no case, open their target URL with no login
            // check and no try/catch.
            case normal:
                AppUrlSchemeUtils.dealScheme(MainActivity.this, itemBean.getTarget_url());
                break;
            case checkin:
                // Stores the per-user today_check_in flag before redrawing the left list, so the
                // redraw happens after the flag is written, then opens the check-in target URL.
                if (UserUtils.INSTANCE.isLogin()) {
                    KVUtils.INSTANCE.put("today_check_in" + UserUtils.INSTANCE.getUserId(), true);
                    leftAdapter.notifyDataSetChanged();
                    try {
                        AppUrlSchemeUtils.dealScheme(MainActivity.this, itemBean.getTarget_url());
                    } catch (Exception error) {

                    }
                } else {
                    TheRouter.build("/login").navigation();
                }
                break;
            default:
                AppUrlSchemeUtils.dealScheme(MainActivity.this, itemBean.getTarget_url());
                break;
        }

    }

    /**
     * Floating panel with the notification and walk-permission switches; created once and
     * re-filled on each initMenuDialog call.
     */
    private EasyWindow mWeiboPop;

    /**
     * Creates the window on the first call only, then looks its views up again on every call (from
     * initView and onResume), so the switch icons, bubbles and click handlers follow the current
     * permission state. The touch listener returns false, so it consumes no touches.
     */
    private void initMenuDialog() {
        if (mWeiboPop == null) {
            mWeiboPop = EasyWindow.with(MainActivity.this)
                    .setContentView(R.layout.window_home_panel_view)
                    .setOnTouchListener(new EasyWindow.OnTouchListener<View>() {
                        @Override
                        public boolean onTouch(EasyWindow<?> easyWindow, View view, MotionEvent event) {
                            return false;
                        }
                    });
        }
        View bubbleView = mWeiboPop.findViewById(R.id.item_bubble_view);
        ImageView imageSwitch = mWeiboPop.findViewById(R.id.item_switch);
        View walkBubbleView = mWeiboPop.findViewById(R.id.item_walk_bubble_view);
        ImageView imageWalkSwitch = mWeiboPop.findViewById(R.id.item_walk_switch);

        Bean info = UserUtils.INSTANCE.getUserInfo();

        // Notifications on: the switch shows on, the reward bubble hides and a tap only closes the
        // panel. Notifications off: a tap opens notification settings, or login when logged out,
        // and the bubble shows unless the stored user info marks the reward claimed, so missing
        // user info shows it.
        if (HomeUtils.checkNotification(MainActivity.this)) {
            bubbleView.setVisibility(View.GONE);
            imageSwitch.setImageResource(R.mipmap.icon_home_switch_on);
            imageSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWeiboPop.cancel();
                }
            });
        } else {
            imageSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.INSTANCE.isLogin()) {
                        NotificationsUtils.gotoSet(MainActivity.this);
                    } else {
                        TheRouter.build("/login").navigation();
                    }

                }
            });
            //没有开启推送通知，看奖励气泡的展示标志
            if (info != null && info.isClaimed_notification_reward()) {
                bubbleView.setVisibility(View.GONE);
            } else {
                bubbleView.setVisibility(View.VISIBLE);
            }
            imageSwitch.setImageResource(R.mipmap.icon_home_switch_off);
        }

        // Same pattern for walk permission. When permission is off, a tap writes
        // walk_permission_status before it opens the app settings page; the foreground listener in
        // initEvent reads that key when the user returns and opens the home dialog.
        if (HomeUtils.checkWalkPermission(MainActivity.this)) {
            walkBubbleView.setVisibility(View.GONE);
            imageWalkSwitch.setImageResource(R.mipmap.icon_home_switch_on);
            imageWalkSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWeiboPop.cancel();
                }
            });
        } else {
            //没有开启权限，看奖励气泡的展示标志
            if (info != null && info.isClaimed_motion_reward()) {
                walkBubbleView.setVisibility(View.GONE);
            } else {
                walkBubbleView.setVisibility(View.VISIBLE);
            }
            imageWalkSwitch.setImageResource(R.mipmap.icon_home_switch_off);
            imageWalkSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.INSTANCE.isLogin()) {
                        //设置活动行走权限
                        KVUtils.INSTANCE.put("walk_permission_status", "ACTIVITY_RECOGNITION");
                        PermissionUtils.launchAppDetailsSettings();
                    } else {
                        TheRouter.build("/login").navigation();
                    }

                }
            });
        }

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        getPresenter().initHomeConfig();
        initEvent();
        FirebaseMessageUtils.initFireToken(MainActivity.this);
        initScheme();
        AnimatorUtils.flicker(binding.btnPlay, 2000);
        AnimatorUtils.rightOrLeft(binding.iconCenterRight);
        AnimatorUtils.leftOrRight(binding.iconCenterLeft);
        AnimatorUtils.topOrBottom(binding.iconCenter);

        // Shows 10 of 10 until quiz info replaces it; onResume shows the same default when logged
        // out.
        binding.homeProgress.setTotalAndCurrentCount(10, 10);

        getPresenter().preFilter();

        // An external request to start playing. After 200 ms it applies the same gate as btn_play:
        // a logged-in user with nowStamina below 1 and no extra stamina gets the low-energy
        // dialog, otherwise the center target URL opens. With nowStamina 0 and extra 2, play still
        // goes ahead.
        XZEventBus.INSTANCE.observe(this, "to_answer", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                EasyUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserUtils.INSTANCE.isLogin()) {
                            if (nowStamina < 1 && (staminaBean == null || staminaBean.getExtra_stamina() < 1)) {
                                AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_lack_energy_popup_got");
                                BYDialog.Builder tipsDialog = HomeDialogUtils.getMainTipsDialog(MainActivity.this, confirm -> {
                                });
                                tipsDialog.show();
                                return;
                            }
                            AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_play");
                            try {
                                // If no config center has arrived yet, centerDTO is null; the
                                // exception lands in the empty catch and nothing opens.
                                AppUrlSchemeUtils.dealScheme(MainActivity.this, centerDTO.getActive_target_url());
                            } catch (Exception error) {

                            }
                        } else {
                            TheRouter.build("/login").navigation();
                        }

                    }
                }, 200);
            }
        });

    }

    /**
     * Applies one config response section by section. A null or empty left, right or bottom
     * section, or a null center, leaves what is already shown for that section, so a partial
     * config updates only the parts it carries.
     */
    private void loadConfig(HomeConfigBean configBean) {
        if (configBean == null) {
            return;
        }

        if (configBean.getLeft() != null && configBean.getLeft().size() > 0) {
            leftList.clear();
            leftList.addAll(configBean.getLeft());
            // For a logged-in user whose stored info says the newbie task is claimed, the
            // newbie_task entry is dropped from the left column.
            if (UserUtils.INSTANCE.isLogin()) {

                Bean userInfo = UserUtils.INSTANCE.getUserInfo();

                if (userInfo != null) {
                    if (userInfo.isClaimed_newbie_task() != null && userInfo.isClaimed_newbie_task()) {
                        for (int i = 0; i < leftList.size(); i++) {
                            if (leftList.get(i).getType().equals(HomeItemType.newbie_task.name())) {
                                leftList.remove(i);
                            }
                        }
                    }
                }

            }
            // Drops limited-time items whose end_time (epoch seconds) has passed; an item ending
            // exactly now is kept, since the test is strictly greater. The daily_task item copies
            // its claimed state from the last daily-task response, if there is one.
            for (int i = 0; i < leftList.size(); i++) {
                if (leftList.get(i).getType().equals(HomeItemType.limited_time_active.name())) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    SupernumeraryBean bean = leftList.get(i).getSupernumerary();
                    if (bean != null) {
                        if (currentTime > bean.getEnd_time()) {
                            leftList.remove(i);
                        }
                    }

                } else if (leftList.get(i).getType().equals(HomeItemType.daily_task.name())) {
                    //是否领取过了
                    if (dailyTaskBean != null) {
                        leftList.get(i).setClaimed(dailyTaskBean.is_claimed());
                    }
                }
            }
            leftAdapter.notifyDataSetChanged();
        }

        if (configBean.getRight() != null && configBean.getRight().size() > 0) {
            rightList.clear();
            rightList.addAll(configBean.getRight());
            // Right column: expired limited-time items are dropped as on the left, and the move
            // item gets its step display for a logged-in user.
            for (int i = 0; i < rightList.size(); i++) {
                if (rightList.get(i).getType().equals(HomeItemType.limited_time_active.name())) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    SupernumeraryBean bean = rightList.get(i).getSupernumerary();
                    if (bean != null) {
                        if (currentTime > bean.getEnd_time()) {
                            rightList.remove(i);
                        }
                    }

                } else if (rightList.get(i).getType().equals(HomeItemType.move.name())) {

                    if (UserUtils.INSTANCE.isLogin()) {
                        String startTime = KVUtils.INSTANCE.getString("start_step_time");
                        // A non-blank start_step_time marks a running step session
                        // (walkInfoResult, logout and pullStep clear it), so the live count from
                        // StepUtil is shown. An ended walk in stepInfoBean then overrides it with
                        // the final steps and the claimed flag.
                        if (!StringUtils.isSpace(startTime)) {
                            int step = StepUtil.getTodayStep(MainActivity.this);
                            rightList.get(i).setWalk(step);
                        }
                        if (stepInfoBean != null) {
                            if (stepInfoBean.getEnded()) {
                                rightList.get(i).setClaimed(stepInfoBean.getEnded());
                                rightList.get(i).setWalk(stepInfoBean.getEnded_steps());
                            }
                        }
                    }
                }
            }
            rightAdapter.notifyDataSetChanged();
            // Restarts the limited-time countdown against the new list contents; it runs only when
            // the right section was non-empty.
            startTime();
        }

        // Each center image is loaded only for a non-blank URL, with a bundled placeholder; a
        // blank URL leaves the view showing its current image.
        if (configBean.getCenter() != null) {
            centerDTO = configBean.getCenter();

            if (!StringUtils.isSpace(centerDTO.getBackground_image())) {
                Glide.with(MainActivity.this).load(centerDTO.getBackground_image()).placeholder(R.mipmap.main_default_bg).into(binding.homeBackground);
            }
            if (!StringUtils.isSpace(centerDTO.getActive_icon())) {
                Glide.with(MainActivity.this).load(centerDTO.getActive_icon()).placeholder(R.mipmap.icon_home_center_default).into(binding.iconCenter);
            }

            if (!StringUtils.isSpace(centerDTO.getActive_icon_garnish_left())) {
                Glide.with(MainActivity.this).load(centerDTO.getActive_icon_garnish_left()).placeholder(R.mipmap.icon_center_left_bg).into(binding.iconCenterLeft);
            }
            if (!StringUtils.isSpace(centerDTO.getActive_icon_garnish_right())) {
                Glide.with(MainActivity.this).load(centerDTO.getActive_icon_garnish_right()).placeholder(R.mipmap.icon_center_right_bg).into(binding.iconCenterRight);
            }

        }
        if (configBean.getBottom() != null && configBean.getBottom().size() > 0) {
            loadBottom(configBean.getBottom());
        }
    }

    /**
     * Rebuilds the bottom bar from scratch. Each item view gets weight 2 and zero width, so the
     * items share the width equally. Up to four items are all shown; with more than four only the
     * first three are, e.g. five items give three views.
     */
    void loadBottom(List<MainItemDTO> bottom) {
        binding.bottomView.removeAllViews();
        if (bottom.size() <= 4) {
            for (int i = 0; i < bottom.size(); i++) {
                View itemView = ViewUtils.layoutId2View(R.layout.item_home_bottom_view);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                TextView itemTitle = itemView.findViewById(R.id.item_title);
                ImageView itemIcon = itemView.findViewById(R.id.item_icon);

                MainItemDTO item = bottom.get(i);

                // The title is padded with a space on each side; invalidate asks the view to
                // redraw with the new text.
                itemTitle.setText(" " + item.getName() + " ");
                itemTitle.invalidate();

                // The item's default icon is the placeholder while a remote icon loads, and is
                // shown directly when the icon URL is blank.
                if (!StringUtils.isSpace(item.getIcon())) {
                    Glide.with(MainActivity.this).load(item.getIcon()).placeholder(item.getDefaultIcon()).into(itemIcon);
                } else {
                    itemIcon.setImageResource(item.getDefaultIcon());
                }

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemRouter(item);
                    }
                });
                binding.bottomView.addView(itemView);
            }
        } else {
            try {
                // This branch runs only when there are more than four items, so the min always
                // gives three here.
                List<MainItemDTO> firstThree = bottom.subList(0, StrictMath.min(bottom.size(), 3));
                for (int i = 0; i < firstThree.size(); i++) {
                    View itemView = ViewUtils.layoutId2View(R.layout.item_home_bottom_view);
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    TextView itemTitle = itemView.findViewById(R.id.item_title);
                    ImageView itemIcon = itemView.findViewById(R.id.item_icon);

                    MainItemDTO item = firstThree.get(i);

                    itemTitle.setText(" " + item.getName() + " ");
                    itemTitle.invalidate();

                    if (!StringUtils.isSpace(item.getIcon())) {
                        Glide.with(MainActivity.this).load(item.getIcon()).placeholder(item.getDefaultIcon()).into(itemIcon);
                    } else {
                        itemIcon.setImageResource(item.getDefaultIcon());
                    }

                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemRouter(item);
                        }
                    });
                    binding.bottomView.addView(itemView);
                }
            } catch (Exception error) {

            }
        }
    }

    /**
     * Holds the PAG file most recently loaded by playCoins.
     */
    PAGFile pagFile1 = null;

    /**
     * Each run starts one coin-flight animation toward balanceCoins and reposts itself 50 ms
     * later; playCoins and onDestroy stop it with removeCallbacks on the same handler.
     */
    private final Runnable mLikeRunnable = new Runnable() {
        @Override
        public void run() {
            AnimatorUtils.doCartAnimator(MainActivity.this, binding.imgBg, binding.balanceCoins, binding.bgImg, null, 500);
            AnimatorUtils.mHandler.postDelayed(mLikeRunnable, 50);
        }
    };

    /**
     * Coin reward effect after a daily claim. At 0 ms a full-size PAGView is added to balancePagBg
     * and plays the asset once. From 10 ms coin flights repeat every 50 ms until the removal at
     * 500 ms, about ten flights. At 230 ms the balance flickers for 960 ms, and its animation is
     * cleared at about 1190 ms.
     */
    private void playCoins() {
        // 动态添加PAGView
        PAGView pagView1 = new PAGView(MainActivity.this);
        pagView1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.balancePagBg.addView(pagView1);
        pagFile1 = PAGFile.Load(getAssets(), "home_collect_money.pag");
        pagView1.setComposition(pagFile1);
        pagView1.setRepeatCount(1);
        pagView1.play();

        AnimatorUtils.mHandler.postDelayed(mLikeRunnable, 10);

        EasyUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorUtils.flicker2(binding.balanceCoins, 960);
                EasyUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.balanceCoins.clearAnimation();
                    }
                }, 960);
            }
        }, 230);

        EasyUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorUtils.mHandler.removeCallbacks(mLikeRunnable);
            }
        }, 500);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Stops the self-reposting coin runnable so it cannot run against this screen's views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnimatorUtils.mHandler.removeCallbacks(mLikeRunnable);
        // The countdown's timer thread would otherwise outlive this activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_balance:
                AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_normal_credit");
                TheRouter.build("/credits").navigation();
                break;
            case R.id.user_view:
            case R.id.user_icon:
                AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_normal_profile");
                TheRouter.build("/accountCenter").navigation();
                break;
            // Toggles the permission panel for logged-in users, placing it 30 dp and 52 dp from
            // the menu button's bottom-left anchor; logged-out users go to login.
            case R.id.main_menu:
                AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_normal_permission");
                if (UserUtils.INSTANCE.isLogin()) {
                    if (mWeiboPop != null && mWeiboPop.isShowing()) {
                        mWeiboPop.cancel();
                    } else {
                        mWeiboPop.showAsDropDown(binding.mainMenu, Gravity.BOTTOM | Gravity.LEFT,
                                ConvertUtils.dp2px(30), ConvertUtils.dp2px(52));
                    }
                } else {
                    TheRouter.build("/login").navigation();
                }

                break;
            case R.id.btn_play:
                if (UserUtils.INSTANCE.isLogin()) {
                    // Play gate: with nowStamina below 1 and no extra stamina (or no stamina data
                    // at all) the low-energy dialog is shown and the click ends; otherwise the
                    // center target URL opens, with errors swallowed.
                    if (nowStamina < 1 && (staminaBean == null || staminaBean.getExtra_stamina() < 1)) {
                        AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_lack_energy_popup_got");
                        BYDialog.Builder tipsDialog = HomeDialogUtils.getMainTipsDialog(MainActivity.this, confirm -> {
                        });
                        tipsDialog.show();
                        return;
                    }
                    AnalyticsInstance.getInstance(MainActivity.this).logClickItem(getScreenName(), "click_home_play");
                    try {
                        AppUrlSchemeUtils.dealScheme(MainActivity.this, centerDTO.getActive_target_url());
                    } catch (Exception error) {

                    }
                } else {
                    TheRouter.build("/login").navigation();
                }

                break;
            case R.id.main_tips_view:
                // The condition reduces to flag present and false: that case goes to the newbie
                // task, while a true or null flag goes to security settings.
                Bean userInfo = UserUtils.INSTANCE.getUserInfo();
                if (userInfo.isClaimed_newbie_task() != null && (userInfo.isClaimed_newbie_task() == null || !userInfo.isClaimed_newbie_task())) {
                    TheRouter.build("/newbieTask").navigation();
                } else {
                    TheRouter.build("/securitySetting").navigation();
                }

                break;
            default:
                break;
        }

    }

    /**
     * A non-blank next-step extra sends the user to login and skips the SCHEME extra; otherwise
     * the SCHEME extra is dispatched. Stored deep links are then handled, and their exceptions are
     * swallowed.
     */
    private void initScheme() {
        if (getIntent() != null) {
            String scheme = getIntent().getStringExtra("next-step");
            if (!StringUtils.isSpace(scheme)) {
                TheRouter.build("/login").navigation();
            } else {
                AppUrlSchemeUtils.dealScheme(MainActivity.this, getIntent().getStringExtra(SCHEME));
            }
        }

        try {
            initDeepLink();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserUtils.INSTANCE.isLogin()) {
            getPresenter().getUserInfo();
            getPresenter().getQuizInfo();
            initMenuDialog();
        } else {
            binding.mainTipsView.setVisibility(View.GONE);
            binding.countdownView.setVisibility(View.INVISIBLE);
            binding.staminaValue.setText("10/10");
            binding.homeProgress.setTotalAndCurrentCount(10, 10);
        }
        getPresenter().getHomeConfig();
        getPresenter().getUpdateInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initDeepLink();
    }

    /**
     * Reads a pending link from storage. new_from_url picks the target (login, bind, newbie_bind,
     * phantom and home_page start a screen with new_from_DATA in the SCHEME extra; task_bind posts
     * the data on the event bus), and nothing happens when the data is blank. The whole body sits
     * in a try, so a failure drops the rest, including the push URL step.
     */
    private void initDeepLink() {

        try {
            String fromUrl = KVUtils.INSTANCE.getString("new_from_url");
            if (!StringUtils.isSpace(fromUrl)) {
                if (fromUrl.equals("login")) {
                    String data = KVUtils.INSTANCE.getString("new_from_DATA");
                    Log.e("twitterlt======", data.toString());
                    if (!StringUtils.isSpace(data)) {
                        Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
                        if (data != null) {
                            intent.putExtra(SCHEME, data);
                        }
                        startActivity(intent);
                    }
                } else if (fromUrl.equals("bind")) {
                    String data = KVUtils.INSTANCE.getString("new_from_DATA");
                    Log.e("twitterlt======", data.toString());
                    if (!StringUtils.isSpace(data)) {
                        Intent intent = new Intent(MainActivity.this, MySocialActivity.class);
                        if (data != null) {
                            intent.putExtra(SCHEME, data);
                        }

                        startActivity(intent);
                    }
                } else if (fromUrl.equals("newbie_bind")) {
                    String data = KVUtils.INSTANCE.getString("new_from_DATA");
                    Log.e("twitterlt======", data.toString());
                    if (!StringUtils.isSpace(data)) {
                        Intent intent = new Intent(MainActivity.this, NewbieTaskActivity.class);
                        if (data != null) {
                            intent.putExtra(SCHEME, data);
                        }

                        startActivity(intent);
                    }
                } else if (fromUrl.equals("task_bind")) {
                    String data = KVUtils.INSTANCE.getString("new_from_DATA");
                    if (!StringUtils.isSpace(data)) {
                        XZEventBus.INSTANCE.submitValue("task_bind_twitter", data);
                        Log.e("twitterlt======", data.toString());
                    }
                } else if (fromUrl.equals("phantom")) {
                    String data = KVUtils.INSTANCE.getString("new_from_DATA");
                    Log.e("phantom======", data.toString());
                    if (!StringUtils.isSpace(data)) {
                        Intent intent = new Intent(MainActivity.this, ManageWalletActivity.class);
                        if (data != null) {
                            intent.putExtra(SCHEME, data);
                        }

                        startActivity(intent);
                    }
                } else if (fromUrl.equals("home_page")) {
                    String data = KVUtils.INSTANCE.getString("new_from_DATA");
                    Log.e("twitterlt======", data.toString());
                    if (!StringUtils.isSpace(data)) {
                        Intent intent = new Intent(MainActivity.this, HomePageActivity.class);
                        if (data != null) {
                            intent.putExtra(SCHEME, data);
                        }
                        startActivity(intent);
                    }
                }
            }

            // A stored push URL is dispatched and then reset to an empty string, so each push link
            // is handled once.
            String url = KVUtils.INSTANCE.getString("new_push_url");
            if (!StringUtils.isSpace(url)) {
                Log.e("PUSH_URL", url.toString());
                if (url != null) {
                    Log.e("=============", url);
                    AppUrlSchemeUtils.dealScheme(MainActivity.this, url);
                    KVUtils.INSTANCE.put("new_push_url", "");
                }
            }
        } catch (Exception error) {

        }

    }

    /**
     * Time in milliseconds of the back press that last showed the exit toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        long secondTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK)

        {
            if (mWeiboPop != null && mWeiboPop.isShowing()) {
                mWeiboPop.cancel();
            } else {
                if (secondTime - firstTime < 2000) {
                    AppManager.AppExit(MainActivity.this);
                } else {
                    ToastUtils.show("Click one more time to exit application");
                    firstTime = System.currentTimeMillis();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (AppUtils.isWithSpace(ev, binding.mainMenu)) {
                if (mWeiboPop != null && mWeiboPop.isShowing()) {
                    mWeiboPop.cancel();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void homeConfigResult(HomeConfigBean bean) {
        if (bean != null) {
            loadConfig(bean);
        }
        Log.e("初始化", String.valueOf(bean));
    }

    @Override
    public void userInfoResult(Bean bean) {
        if (bean != null) {
            UserUtils.INSTANCE.saveUserInfo(bean);
            Glide.with(context).load(bean.getAvatar()).into(binding.userIcon);

            UserBindInfo userBindInfo = bean.getUser_bind_info();
            getPresenter().getWalkInfo();
            if (bean.isClaimed_newbie_task() != null && !bean.isClaimed_newbie_task()) {
                binding.tipsTitle.setText("Account almost setup");
                binding.mainTipsView.setVisibility(View.VISIBLE);
            } else {
                binding.mainTipsView.setVisibility(View.GONE);
                if (userBindInfo != null) {
                    if (userBindInfo.getEmail() && userBindInfo.getPassword()) {
                        binding.mainTipsView.setVisibility(View.GONE);
                    } else {
                        if (bean.isClaimed_newbie_task() != null && (bean.isClaimed_newbie_task() == null || !bean.isClaimed_newbie_task())) {
                            binding.mainTipsView.setVisibility(View.GONE);
                        } else {
                            binding.tipsTitle.setText("Complete Setup for Full Access");
                            binding.mainTipsView.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            // A claimed newbie task removes the newbie_task entry from the left list already on
            // screen, matching the filter in loadConfig.
            if (bean.isClaimed_newbie_task() != null && bean.isClaimed_newbie_task()) {
                for (int i = 0; i < leftList.size(); i++) {
                    if (leftList.get(i).getType().equals("newbie_task")) {
                        leftList.remove(i);
                    }
                }
                leftAdapter.notifyDataSetChanged();
            }
            // A newbie user, or one flagged as just registered, is sent to the newbie task and the
            // register flag is cleared so this happens once; other users get the home dialog
            // unless the activity is finishing. Daily tasks are fetched afterwards in both cases.
            boolean isFormRegistry = KVUtils.INSTANCE.getBoolean("is_from_register");
            Log.e("是否注册", "--------" + isFormRegistry + "  ");
            if (bean.isIs_newbie() || isFormRegistry) {
                //强制跳转初始页面
                KVUtils.INSTANCE.put("is_from_register", false);
                TheRouter.build("/newbieTask").navigation();
            } else {
                if (!MainActivity.this.isFinishing()) {
                    HomeUtils.startDialog(context);
                }
            }

            //获取日常登录成就
            getPresenter().getDailyTasks();
        } else {
            binding.userIcon.setImageResource(R.mipmap.icon_user_default);
        }

    }

    @Override
    public void dailyTaskResult(NewDailyTaskBean bean) {
        if (bean != null) {
            dailyTaskBean = bean;
            if (bean.is_claimed()) {//已领取
                MainItemDTO item = checkToday();
                try {
                    int position = leftAdapter.getItemPosition(item);
                    leftList.get(position).setClaimed(dailyTaskBean.is_claimed());
                    leftAdapter.notifyItemChanged(position);
                } catch (Exception e) {

                }

            }
        }
    }

    @Override
    public void userQuizInfoResult(UserQuizInfoBean bean) {
        if (bean != null) {
            binding.mainBalance.setText(bean.getBalance() + " CB");
            staminaBean = bean.getStamina_system();
            countdownStamina();
        } else {
            binding.mainBalance.setText("0 CB");
        }
    }


    @Override
    public void updateAppResult(UpdateBean bean) {
        if (bean == null) {
            getPopInfo();
            return;
        }
        if (bean.getState() == 0 || TextUtils.isEmpty(bean.getDownload_url())) {
            getPopInfo();
        } else {
            BYDialog.Builder updateDialog = HomeDialogUtils.getUpdateAppDialog(MainActivity.this, bean);
            updateDialog.show();
        }
    }

    @Override
    public void claimDailyTaskResult(boolean success) {
        if (success) {
            int credits = dailyTaskBean != null ? dailyTaskBean.getRewards() : 200;
            BYDialog.Builder claimDialog = HomeDialogUtils.getShowClaim(MainActivity.this, credits)
                    .setOnDismissListener(new IDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(IDialog dialog) {
                            playCoins();
                        }
                    });
            claimDialog.show();
        }
        getPresenter().getDailyTasks();
        getPresenter().getQuizInfo();
    }

    @Override
    public void walkInfoResult(StepInfoBean bean) {
        if (bean != null) {
            stepInfoBean = bean;
            if (bean.getEnded()) {
                Log.e("走路信息结果", "====" + bean.getEnded());
                if (rightList != null) {
                    for (int i = 0; i < rightList.size(); i++) {
                        if (rightList.get(i).getType().equals(HomeItemType.move.name())) {
                            Log.e("走路信息结果", "====move");
                            rightList.get(i).setWalk(bean.getEnded_steps());
                            rightList.get(i).setClaimed(bean.getEnded());
                            rightAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                try {
                    // An ended walk also ends the local session: the step service stops, the
                    // stored session keys are cleared, and stop_step is broadcast. With
                    // start_step_time now blank, loadConfig stops reading the live step count.
                    Intent stepService = new Intent(MainActivity.this, StepService.class);
                    stopService(stepService);

                    KVUtils.INSTANCE.put("user_last_step", "");
                    KVUtils.INSTANCE.put("start_step_time", "");
                    KVUtils.INSTANCE.put("reset_step_time", 0);
                    XZEventBus.INSTANCE.submitValue("stop_step", 0);
                    KVUtils.INSTANCE.put("intent_alarm_0_separate", true);

                    StepSPHelper.setCurrentStep(context, 0);

                } catch (Exception error) {

                }

            }

        }
    }

    /**
     * Derives the current stamina from the time when stamina will be full again. With a null bean
     * the bar shows 0 of 10 and the countdown is hidden, while nowStamina keeps its previous
     * value. Extra stamina is shown only when it is above zero.
     */
    private void countdownStamina() {
        if (staminaBean == null) {
            binding.homeProgress.setTotalAndCurrentCount(10, 0);
            binding.countdownView.setVisibility(View.INVISIBLE);
            return;
        }

        if (staminaBean.getExtra_stamina() > 0) {
            binding.extraStaminaView.setVisibility(View.VISIBLE);
            binding.extraStaminaValue.setText("" + staminaBean.getExtra_stamina());
        } else {
            binding.extraStaminaView.setVisibility(View.GONE);
        }

        // The bar is first reset to 0 of max; the branches below set the real value.
        binding.homeProgress.setTotalAndCurrentCount(staminaBean.getMax_stamina(), 0);
        int reset_max_stamina_time = staminaBean.getReset_max_stamina_time();
        int recovery_one_stamina_seconds = staminaBean.getRecovery_one_stamina_seconds();
        int max_stamina = staminaBean.getMax_stamina();
        long currentTime = System.currentTimeMillis() / 1000;

        // reset_max_stamina_time is in epoch seconds; 0, or a time already reached, means full.
        // Example: max 10, 600 s per point, full in 1500 s gives ceil(2.5) = 3 points missing, so
        // 7/10, and the next point arrives in 1500 % 600 = 300 s. If full is 7000 s away, 10 - 12
        // = -2 is clamped to 0.
        if (reset_max_stamina_time != 0 && reset_max_stamina_time > currentTime) {
            binding.countdownView.setVisibility(View.VISIBLE);
            long difference = reset_max_stamina_time - currentTime;
            Log.e("difference", "" + difference);
            double n = CalcUtils.divide(Double.valueOf(difference), Double.valueOf(recovery_one_stamina_seconds));
            nowStamina = (int) (Math.ceil(n));
            nowStamina = max_stamina - nowStamina;
            if (nowStamina <= 0) {
                nowStamina = 0;
            }

            Log.e("nowStamina", "" + nowStamina);
            binding.homeProgress.setTotalAndCurrentCount(staminaBean.getMax_stamina(), nowStamina);
            binding.staminaValue.setText(nowStamina + "/" + staminaBean.getMax_stamina());
            if (nowStamina < staminaBean.getMax_stamina()) {
                int nextTime = (int) (difference % recovery_one_stamina_seconds);
                Log.e("下个体力恢复时间", "" + nextTime);
                try {
                    // Clears any running countdown before starting a new one in milliseconds, so
                    // repeated calls from onResume and onFinish don't stack listeners on the
                    // shared util.
                    CodeCountDownUtil.INSTANCE.reset();
                    CodeCountDownUtil.INSTANCE.cancel();
                    CodeCountDownUtil.INSTANCE.start(nextTime * 1000, onCountDownListener);
                } catch (Exception e) {

                }

            }
        } else {
            // Full or no pending reset: the bar and text show max/max, the countdown is hidden and
            // reset, and nowStamina equals the max.
            binding.homeProgress.setTotalAndCurrentCount(staminaBean.getMax_stamina(), staminaBean.getMax_stamina());
            binding.staminaValue.setText(staminaBean.getMax_stamina() + "/" + staminaBean.getMax_stamina());
            binding.countdownView.setVisibility(View.INVISIBLE);
            CodeCountDownUtil.INSTANCE.reset();
            nowStamina = staminaBean.getMax_stamina();
        }
    }

    /**
     * Registers the bus observers and HomeUtils listeners; initDate calls it once per activity
     * instance.
     */
    private void initEvent() {
        // Live step counts go to every right item whose display name equals "Walk" (matched by
        // name, not type), and each match is redrawn.
        XZEventBus.INSTANCE.observe(this, "step_num", false, false, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Log.e("===", "bushu" + integer);
                for (int i = 0; i < rightList.size(); i++) {
                    if (rightList.get(i).getName().equals("Walk")) {
                        rightList.get(i).setWalk(integer);
                        rightAdapter.notifyItemChanged(i);
                    }
                }
            }
        });

        // Closes the login prompt if one is held, then opens login.
        XZEventBus.INSTANCE.observe(this, "request_global_login", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (byLoginDialog != null) {
                    byLoginDialog.dismiss();
                }

                TheRouter.build("/login").navigation();
            }
        });

        // Logout: unregisters the push token and sends the logout request without waiting for its
        // result or using it. It stops the step service, clears the step keys and the stored user,
        // then posts logout_success, which resets the balance text and avatar below.
        XZEventBus.INSTANCE.observe(this, "request_global_logout", false, false, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                FirebaseMessageUtils.unFireToken(MainActivity.this);
                LogoutApi api = new LogoutApi();
                EasyHttp.post(MainActivity.this).api(api).request(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
                Intent stepService = new Intent(MainActivity.this, StepService.class);
                stopService(stepService);
                KVUtils.INSTANCE.put("intent_alarm_0_separate", true);
                KVUtils.INSTANCE.put("start_step_time", "");
                KVUtils.INSTANCE.put("reset_step_time", 0);
                KVUtils.INSTANCE.put("user_last_step", "");

                UserUtils.INSTANCE.clearUserInfo();
                XZEventBus.INSTANCE.submitValue("logout_success", "logout_success");
            }
        });

        XZEventBus.INSTANCE.observe(this, "logout_success", false, false, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                binding.mainBalance.setText("0 CB");
                binding.userIcon.setImageResource(R.mipmap.icon_user_default);
            }
        });

        // After login: closes the guide screen if it is open, shows the circle-cropped avatar (or
        // the default one for a null bean) and refreshes the balance and stamina.
        XZEventBus.INSTANCE.observe(this, "login_success", false, false, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean bean) {

                try {
                    ActivityUtils.finishActivity(GuideActivity.class);
                } catch (Exception error) {

                }

                if (bean != null) {
                    Glide.with(context).load(bean.getAvatar()).placeholder(R.mipmap.icon_user_default).circleCrop().into(binding.userIcon);
                } else {
                    binding.userIcon.setImageResource(R.mipmap.icon_user_default);
                }
                getPresenter().getQuizInfo();
            }
        });
        // Commands coming back from the home dialogs: checkIn, pullStep, walkPermission and
        // notificationPermission; other strings and blank ones are ignored.
        HomeUtils.getInstance().setResultListener(new HomeDialogUtils.OnResultListener() {
            @Override
            public void onResult(String s) {
                if (!StringUtils.isSpace(s)) {
                    if (s.equals("checkIn")) {
                        getPresenter().checkIn();
                    } else if (s.equals("pullStep")) {

                        try {
                            KVUtils kvUtils = KVUtils.INSTANCE;
                            LocalStepsInfoBean localBean = GsonUtils.fromJson(kvUtils.getString("user_last_step"), LocalStepsInfoBean.class);
                            // Random salt from 0 to 999, placed both in the middle and at the end
                            // of the message.
                            int alRandom = (int) (Math.random() * 1000);
                            String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB";
                            // Plain text is userId:salt, then the session start time with no
                            // separator, then :steps:salt. For example user 42, salt 317, start
                            // 1000 and 250 steps give "42:3171000:250:317". If the stored session
                            // JSON yields no bean, the exception lands in the catch before
                            // anything is cleared.
                            String plainText= UserUtils.INSTANCE.getUserId()+":"+alRandom+localBean.getLastStartTime() + ":" + localBean.getSteps()+":"+alRandom;
                            // The message is encrypted with the key constant above, and the cipher
                            // text is what the step API receives.
                            String data = RsaUtils.Encrypt(key,plainText);

                            // The local session is cleared and the service stopped before the
                            // upload, but user_last_step is cleared only on success, so after a
                            // failed upload the last session record stays stored.
                            kvUtils.put("start_step_time", "");
                            kvUtils.put("reset_step_time", 0);
                            XZEventBus.INSTANCE.submitValue("stop_step", 0);
                            kvUtils.put("intent_alarm_0_separate", true);
                            StepSPHelper.setCurrentStep(context, 0);

                            Intent stepService = new Intent(MainActivity.this, StepService.class);
                            stopService(stepService);
                            PutStepTaskApi api = new PutStepTaskApi();
                            api.setInfo(data);
                            EasyHttp.post(MainActivity.this).api(api).request(new OnHttpListener<HttpData<StepInfoBean>>() {
                                @Override
                                public void onSucceed(HttpData<StepInfoBean> result) {
                                    KVUtils.INSTANCE.put("user_last_step", "");
                                }

                                @Override
                                public void onFail(Exception e) {
                                }
                            });


                        } catch (Exception error) {

                        }

                    } else if (s.equals("walkPermission")) {
                        // The two flags pick which permission reward to claim: (true, false) for
                        // walk, (false, true) for notifications.
                        getPresenter().upPermission(true, false);
                        Log.e("--", "领取走路权限奖励");
                    } else if (s.equals("notificationPermission")) {
                        getPresenter().upPermission(false, true);
                        Log.e("--", "领取通知权限奖励");
                    }

                }
            }
        });

        HomeUtils.getInstance().setListener(new HomeDialogUtils.OnWalkPermissionListener() {
            @Override
            public void onItemClick(boolean isClick) {

            }
        });

        // Confirming the reminder opens the newbie task while its claimed flag is false. Declining
        // may show the daily-task dialog instead, but only when the per-user today_daily_task flag
        // is unset, the bean is loaded and the task is unclaimed; the flag is written right after
        // the dialog shows.
        HomeUtils.setNewbieListener(new HomeDialogUtils.OnRemindClickListener() {
            @Override
            public void onItemClick(boolean confirm) {
                if (confirm) {
                    Bean userInfo = UserUtils.INSTANCE.getUserInfo();
                    if (userInfo != null) {
                        if (userInfo.isClaimed_newbie_task() != null && !userInfo.isClaimed_newbie_task()) {
                            TheRouter.build("/newbieTask").navigation();
                        }
                    }
                } else {
                    if (!KVUtils.INSTANCE.getBoolean("today_daily_task" + UserUtils.INSTANCE.getUserId()) && dailyTaskBean != null) {
                        //已领取不弹窗
                        if (dailyTaskBean.is_claimed()) {
                            return;
                        }
                        TodayTaskDialog todayTaskDialog = new TodayTaskDialog();
                        todayTaskDialog.setClickListener(new TodayTaskDialog.TodayTaskDialogClickListener() {
                            @Override
                            public void onResult(boolean isBuy) {
                                if (!MainActivity.this.isFinishing()) {
                                    getPresenter().claimDailyTask();
                                }
                            }

                            @Override
                            public void onDisMiss() {
                                onResume();
                            }
                        });
                        if (!MainActivity.this.isFinishing()) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("task_list", dailyTaskBean);
                                todayTaskDialog.setArguments(bundle);
                                todayTaskDialog.show(getSupportFragmentManager(), "TodayTaskDialog");
                                KVUtils.INSTANCE.put("today_daily_task" + UserUtils.INSTANCE.getUserId(), true);
                            } catch (Exception error) {

                            }
                        }


                    }
                }


            }
        });

        // When this activity comes back to the foreground from settings, a walk or notification
        // permission marker combined with a logged-in user reopens the home dialog. Both markers
        // can match, and neither key is cleared here.
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                if (activity.getClass() == MainActivity.class) {
                    if (MainActivity.this.isFinishing()) {
                        return;
                    }

                    String key = KVUtils.INSTANCE.getString("walk_permission_status");
                    Log.e("======", "请求权限回来" + key);
                    if (!StringUtils.isSpace(key)) {
                        if (key.contains("ACTIVITY_RECOGNITION") && UserUtils.INSTANCE.isLogin()) {
                            HomeUtils.startDialog(context);
                        }
                    }

                    String key2 = KVUtils.INSTANCE.getString("post_notifications_status");
                    Log.e("======", "请求权限回来" + key2);
                    if (!StringUtils.isSpace(key2)) {
                        if (key2.contains("POST_NOTIFICATIONS") && UserUtils.INSTANCE.isLogin()) {
                            HomeUtils.startDialog(context);
                        }
                    }
                }
            }

            @Override
            public void onBackground(Activity activity) {

            }
        });
    }

    /**
     * Returns the first right-column limited-time item that has supernumerary data, or null.
     */
    private MainItemDTO checkStartTime() {
        MainItemDTO mainItemDTO = null;
        if (rightList != null && rightList.size() >= 0) {
            for (MainItemDTO dto : rightList) {
                if (dto.getType().equals("limited_time_active") && dto.getSupernumerary() != null) {
                    mainItemDTO = dto;
                    break;
                }
            }
        }
        return mainItemDTO;
    }

    /**
     * Same search over the left column; startTime uses it only when the right column has no such
     * item.
     */
    private MainItemDTO checkLeftStartTime() {
        MainItemDTO mainItemDTO = null;
        if (leftList != null && leftList.size() >= 0) {
            for (MainItemDTO dto : leftList) {
                if (dto.getType().equals("limited_time_active") && dto.getSupernumerary() != null) {
                    mainItemDTO = dto;
                    break;
                }
            }
        }
        return mainItemDTO;
    }

    /**
     * Returns the first daily_task item in the left column, or null; dailyTaskResult uses it to
     * find the row to mark claimed.
     */
    private MainItemDTO checkToday() {
        MainItemDTO mainItemDTO = null;
        if (leftList != null && leftList.size() >= 0) {
            for (MainItemDTO dto : leftList) {
                if (dto.getType().equals("daily_task")) {
                    mainItemDTO = dto;
                    break;
                }
            }
        }
        return mainItemDTO;
    }

    /**
     * Runs at most one per-second countdown, for a right-column limited-time item when there is
     * one, otherwise for a left one. Items already past end_time get no timer. The timer thread
     * hands each tick to the main thread, since it touches views and the adapters.
     */
    private void startTime() {
        // A reload that finds no running limited-time item stops the countdown of the one before.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        MainItemDTO itemDTO = checkStartTime();
        MainItemDTO itemDTO1 = checkLeftStartTime();
        if (itemDTO != null) {
            SupernumeraryBean supernumeraryBean = itemDTO.getSupernumerary();
            if (supernumeraryBean == null) {
                return;
            }

            long currentTime = System.currentTimeMillis() / 1000;

            if (currentTime > supernumeraryBean.getEnd_time()) {
                return;
            }
            try {
                int index = rightAdapter.getItemPosition(itemDTO);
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
                            EasyUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Right-column tick: before the start it shows time until
                                        // the start, while running it shows time until the end,
                                        // and after the end it hides the label. If the row view
                                        // lookup or cast fails, the catch rebinds the row instead.
                                        SGTextView textView = (SGTextView) rightAdapter.getViewByPosition(index, R.id.item_time_title);

                                        long currentTime = System.currentTimeMillis() / 1000;

                                        if (supernumeraryBean.getStart_time() > currentTime) {
                                            String title = DateUtils.getDayCountDownTime(supernumeraryBean.getStart_time() - currentTime);
                                            textView.setText(title);
                                        } else {
                                            if (currentTime > supernumeraryBean.getEnd_time()) {
                                                textView.setVisibility(View.GONE);
                                            } else {
                                                String times = DateUtils.getDayCountDownTime(supernumeraryBean.getEnd_time() - currentTime);
                                                textView.setText(times);
                                            }
                                        }
                                        // Past the end, the config is requested on each tick until
                                        // a reload drops the item and the next startTime cancels
                                        // this timer.
                                        if (currentTime > supernumeraryBean.getEnd_time()) { //活动结束刷新接口
                                            getPresenter().getHomeConfig();
                                        }
                                    } catch (Exception e) {
                                        rightAdapter.notifyItemChanged(index);

                                        try {
                                            long currentTime = System.currentTimeMillis() / 1000;
                                            if (currentTime > supernumeraryBean.getEnd_time()) { //活动结束刷新接口
                                                getPresenter().getHomeConfig();
                                            }
                                        } catch (Exception error) {

                                        }
                                    }
                                }
                            });
                        }
                    };
                    // First run immediately, then every 1000 ms.
                    mTimer.schedule(mTimerTask, 0, 1000);
                }
            } catch (Exception error) {

            }
        } else if (itemDTO1 != null) {
            SupernumeraryBean supernumeraryBean = itemDTO1.getSupernumerary();
            if (supernumeraryBean == null) {
                return;
            }

            long currentTime = System.currentTimeMillis() / 1000;

            if (currentTime > supernumeraryBean.getEnd_time()) {
                return;
            }

            try {
                int index = leftAdapter.getItemPosition(itemDTO1);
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
                            EasyUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Left-column tick rebinds the row every second, leaving the
                                    // time text to the left adapter, and reloads the config once
                                    // the end time has passed.
                                    leftAdapter.notifyItemChanged(index);
                                    try {
                                        long currentTime = System.currentTimeMillis() / 1000;
                                        if (currentTime > supernumeraryBean.getEnd_time()) { //活动结束刷新接口
                                            getPresenter().getHomeConfig();
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    };
                    mTimer.schedule(mTimerTask, 0, 1000);
                }
            } catch (Exception error) {

            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main_layout;
    }

    /**
     * Uses the cached rules when present; otherwise fetches them, preloads the image, caches them
     * and shows the dialog. A failed or empty response shows nothing.
     */
    private void getPopInfo() {
        if (popRulesBean != null) {
            showAppDialog();
        } else {
            PopRulesApi api = new PopRulesApi();
            EasyHttp.get(MainActivity.this).api(api).request(new OnHttpListener<HttpData<PopRulesBean>>() {
                @Override
                public void onSucceed(HttpData<PopRulesBean> result) {
                    if (result != null) {
                        if (result.getData() != null) {
                            popRulesBean = result.getData();
                            Glide.with(MainActivity.this).load(popRulesBean.getImg()).preload();
                            showAppDialog();
                        }

                    }
                }

                @Override
                public void onFail(Exception e) {

                }
            });
        }
    }

    /**
     * Nothing is shown for rules with an id of 0 or no image. EVERYTIME shows on every call. ONCE
     * shows until pop_is_show is set. Any other type shows once per day, checked with
     * TimeUtils.isToday against last_show_pop_time, and an empty stored time counts as never
     * shown.
     */
    private void showAppDialog() {
        if (popRulesBean != null && popRulesBean.getImg() != null) {
            if (popRulesBean.getId() == 0) {
                return;
            }
            boolean isShow = false;
            if (!popRulesBean.getPop_type().equals("EVERYTIME")) {
                if (popRulesBean.getPop_type().equals("ONCE")) {
                    Boolean result = KVUtils.INSTANCE.getBoolean("pop_is_show");
                    if (result.equals(true)) {
                        isShow = false;
                    } else {
                        isShow = true;
                    }
                } else {
                    String lastTime = KVUtils.INSTANCE.getString("last_show_pop_time");
                    if (lastTime.equals("")) {
                        isShow = true;
                    } else {
                        boolean result = com.blankj.utilcode.util.TimeUtils.isToday(lastTime);
                        if (result) {
                            isShow = false;
                        } else {
                            isShow = true;
                        }

                    }

                }
            } else {
                isShow = true;
            }
            if (isShow) {
                // Back can cancel the dialog but a touch outside cannot. Back closes it without
                // writing the seen markers, which are written only by the close button or an image
                // tap.
                new BYDialog.Builder(this)
                        .setDialogView(R.layout.app_dialog_layout)
                        .setScreenWidthP(0.85f)
                        .setGravity(Gravity.CENTER)
                        .setWindowBackgroundP(0.7f)
                        .setCancelable(true)
                        .setCancelableOutSide(false)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                                ImageView topBg = (ImageView) view.findViewById(R.id.top_bg);
                                ImageView dia_close = (ImageView) view.findViewById(R.id.dia_close);
                                dia_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (popRulesBean.getPop_type().equals("ONCE")) {
                                            KVUtils.INSTANCE.put("pop_is_show", true);
                                        } else if (!popRulesBean.getPop_type().equals("EVERYTIME")) {
                                            String strDate = com.blankj.utilcode.util.TimeUtils.millis2String(System.currentTimeMillis());
                                            KVUtils.INSTANCE.put("last_show_pop_time", strDate);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // An image tap records the same seen marker as the close button,
                                // follows the redirect URL, then dismisses the dialog.
                                topBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (popRulesBean.getPop_type().equals("ONCE")) {
                                            KVUtils.INSTANCE.put("pop_is_show", true);
                                        } else if (!popRulesBean.getPop_type().equals("EVERYTIME")) {
                                            String strDate = com.blankj.utilcode.util.TimeUtils.millis2String(System.currentTimeMillis());
                                            KVUtils.INSTANCE.put("last_show_pop_time", strDate);
                                        }
                                        AppUrlSchemeUtils.dealScheme(MainActivity.this, popRulesBean.getRedirect_url());
                                        dialog.dismiss();
                                    }
                                });

                                Glide.with(MainActivity.this).load(popRulesBean.getImg()).into(topBg);
                            }
                        })
                        .show();
            }
        }


    }

    @Override
    protected String getScreenName() {
        // Screen name passed with every analytics click event logged from this activity.
        return "home_view";
    }

}
