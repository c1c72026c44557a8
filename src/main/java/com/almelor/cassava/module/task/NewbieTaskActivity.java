/*
 * Shows the new-user quest screen: a list of social tasks, each task's verification state, and a
 * claim button for the quest reward. Data arrives through a chain on TaskViewModel. The newbie
 * quest info supplies questId and reward, which triggers the quest detail request that fills
 * mList, and that in turn triggers the status and linked-account requests, which merge task
 * statuses and account info into the same rows. A task button either opens the task link or starts
 * a server check with a 15-second countdown. A platform the user has not bound leads to its
 * authorize URL in a browser, and an OAuth code arriving in the scheme extra is bound on start. A
 * successful claim plays a reward animation and then closes the screen.
 */
package com.almelor.cassava.module.task;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.MySocialActivity;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.MySocialBean;
import com.almelor.cassava.bean.SocialBindBean;
import com.almelor.cassava.bean.SocialMedia;
import com.almelor.cassava.bean.SocialUserInfo;
import com.almelor.cassava.databinding.ActivityNewbieTaskLayoutBinding;
import com.almelor.cassava.module.task.adapter.ItemNewbieTaskAdapter;
import com.almelor.cassava.module.task.bean.CheckTaskStatusBean;
import com.almelor.cassava.module.task.bean.ClaimRewardResultBean;
import com.almelor.cassava.module.task.bean.NewbieTaskInfoBean;
import com.almelor.cassava.module.task.bean.QuestsDetailBean;
import com.almelor.cassava.module.task.bean.QuestsStatusBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.BindSocialApi;
import com.almelor.cassava.net.request.api.CheckTaskStatusApi;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.ClickUtil;
import com.almelor.cassava.utils.CodeCountDownUtil;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.OauthUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.TaskViewModel;
import com.almelor.cassava.widget.LinearGradientForegroundSpan;
import com.almelor.cassava.widget.NewbieTaskTipsDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class NewbieTaskActivity extends BaseActivity implements View.OnClickListener {
    private ActivityNewbieTaskLayoutBinding binding;
    /**
     * Scroll distance in pixels over which the app bar fades from transparent to opaque. The 100
     * is replaced in initView by ScreenUtils.dip2px of 88.
     */
    private int mHeight = 100;
    /**
     * Latest vertical scroll position of the scroll view, written only by the scroll listener.
     */
    private int scrollOffset = 0;
    private TaskViewModel viewModel;
    /**
     * Whether the next quest-detail result replaces mList (true) or is appended to it.
     * Pull-to-refresh sets it true and load-more sets it false.
     */
    private boolean isRefresh = true;
    /**
     * Quest id and reward amount from the newbie quest response. Both stay 0 until that response
     * arrives, and the later status, check and claim requests all send this questId.
     */
    private int questId = 0,reward = 0;
    /**
     * Task rows shown by the adapter. The adapter is built on this same list instance, so each
     * change here needs notifyDataSetChanged before the list redraws.
     */
    private List<QuestsDetailBean.TasksDTO> mList = new ArrayList<>();
    private ItemNewbieTaskAdapter adapter;
    /**
     * Linked social accounts from the my-social response, searched by platform code in
     * updateMediaItem and selectSocial.
     */
    private List<SocialMedia> mediaList = new ArrayList<>();
    /**
     * True while the 15-second verify countdown runs. Check results read it to hold back the
     * "re-try" toast during that window.
     */
    private boolean isCountdown = false;
    /**
     * Quest claim state from the latest status response. updateBtn and the claim click read it,
     * and it is null until that response arrives.
     */
    private QuestsStatusBean.QuestDTO questDTO;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_newbie_task_layout;
    }
    @Override
    protected String getScreenName() {
        return "newbie_tasks_view";
    }
    /**
     * Builds the views: wires the clicks, attaches the adapter to mList, sets up refresh and
     * scroll behaviour, and starts the looping header animation. No data is requested here; that
     * starts in initDate.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);
        // DataBindingUtil sets the content view here, and every binding field used below depends
        // on it.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.leftArror.setOnClickListener(this);
        binding.rightArror.setOnClickListener(this);
        binding.btnClaim.setOnClickListener(this);
        mHeight = ScreenUtils.dip2px(context, 88);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemNewbieTaskAdapter(mList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position comes from the adapter and indexes mList directly, because the adapter
                // holds that very list.
                QuestsDetailBean.TasksDTO item = mList.get(position);
                // The follow button opens the task or asks to link the account. The verify button
                // asks the server whether the task is done.
                switch (view.getId()) {
                    case R.id.item_follow_btn:
                        checkMedia(item);
                        break;
                    case R.id.item_verify_btn:
                        checkVerify(item,position);
                        break;
                }
            }
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging. Load-more only marks the next result as an append, then
                // reports that no more data exists, so the footer closes at once.
                isRefresh = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Restarts the whole request chain from the newbie quest info, and the rows are
                // replaced when the detail result comes back because isRefresh is true.
                // finishRefresh runs right away, not when the data arrives.
                viewModel.getNewbieTask(NewbieTaskActivity.this);
                refreshLayout.finishRefresh();
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the app bar
        // keeps its initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollOffset = scrollY;
                    Log.e("scroll",""+oldScrollY+"-"+scrollY);
                    // Three bands by scroll position. At the top, the bar and title are fully
                    // transparent with white icons. At mHeight or beyond, they are opaque with
                    // grey icons. In between, only the alpha changes.
                    if (scrollOffset <= 0) {//当标题栏完全透明的时候
                        binding.appBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        binding.appBarTitle.setTextColor(Color.argb(0, 52, 15, 1));
                        binding.leftArror.setImageResource(R.mipmap.left_arror_white);
                        binding.rightArror.setImageResource(R.mipmap.icon_warn_white);
                    } else if (scrollOffset > 0 && scrollOffset < mHeight) {//当标题栏半透明的时候
                        // Alpha rises linearly with scroll. Example: with mHeight 264 and scrollY
                        // 132, scale is 0.5 and alpha is 127.5, cast to 127, so the bar is about
                        // half white. The icons are not swapped in this band and keep whichever
                        // set an end band applied last.
                        float scale = (float) scrollOffset / mHeight;
                        float alpha = (255 * scale);
                        binding.appBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        binding.appBarTitle.setTextColor(Color.argb((int) alpha, 52, 15, 1));
                    } else {//标题栏全不透明的时候
                        binding.appBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        binding.appBarTitle.setTextColor(Color.argb(255, 52, 15, 1));
                        binding.leftArror.setImageResource(R.mipmap.left_arror_grey);
                        binding.rightArror.setImageResource(R.mipmap.icon_warn_grey);
                    }
                }
            });
        }

        // Looping header animation: the PAG file from assets becomes the composition and repeats
        // Integer.MAX_VALUE times, in effect for as long as the screen is open.
        PAGView mPagView = new PAGView(this);
        mPagView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.header.topBg.addView(mPagView);
        pagFile = PAGFile.Load(getAssets(), "newbie_task.pag");
        mPagView.setComposition(pagFile);
        mPagView.setRepeatCount(Integer.MAX_VALUE);
        mPagView.play();
    }
    PAGFile pagFile = null;
    /**
     * Registers one observer per LiveData, then fires the first request at the end, so each
     * response in the chain meets an observer that is already in place. The order is newbie info,
     * then quest detail, then status and linked accounts together.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(TaskViewModel.class);
        //初始请求返回
        viewModel.getNewbieTaskLiveData().observe(this, new Observer<NewbieTaskInfoBean>() {
            @Override
            public void onChanged(NewbieTaskInfoBean newbieTaskInfoBean) {
                dismissDialog();
                // A null result leaves questId and reward as they were and ends the chain here, so
                // no detail request follows.
                if (newbieTaskInfoBean != null) {
                    questId = newbieTaskInfoBean.getQuest_id();
                    reward = newbieTaskInfoBean.getReward();
                    binding.header.strokTv2.setStyle("#ffffff","#ff5801","#ff7918",5,15);
                    // Reward text padded with spaces, e.g. reward 500 shows " 500 CB ".
                    binding.header.strokTv2.setText(" "+reward+" CB ");
                    // Second step of the chain, using the quest id just received.
                    viewModel.getQuestsDetail(NewbieTaskActivity.this,newbieTaskInfoBean.getQuest_id());
                }
            }
        });
        binding.header.strokTv1.setStyle("#ffffff","#ff5801","#ff7918",5,15);
        binding.header.strokTv1.setText(" Welcome Gift ");
        //第二次请求返回
        viewModel.getTaskDetailLiveData().observe(this, new Observer<QuestsDetailBean>() {
            @Override
            public void onChanged(QuestsDetailBean questsDetailBean) {
                dismissDialog();
                if (questsDetailBean != null && questsDetailBean.getTasks() != null) {
                    // A refresh replaces the rows. Otherwise the new tasks are appended after the
                    // existing ones.
                    if (isRefresh) {
                        mList.clear();
                    }
                    mList.addAll(questsDetailBean.getTasks());
                }
                // The empty state is judged on mList after the merge, so a result with no task
                // list keeps showing whatever rows were already there.
                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.loginTipsTv.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.loginTipsTv.setVisibility(View.GONE);
                }
                // The rows are redrawn now, before statuses arrive. The status and linked-account
                // requests sent next need these rows in mList, because their observers write into
                // its entries.
                adapter.notifyDataSetChanged();
                //第三次
                viewModel.getQuestsStates(NewbieTaskActivity.this,questId);
                //拿社交账号
                viewModel.getMySocial(NewbieTaskActivity.this);
            }
        });
        //第三次返回数据
        viewModel.getQuestsStatusLiveData().observe(this, new Observer<QuestsStatusBean>() {
            @Override
            public void onChanged(QuestsStatusBean questsStatusBean) {
                dismissDialog();
                // A null status result changes nothing, so questDTO and the claim button stay as
                // they were.
                if (questsStatusBean==null)return;
                if (questsStatusBean != null) {
                    questDTO = questsStatusBean.getQuest();
                }
                // Matches statuses to rows by task_id. Each row takes the status of every matching
                // entry in turn, so with duplicate ids the last one wins. Rows with no match keep
                // their current status.
                if (questsStatusBean.getTasks()!=null) {
                    for (int i = 0; i < mList.size(); i++) {
                        QuestsDetailBean.TasksDTO mod = mList.get(i);
                        for (QuestsStatusBean.TasksStatusDTO tasksDTO : questsStatusBean.getTasks()) {
                            if (mod.getTask_id() == tasksDTO.getTask_id()) {
                                mList.get(i).setStatus(tasksDTO.getStatus());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The claim button follows the quest state just stored.
                updateBtn();
            }
        });
        //检查社交账号任务按钮
        viewModel.getCheckTaskStatusLiveData().observe(this, new Observer<CheckTaskStatusBean>() {
            @Override
            public void onChanged(CheckTaskStatusBean checkTaskBean) {
                // Same handling as the reply in checkTaskStatus: COMPLETED is logged as a success,
                // and anything else is logged as a failure, with a toast outside the countdown. A
                // null result skips the logging but still reaches the status re-fetch. A null
                // status throws inside the try, so the re-fetch is skipped.
                try {
                    if (checkTaskBean!=null) if (checkTaskBean.getStatus().equals("COMPLETED")) {
                        //验证成功
                        AnalyticsInstance.getInstance(NewbieTaskActivity.this).logClickItem(getScreenName(),"tasks_verify_success");
                    } else {
                        //验证未成功
                        if (!isCountdown) ToastUtils.show("Please check and re-try to complete first.");
                        AnalyticsInstance.getInstance(NewbieTaskActivity.this).logClickItem(getScreenName(),"tasks_verify_fail");
                    }
                    viewModel.getQuestsStates(NewbieTaskActivity.this,questId);
                } catch (Exception e) {}
            }
        });
        //领取奖励
        viewModel.getClaimRewardLiveData().observe(this, new Observer<ClaimRewardResultBean>() {
            @Override
            public void onChanged(ClaimRewardResultBean claimRewardResultBean) {
                dismissDialog();
                // The result dialog opens only for a response marked ok; otherwise only the
                // loading dialog closes.
                if (claimRewardResultBean!=null&&claimRewardResultBean.isOk()) {
                    showResultDialog();
                }
            }
        });
        viewModel.getMySocialLiveData().observe(this, new Observer<MySocialBean>() {
            @Override
            public void onChanged(MySocialBean mySocialBean) {
                // The account list is replaced only when the response carries one. updateMediaItem
                // then runs on whatever list is held.
                if (mySocialBean != null) {
                    if (mySocialBean.getScialmedias() != null) {
                        mediaList.clear();
                        mediaList.addAll(mySocialBean.getScialmedias());
                    }
                    updateMediaItem();
                }
            }
        });
        // Clears the markers that showAuthorizeSheet sets before leaving for the browser, so older values do
        // not carry over into this visit.
        KVUtils.INSTANCE.put("new_from_url", "");
        KVUtils.INSTANCE.put("new_from_DATA", "");
        // If the screen was opened with a scheme URL extra, OauthUtils.getDiscordCode pulls a code
        // from it. When one is found, it is bound before the quest data is loaded.
        if (getIntent() != null) {
            if (getIntent().getStringExtra(MainActivity.SCHEME) != null) {
                String schemeUrl = getIntent().getStringExtra(MainActivity.SCHEME);
                if (!StringUtils.isSpace(schemeUrl)) {
                    String code = OauthUtils.getDiscordCode(schemeUrl);
                    if (!StringUtils.isSpace(code)) {
                        bindDiscordSocial(code);
                    }
                }
            }
        }
        // First step of the request chain.
        viewModel.getNewbieTask(this);
    }
    /**
     * Copies linked-account user info onto each task row whose template platform code equals an
     * account's platform code, so the adapter can show the linked account on that row. Nothing
     * happens while either list is empty. If several accounts share a code, the last one with user
     * info wins, and rows with no match keep what they had.
     */
    private void updateMediaItem() {
        if (mediaList!=null&&!mediaList.isEmpty()) {
            if (mList!=null&&!mList.isEmpty()) {
                for (int i=0; i<mList.size(); i++) {
                    if (mList.get(i).getTemplate()!=null) if (!StringUtils.isSpace(mList.get(i).getTemplate().getPlatform_code())) {
                        for (int j=0; j<mediaList.size(); j++) {
                            SocialMedia m = mediaList.get(j);
                            if (!StringUtils.isSpace(m.getPlatform_code())) if (m.getPlatform_code().equals(mList.get(i).getTemplate().getPlatform_code())) {
                                SocialUserInfo userInfo = m.getUser_info();
                                if (userInfo!=null) {
                                    mList.get(i).setSocialUserInfo(userInfo);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Composition of the claim animation, loaded again each time the result dialog is built.
     */
    PAGFile pagFile1 = null;
    /**
     * Centered dialog shown after a successful claim. Its one-shot animation closes the dialog and
     * then the whole activity 50 ms after it ends, so this is the last thing the screen shows.
     * Separately, 1.5 s after the dialog is built, the reward count animates from 0 up to reward
     * over one second.
     */
    private void showResultDialog() {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_pag_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.8f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View itemView, int layoutRes) {
                        RelativeLayout top = itemView.findViewById(R.id.top_bg);
                        TextView title= itemView.findViewById(R.id.pag_title);
                        TextView unit= itemView.findViewById(R.id.pag_title_unit);
                        PAGView mPagView = new PAGView(NewbieTaskActivity.this);
                        mPagView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        top.addView(mPagView);
                        pagFile1 = PAGFile.Load(getAssets(), "icon_claim_reward.pag");
                        mPagView.setComposition(pagFile1);
                        // Plays once, so onAnimationEnd fires and can close the screen.
                        mPagView.setRepeatCount(1);
                        mPagView.play();
                        mPagView.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView pagView) { }
                            @Override
                            public void onAnimationEnd(PAGView pagView) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // dismiss comes before finish, so the dialog is closed
                                        // before its activity goes away.
                                        dialog.dismiss();
                                        finish();
                                    }
                                }, 50);
                            }
                            @Override
                            public void onAnimationCancel(PAGView pagView) { }
                            @Override
                            public void onAnimationRepeat(PAGView pagView) { }
                            @Override
                            public void onAnimationUpdate(PAGView pagView) { }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Counts linearly from 0 to reward in 1000 ms. Example: with
                                // reward 200, about 100 shows halfway through. Each frame rebuilds
                                // both texts with a gradient span from white to color_FECD11,
                                // sized to each view's line height.
                                ValueAnimator animator = ValueAnimator.ofInt(0,reward);
                                animator.setDuration(1000);
                                animator.setInterpolator(new LinearInterpolator());
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        SpannableString spannableString = new SpannableString(animation.getAnimatedValue().toString());
                                        spannableString.setSpan(new LinearGradientForegroundSpan(Color.parseColor("#ffffff"), getResources().getColor(R.color.color_FECD11), title.getLineHeight()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        title.setText(spannableString);
                                        SpannableString spannableString1 = new SpannableString(" CB");
                                        spannableString1.setSpan(new LinearGradientForegroundSpan(Color.parseColor("#ffffff"), getResources().getColor(R.color.color_FECD11), unit.getLineHeight()), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        unit.setText(spannableString1);
                                    }
                                });
                                animator.start();
                            }
                        }, 1500);
                    }
                }).show();
    }
    /**
     * The claim button is active only when the quest exists, is claimable and has not been claimed
     * yet. Every other case, including a missing quest, shows the inactive background and blocks
     * clicks.
     */
    private void updateBtn() {
        if (questDTO!=null) {
            if (questDTO.isClaimable() && !questDTO.isClaimed()) {
                binding.btnClaim.setBackgroundResource(R.mipmap.bg_newbie_btn_bg);
                binding.btnClaim.setClickable(true);
            } else {
                binding.btnClaim.setBackgroundResource(R.mipmap.bg_newbie_btn_un);
                binding.btnClaim.setClickable(false);
            }
        }else {
            binding.btnClaim.setBackgroundResource(R.mipmap.bg_newbie_btn_un);
            binding.btnClaim.setClickable(false);
        }
    }
    /**
     * Bottom sheet that sends the user to the platform's authorize URL in an external browser.
     * Before leaving, it stores "newbie_bind" under new_from_url and the platform code under
     * Platform_code, so the later bind knows which platform the returned code belongs to.
     */
    private void showAuthorizeSheet(SocialMedia socialMedia) {
        if (socialMedia == null) return;
        BYDialog.Builder builder = new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_claim_reward_layout)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View itemView, int layoutRes) {
                        TextView verify = itemView.findViewById(R.id.btn_right);
                        // The label uses the platform name with its first letter upper-cased, e.g.
                        // "discord" gives "Verify Discord".
                        verify.setText("Verify "+captureName(socialMedia.getPlatform_name()));
                        verify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Finds the apps that handle a plain https link and takes the
                                    // first resolved entry's package as the default browser.
                                    // packageName stays empty when nothing resolves.
                                    PackageManager pm = context.getPackageManager();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://"));
                                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                    String packageName = "";
                                    if (resolveInfos != null && resolveInfos.size() > 0) {
                                        ActivityInfo activityInfo = resolveInfos.get(0).activityInfo;
                                        if (activityInfo != null) {
                                            packageName = activityInfo.packageName;
                                        }
                                    }
                                    KVUtils.INSTANCE.put("new_from_url", "newbie_bind");
                                    KVUtils.INSTANCE.put("Platform_code", socialMedia.getPlatform_code());
                                    // The authorize URL comes from the account entry. The intent
                                    // carries the browsable and default categories so a browser
                                    // activity can take it.
                                    Uri uri = Uri.parse(socialMedia.getApp_authorize_url());
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                    intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent1.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent1.setAction(Intent.ACTION_VIEW);
                                    intent1.setData(uri);
                                    // Prefer the default browser, otherwise the first installed known browser
                                    if (!StringUtils.isSpace(packageName)) {
                                        Log.e("jumo", "使用默认浏览器"+packageName);
                                        intent1.setPackage(packageName);
                                    } else {
                                        // If none of these checks finds an installed package, the
                                        // intent is still pinned to the first package checked.
                                        if (AppUtils.isAppInstalled("com.android.chrome")) {
                                            intent1.setPackage("com.android.chrome");
                                        } else if (AppUtils.isAppInstalled("com.mi.com.microsoft.emmx")) {
                                            intent1.setPackage("com.mi.com.microsoft.emmx");
                                        } else if (AppUtils.isAppInstalled("org.mozilla.firefox")) {
                                            intent1.setPackage("org.mozilla.firefox");
                                        } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                                            intent1.setPackage("com.sec.android.app.sbrowser");
                                        } else if (AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                                            intent1.setPackage("com.sec.android.app.sbrowser");
                                        } else if (AppUtils.isAppInstalled("com.brave.browser")) {
                                            intent1.setPackage("com.brave.browser");
                                        } else if (AppUtils.isAppInstalled("com.duckduckgo.mobile.android")) {
                                            intent1.setPackage("com.duckduckgo.mobile.android");
                                        } else if (AppUtils.isAppInstalled("com.kiwibrowser.browser")) {
                                            intent1.setPackage("com.kiwibrowser.browser");
                                        } else if (AppUtils.isAppInstalled("com.mi.globalbrowser")) {
                                            intent1.setPackage("com.mi.globalbrowser");
                                        } else if (AppUtils.isAppInstalled("com.opera.browser")) {
                                            intent1.setPackage("com.opera.browser");
                                        } else if (AppUtils.isAppInstalled("com.opera.mini.native")) {
                                            intent1.setPackage("com.opera.mini.native");
                                        } else if (AppUtils.isAppInstalled("com.vivaldi.browser")) {
                                            intent1.setPackage("com.vivaldi.browser");
                                        } else {
                                            intent1.setPackage("com.android.chrome");
                                        }
                                    }
                                    // startActivity throws when no activity matches the pinned
                                    // package, and the catch below then falls back to the in-app
                                    // web view.
                                    context.startActivity(intent1);
                                    dialog.dismiss();
                                } catch (Exception ex) {
                                    // The fallback logs a connect_social click under
                                    // social_account_view and opens CassavaWebViewActivity with
                                    // the authorize URL, the platform code and an empty title. The
                                    // sheet closes in both paths.
                                    AnalyticsInstance.getInstance(context).logClickItem("social_account_view", "connect_social");
                                    Intent intent2 = new Intent(context, CassavaWebViewActivity.class);
                                    intent2.putExtra("url",socialMedia.getApp_authorize_url());
                                    intent2.putExtra("platform_code",socialMedia.getPlatform_code());
                                    intent2.putExtra("title","");
                                    context.startActivity(intent2);
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
        builder.show();
    }
    /**
     * Binds a social account with the OAuth code, using the platform code saved in showAuthorizeSheet. A blank
     * code does nothing.
     */
    private void bindDiscordSocial(String code) {
        if (StringUtils.isSpace(code)) return;
        // The loading dialog is closed in both callbacks.
        showLoadingDialog();
        String platformCode = KVUtils.INSTANCE.getString("Platform_code");
        Log.e("-----", "--------------platformCode--"+platformCode);
        BindSocialApi bindSocial = new BindSocialApi();
        bindSocial.setCode(code);
        bindSocial.setPlatform_code(platformCode);
        EasyHttp.post(this).api(bindSocial)
                .request(new OnHttpListener<HttpData<SocialBindBean>>() {
                    @Override
                    public void onSucceed(HttpData<SocialBindBean> result) {
                        dismissDialog();
                        // The saved platform code is cleared on both outcomes, so a later code
                        // cannot bind to it again.
                        KVUtils.INSTANCE.put("Platform_code","");
                        // onRestart is called directly to reload the user's info into UserUtils,
                        // so the new bind flags reach checkVerify and checkMedia, which read them
                        // from there.
                        onRestart();
                    }
                    @Override
                    public void onFail(Exception e) {
                        KVUtils.INSTANCE.put("Platform_code","");
                        dismissDialog();
                        if (e!=null&&e.getMessage()!=null) {
                            ToastUtils.show(e.getMessage());
                        }

                    }
                });
    }
    // Upper-cases the first character
    private static String captureName(String name) {
        return StringUtils.upperFirstLetter(name);
    }
    /**
     * Handles the three clicks registered in initView: back arrow, tips arrow and claim button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_arror:
                // The back arrow asks first. Only the dialog's Give up button finishes the screen.
                showGiveUpGiftDialog();
                break;
            case R.id.right_arror:
                // The tips dialog opens only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) new NewbieTaskTipsDialog().show(getSupportFragmentManager(), "NewbieTaskTipsDialog");
                break;
            case R.id.btn_claim:
                EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
                // Without stored user info, the claim click does nothing.
                if (userInfo == null) return;
                // A wallet address is required first. Without one, the user is sent to the
                // /walletManage route instead.
                if (StringUtils.isSpace(userInfo.getAccount_wallet_address())) {
                    ToastUtils.show("Please connect wallet.");
                    TheRouter.build("/walletManage").navigation();
                } else {
                    // Claiming needs a claimable quest. The result comes back through the
                    // claim-reward observer.
                    if (questDTO!=null&&questDTO.isClaimable()) {
                        try {
                            AnalyticsInstance.getInstance(this).logClickItem(getScreenName(),"click_newbie_tasks_claim");
                        } catch (Exception ex) {}
                        viewModel.claimRewards(NewbieTaskActivity.this, questId);
                    }
                }
                break;
        }
    }
    /**
     * Whenever the activity restarts while the user is logged in, the user's info is reloaded and
     * stored through UserUtils. A failure is ignored, and the stored info stays as it was.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (UserUtils.INSTANCE.isLogin()) {
            EasyHttp.get(this)
                    .api(new GetUserInfoApi())
                    .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                        @Override
                        public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                            EmailLoginApi.Bean data = result.getData();
                            if (data!=null) {
                                UserUtils.INSTANCE.saveUserInfo(data);
                            }
                        }
                        @Override
                        public void onFail(Exception e) { }
                    });
        }
    }
    /**
     * Starts the 15-second countdown for a verify. Any countdown already running is cancelled
     * first, since CodeCountDownUtil.INSTANCE is shared. When it finishes, the given task is
     * checked once more.
     */
    private void startTime(int taskId) {
        isCountdown = true;
        CodeCountDownUtil.INSTANCE.cancel();
        CodeCountDownUtil.INSTANCE.start(15 * 1000, new CodeCountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long time) {
                // Each tick lowers the remaining time of every row above zero by one and redraws,
                // so a row set to 15 reaches 0 after 15 ticks. Rows already at 0 are untouched.
                for (int i=0; i<mList.size(); i++) {
                    QuestsDetailBean.TasksDTO mod = mList.get(i);
                    if (mod.getTime()>0) {
                        mList.get(i).setTime(mod.getTime() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFinish() {
                // The flag is cleared before the final check, so that check's failure toast can
                // show.
                isCountdown = false;
                checkTaskStatus(taskId);
            }
        });
    }
    /**
     * Asks the server whether one task of the current quest is done. COMPLETED is logged as a
     * success and anything else as a failure. On any reply that does not throw, the quest statuses
     * are re-fetched, which updates the row and the claim button. The "re-try" toast is held back
     * while isCountdown is true, and checkVerify sets that flag through startTime right after
     * calling this.
     */
    private void checkTaskStatus(int taskId) {
        CheckTaskStatusApi checkTaskStatusApi = new CheckTaskStatusApi();
        checkTaskStatusApi.setQuest_id(questId);
        checkTaskStatusApi.setTask_id(taskId);
        EasyHttp.post(this).api(checkTaskStatusApi).request(new OnHttpListener<HttpData<CheckTaskStatusBean>>() {
            @Override
            public void onSucceed(HttpData<CheckTaskStatusBean> result) {
                try {
                    if (result!=null&&result.getData()!=null) {
                        if (result.getData().getStatus().equals("COMPLETED")) {
                            //验证成功
                            AnalyticsInstance.getInstance(NewbieTaskActivity.this).logClickItem(getScreenName(),"tasks_verify_success");
                        } else {
                            //验证未成功
                            if (!isCountdown) ToastUtils.show("Please check and re-try to complete first.");
                            AnalyticsInstance.getInstance(NewbieTaskActivity.this).logClickItem(getScreenName(),"tasks_verify_fail");
                        }
                    } else {
                        //验证未成功
                        if (!isCountdown) ToastUtils.show("Please check and re-try to complete first.");
                    }
                    viewModel.getQuestsStates(NewbieTaskActivity.this,questId);
                } catch (Exception ex) {
                    //验证未成功
                    if (!isCountdown) ToastUtils.show("Please check and re-try to complete first.");
                }

            }

            @Override
            public void onFail(Exception e) {
                // A network or server failure only shows the error message. The row keeps its
                // countdown and status.
                if (e!=null&&e.getMessage()!=null) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });

    }
    /**
     * Handles the verify button for a row. It needs stored user info, and without bind info it
     * opens MySocialActivity. For each of the three platform codes handled, a bound account starts
     * a check only when the row is not COMPLETED and its countdown is at 0. The row's time is set
     * to 15, the server is checked at once, and the countdown starts, which checks again when it
     * ends. An unbound account gets the authorize sheet. Other codes, and any exception such as a
     * null status, do nothing.
     */
    private void checkVerify(QuestsDetailBean.TasksDTO item,int position) {
        EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
        if (userInfo == null) return;
        EmailLoginApi.UserBindInfo userBindInfo = userInfo.getUser_bind_info();
        if (userBindInfo == null) {
            Intent intent = new Intent(context, MySocialActivity.class);
            startActivity(intent);
            return;
        }
        String code = item.getTemplate() == null ? null : item.getTemplate().getPlatform_code();
        if (StringUtils.isSpace(code)) return;
        try {
            switch (code) {
                case "TWITTER":
                    if (userBindInfo.getTwitter()) {
                        // time<=0 keeps a second press from restarting a countdown already running
                        // on this row.
                        if (item != null && !item.getStatus().equals("COMPLETED") && item.getTime()<=0) {
                            mList.get(position).setTime(15);
                            checkTaskStatus(item.getTask_id());
                            startTime(item.getTask_id());
                        }
                    } else {
                        showAuthorizeSheet(selectSocial(code));
                    }
                    break;
                case "DISCORD":
                    if (userBindInfo.getDiscord()) {
                        if (item != null && !item.getStatus().equals("COMPLETED") && item.getTime()<=0) {
                            mList.get(position).setTime(15);
                            checkTaskStatus(item.getTask_id());
                            startTime(item.getTask_id());
                        }
                    } else {
                        showAuthorizeSheet(selectSocial(code));
                    }
                    break;
                case "TELEGRAM":
                    if (userBindInfo.getTelegram()) {
                        if (item != null && !item.getStatus().equals("COMPLETED") && item.getTime()<=0) {
                            mList.get(position).setTime(15);
                            checkTaskStatus(item.getTask_id());
                            startTime(item.getTask_id());
                        }
                    } else {
                        showAuthorizeSheet(selectSocial(code));
                    }
                    break;
                }
        }catch (Exception ex) {
        }
    }
    /**
     * Handles the follow button; rows without a template platform code are ignored. Without user
     * info nothing happens, and without bind info MySocialActivity opens. A bound account then
     * opens the task's reference URL, and an unbound one gets the authorize sheet.
     */
    private void checkMedia(QuestsDetailBean.TasksDTO item) {
        EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
        Map map = GsonUtils.fromJson("",Map.class);
        if (item.getTemplate()!=null&&item.getTemplate().getPlatform_code()!=null) {
            if (userInfo == null) return;
            EmailLoginApi.UserBindInfo infoBean = userInfo.getUser_bind_info();
            if (infoBean == null) {
                Intent intent = new Intent(context, MySocialActivity.class);
                startActivity(intent);
                return;
            }
            try {
                String type = item.getTask_type();
                // The type is mapped to a number used only to pick the analytics event. Follow,
                // like and quote are logged; the other listed types, and unlisted ones (t stays
                // -1), log nothing. A null type makes the string switch throw, which the catch
                // drops, and the platform step below still runs.
                int t = -1;
                switch (type) {
                    case "FOLLOW_USER":
                        t = 0;
                        break;
                    case "RETEET":
                        t = 1;
                        break;
                    case "LIKE_TWEET":
                        t = 2;
                        break;
                    case "QUOTE_TWEET":
                        t = 3;
                        break;
                    case "JOIN_SERVER":
                        t = 4;
                        break;
                    case "JOIN_CHANNEL":
                        t = 5;
                        break;
                }
                switch (t) {
                    case 0:
                        AnalyticsInstance.getInstance(this).logClickItem(getScreenName(),"click_newbie_tasks_follow_user");
                        break;
                    case 2:
                        AnalyticsInstance.getInstance(this).logClickItem(getScreenName(),"click_newbie_tasks_like_tweet");
                        break;
                    case 3:
                        AnalyticsInstance.getInstance(this).logClickItem(getScreenName(),"click_newbie_tasks_quote_tweet");
                        break;
                }
            } catch (Exception ex) {}
            String code = item.getTemplate().getPlatform_code();
            if (StringUtils.isSpace(code)) return;
            // Only the three listed codes do anything. Any other code passes through with no
            // effect.
            switch (code) {
                case "TWITTER":
                    if (infoBean.getTwitter()) {
                        start(item);
                    } else {
                        showAuthorizeSheet(selectSocial(code));
                    }
                    break;
                case "DISCORD":
                    if (infoBean.getDiscord()) {
                        start(item);
                    } else {
                        showAuthorizeSheet(selectSocial(code));
                    }
                    break;
                case "TELEGRAM":
                    if (infoBean.getTelegram()) {
                        start(item);
                    } else {
                        showAuthorizeSheet(selectSocial(code));
                    }
                    break;
            }
        }

    }
    /**
     * Finds the linked-account entry for a platform code. The last match wins. Returns null when
     * there is no match, and showAuthorizeSheet then does nothing.
     */
    private SocialMedia selectSocial(String code) {
        if (mediaList==null) return null;
        SocialMedia socialMedia = null;
        for (SocialMedia m : mediaList) {
            if (m.getPlatform_code().equals(code)) {
                socialMedia = m;
            }
        }
        return socialMedia;
    }
    /**
     * Opens the task's reference URL with a plain view intent, leaving the choice of app to the
     * system. A null row does nothing.
     */
    private void start(QuestsDetailBean.TasksDTO item) {
        if (item!=null) {
            Uri uri = Uri.parse(item.getReference_url());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }
    }

    /**
     * Bottom sheet that reuses the logout layout to confirm leaving: its texts are replaced and
     * the content line is hidden. Only Give up finishes the activity. The close icon and Don't
     * give up just dismiss the sheet.
     */
    private void showGiveUpGiftDialog() {
        BYDialog.Builder builder = new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View itemView, int layoutRes) {
                        View diaClose = itemView.findViewById(R.id.dia_close);
                        TextView leftBtn = itemView.findViewById(R.id.btn_left);
                        TextView rightBtn = itemView.findViewById(R.id.btn_right);
                        TextView title = itemView.findViewById(R.id.title);
                        TextView content = itemView.findViewById(R.id.content);
                        title.setText("Give up welcome gift?");
                        rightBtn.setText("Don’t give up");
                        leftBtn.setText("Give up");
                        content.setVisibility(View.GONE);
                        leftBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        diaClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        rightBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
        builder.show();
    }
}
