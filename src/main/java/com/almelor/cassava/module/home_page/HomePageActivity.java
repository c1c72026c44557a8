/*
 * Runs a screen with a user header, three task lists (system, quest and social-mining) and a
 * leaderboard with level tabs, all fed by HomePageViewModel LiveData that initDate observes.
 * initView wires the views, adapters and click handlers, and initDate then registers observers,
 * handles an incoming scheme whose code binds a social account using the platform code saved
 * earlier in KVUtils, and sends the first requests. A task tap either opens the task's link,
 * starts social authorization in an external browser with an in-app WebView fallback, or runs a
 * verify flow that checks task status at once and again when a shared countdown ends. onRestart
 * repeats the user and task requests, so the lists reload on return from the browser.
 */
package com.almelor.cassava.module.home_page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.MySocialActivity;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.MySocialBean;
import com.almelor.cassava.bean.SingleStatusBean;
import com.almelor.cassava.bean.SocialBindBean;
import com.almelor.cassava.bean.SocialMedia;
import com.almelor.cassava.databinding.ActivityHomePageLayoutBinding;
import com.almelor.cassava.module.home_page.adapter.LeaderBoardItemAdapter;
import com.almelor.cassava.module.home_page.adapter.QuestTasksAdapter;
import com.almelor.cassava.module.home_page.adapter.SocialMiningTasksAdapter;
import com.almelor.cassava.module.home_page.adapter.SystemTaskAdapter;
import com.almelor.cassava.module.home_page.modle.HomLeaderboardBean;
import com.almelor.cassava.module.home_page.modle.HomeTaskBean;
import com.almelor.cassava.module.home_page.modle.Item;
import com.almelor.cassava.module.home_page.modle.QuestTaskItemBean;
import com.almelor.cassava.module.home_page.modle.SocialMiningTasksItemBean;
import com.almelor.cassava.module.home_page.modle.SystemTasksItemBean;
import com.almelor.cassava.module.home_page.modle.UserInfo;
import com.almelor.cassava.module.main.bean.HomeConfigBean;
import com.almelor.cassava.module.main.bean.MainItemDTO;
import com.almelor.cassava.module.task.bean.CheckTaskStatusBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.BindSocialApi;
import com.almelor.cassava.net.request.api.CheckTaskStatusApi;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.CodeCountDownUtil;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.OauthUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.HomePageViewModel;
import com.hjq.toast.ToastUtils;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * initDate's observers write into the binding and adapters that initView creates, so initView must
 * have run before any LiveData reply arrives.
 */
public class HomePageActivity extends BaseActivity {

    private LeaderBoardItemAdapter leaderBoardItemAdapter;
    /**
     * The four item lists are the instances handed to the adapters in initView; observers refill
     * them in place with clear and addAll and then notify, so assigning a new list object would
     * leave its adapter showing the old one.
     */
    List<SystemTasksItemBean> systemTasksList = new ArrayList<>();
    private SystemTaskAdapter systemTaskAdapter;
    List<QuestTaskItemBean> questTasksList = new ArrayList<>();
    private QuestTasksAdapter questTaskAdapter;
    List<SocialMiningTasksItemBean> socialMiningTasksList = new ArrayList<>();
    private SocialMiningTasksAdapter socialMiningTasksAdapter;
    List<Item> leaderBoardList = new ArrayList<>();
    /**
     * Holds the first right-side config entry whose name contains "Leaderboard", set by
     * getHomeData; it stays null when the cached config is missing or fails to parse, and then the
     * three leaderboard click handlers do nothing.
     */
    MainItemDTO leaderboard;

    private HomePageViewModel viewModel;
    /**
     * Set by setUserInfo from the user-info observer; the social-mining click reads UserUtils
     * instead while this is still null.
     */
    EmailLoginApi.Bean userBean;

    private ActivityHomePageLayoutBinding binding;
    /**
     * Filled by the my-social observer and searched by selectSocial; until that reply arrives
     * selectSocial returns null, so no authorize sheet can open.
     */
    private List<SocialMedia> mediaList = new ArrayList<>();
    /**
     * titleList and iconList are parallel: index i gives both the tab label and its icon, running
     * from level 5 at index 0 down to level 0 at index 5.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Integer> iconList = new ArrayList<>();
    /**
     * Initial leaderboard level requested in initDate; it matches tab 0, "Lv 5", which getTabView
     * draws in the selected color.
     */
    private int level = 5;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true, R.color.color_transparent);
        binding = DataBindingUtil.setContentView(this, getContentLayout());

        binding.leftArror.setOnClickListener(v -> {
            finish();
        });

        binding.userView.setOnClickListener(v -> {
            TheRouter.build("/accountCenter").navigation();
        });

        // The leaderboard title, its "more" view and the whole panel all open the same target URL
        // through AppUrlSchemeUtils.
        binding.leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leaderboard != null) {
                    AppUrlSchemeUtils.dealScheme(HomePageActivity.this, leaderboard.getTarget_url());
                }
            }
        });

        binding.leaderboardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leaderboard != null) {
                    AppUrlSchemeUtils.dealScheme(HomePageActivity.this, leaderboard.getTarget_url());
                }
            }
        });

        binding.leaderboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leaderboard != null) {
                    AppUrlSchemeUtils.dealScheme(HomePageActivity.this, leaderboard.getTarget_url());
                }
            }
        });

        // Toggles the expandable button row and swaps the arrow so it points down when the row is
        // hidden and up when it is shown.
        binding.itemSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.itemBtnView.getVisibility() == View.VISIBLE) {
                    binding.itemSuccess.setImageResource(R.mipmap.arrow_down);
                    binding.itemBtnView.setVisibility(View.GONE);
                } else {
                    binding.itemSuccess.setImageResource(R.mipmap.arrow_up);
                    binding.itemBtnView.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView3.setLayoutManager(new LinearLayoutManager(this));

        systemTaskAdapter = new SystemTaskAdapter(systemTasksList);
        questTaskAdapter = new QuestTasksAdapter(questTasksList);
        socialMiningTasksAdapter = new SocialMiningTasksAdapter(socialMiningTasksList);


        leaderBoardItemAdapter = new LeaderBoardItemAdapter(leaderBoardList);
        binding.recyclerView.setAdapter(leaderBoardItemAdapter);

        // The position indexes systemTasksList directly, which matches the rows because this list,
        // after its filtering in the observer, is the one the adapter holds.
        systemTaskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                itemClick(systemTasksList.get(position));
            }
        });

        // Quest rows react only to child views: the follow button opens or authorizes the task's
        // platform, and the verify button starts a status check with countdown; any other child id
        // is ignored.
        questTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QuestTaskItemBean data = questTasksList.get(position);
                switch (view.getId()) {
                    case R.id.item_follow_btn:
                        checkMedia(data);
                        break;
                    case R.id.item_verify_btn:
                        checkVerify(data, position);
                        break;
                }
            }
        });

        socialMiningTasksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cached user is preferred and UserUtils is read only when none has arrived
                // yet; the binding info decides every branch below.
                if (userBean == null) {
                    userBean = UserUtils.INSTANCE.getUserInfo();
                }
                EmailLoginApi.UserBindInfo ua = userBean.getUser_bind_info();
                // Without any binding info the authorize dialog is shown, and the code below
                // still runs for the same tap.
                if (ua == null) {
                    showAuthorizeSheet(selectSocial("TWITTER"));
                }

                // When binding info is missing, the else branch stores the task and calls
                // smCheckMedia, which reads the stored user again and, if it also has no binding
                // info, opens MySocialActivity.
                if (ua != null) {
                    // With mining enabled the task link opens at once; otherwise the task is kept
                    // in selectBean, a registration request is sent, and the register observer
                    // opens the task only when that reply is OK.
                    if (ua.isSocial_mining()) {
                        SocialMiningTasksItemBean data = socialMiningTasksList.get(position);
                        smCheckMedia(data);
                    } else {
                        //注册任务
                        selectBean = socialMiningTasksList.get(position);
                        viewModel.registerTask(HomePageActivity.this);
                    }
                } else {
                    selectBean = socialMiningTasksList.get(position);
                    smCheckMedia(selectBean);
                }
            }
        });

        binding.recyclerView1.setAdapter(systemTaskAdapter);
        binding.recyclerView2.setAdapter(questTaskAdapter);
        binding.recyclerView3.setAdapter(socialMiningTasksAdapter);


        titleList.add("Lv 5");
        titleList.add("Lv 4");
        titleList.add("Lv 3");
        titleList.add("Lv 2");
        titleList.add("Lv 1");
        titleList.add("Lv 0");
        iconList.add(R.mipmap.icon_level_5);
        iconList.add(R.mipmap.icon_level_4);
        iconList.add(R.mipmap.icon_level_3);
        iconList.add(R.mipmap.icon_level_2);
        iconList.add(R.mipmap.icon_level_1);
        iconList.add(R.mipmap.icon_level_0);

        // Tabs are added in a first pass and given custom views in a second, so every index looked
        // up in the second loop already exists.
        for (int i = 0; i < titleList.size(); i++) {
            binding.xTablayout.addTab(binding.xTablayout.newTab());
        }

        for (int i = 0; i < titleList.size(); i++) {
            binding.xTablayout.getTabAt(i).setCustomView(getTabView(titleList.get(i), iconList.get(i), i));
        }
        // Selecting a tab colors its label and requests that level's leaderboard, parsing the
        // level back out of the label with getLetter; unselecting restores the grey color, and
        // reselecting the current tab sends no request.
        binding.xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabtext);
                textView.setTextColor(getResources().getColor(R.color.color_32BE4B));
                String text = textView.getText().toString();
                viewModel.getLeaderboard(HomePageActivity.this, getLetter(text));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabtext);
                textView.setTextColor(getResources().getColor(R.color.color_697B7A));
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    // 提取数字
    public static int getLetter(String string){
        // Strips every non-digit and parses the rest: "Lv 3" gives 3 and "Lv 10" gives 10. Text
        // with no digits leaves an empty string, parseInt throws, the exception is swallowed and
        // the default 5 is returned.
        int level = 5;
        try {
            String s = string.replaceAll("\\D+","");
            level = Integer.parseInt(s);
        }catch (Exception e){

        }
        return level;
    }

    private View getTabView(String text, int imageId, int position) {
        // Only position 0 starts in the selected color, because the listener recolors labels only
        // when the selection changes later.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tabtext);
        ImageView imageView = view.findViewById(R.id.tabicon);
        textView.setText(text);
        imageView.setImageResource(imageId);
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_32BE4B));
        }
        return view;
    }

    /**
     * Reads the cached task-center config from KVUtils and looks for a leaderboard entry; blank or
     * unparsable JSON leaves leaderboard untouched, since every exception is swallowed.
     */
    private void getHomeData() {


        //任务中心配置
        String json = KVUtils.INSTANCE.getString("home_config_info");
        if (!StringUtils.isSpace(json)) {
            try {
                HomeConfigBean bean = GsonUtils.fromJson(json, HomeConfigBean.class);
                if (bean != null && bean.getRight() != null) {
                    for (int i = 0; i < bean.getRight().size(); i++) {
                        MainItemDTO mainItemDTO = bean.getRight().get(i);
                        String name = mainItemDTO.getName();
                        // The return stops at the first match, so any later entry with the same
                        // word is ignored; a null name throws here, and the catch ends the search
                        // with leaderboard unchanged.
                        if (name.contains("Leaderboard")) {
                            leaderboard = mainItemDTO;
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The ViewModel is obtained first because every observer and request below goes through
        // it.
        viewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        getHomeData();
        viewModel.getUserInfoLiveData().observe(this, new Observer<EmailLoginApi.Bean>() {
            @Override
            public void onChanged(EmailLoginApi.Bean bean) {
                setUserInfo(bean);
            }
        });

        viewModel.getHomeTaskLiveData().observe(this, new Observer<HomeTaskBean>() {
            @Override
            public void onChanged(HomeTaskBean homeTaskBean) {
                // A null reply is ignored, so the lists keep what they showed before.
                if (homeTaskBean == null) {
                    return;
                }

                // Each list is cleared and refilled in place so the adapters, which hold these
                // same instances, see the new rows when notified below.
                systemTasksList.clear();
                questTasksList.clear();
                socialMiningTasksList.clear();
                systemTasksList.addAll(homeTaskBean.getSystem_tasks());
                questTasksList.addAll(homeTaskBean.getQuest_tasks());
                socialMiningTasksList.addAll(homeTaskBean.getSocial_mining_tasks());

                // Removes every system task of type "INSTALL_EXTENSION"; i-- after each removal
                // re-checks the item that slid into slot i. For [A, X, X, B] with X of that type:
                // i=1 removes X, drops back to 0, then i=1 finds the second X and removes it,
                // leaving [A, B].
                for (int i = 0; i < systemTasksList.size(); i++) {
                    if (systemTasksList.get(i).getTask_type().equals("INSTALL_EXTENSION")) {
                        systemTasksList.remove(i);
                        i--;
                    }
                }

                // The logged count comes from the server list, so it still includes the rows
                // filtered out above.
                Log.e("请求首页任务------", "" + homeTaskBean.getSystem_tasks().size());
                systemTaskAdapter.notifyDataSetChanged();
                questTaskAdapter.notifyDataSetChanged();
                socialMiningTasksAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getHomeLeaderboardTaskLiveData().observe(this, new Observer<HomLeaderboardBean>() {
            @Override
            public void onChanged(HomLeaderboardBean homLeaderboardBean) {
                setLeaderboardInfo(homLeaderboardBean);
            }
        });

        viewModel.getMySocialLiveData().observe(this, new Observer<MySocialBean>() {
            @Override
            public void onChanged(MySocialBean mySocialBean) {
                // A null reply or a null media list keeps the previous mediaList, so authorize
                // sheets still find the last known entries.
                if (mySocialBean == null || mySocialBean.getScialmedias() == null) {
                    return;
                }
                mediaList.clear();
                mediaList.addAll(mySocialBean.getScialmedias());
            }
        });

        viewModel.getRegisterTaskLiveData().observe(this, new Observer<SingleStatusBean>() {
            @Override
            public void onChanged(SingleStatusBean singleStatusBean) {
                // selectBean is the social-mining task tapped before registerTask was sent; only
                // an OK status opens it, and any other reply leaves the tap without effect.
                if (singleStatusBean != null && singleStatusBean.isOk()) {
                    smCheckMedia(selectBean);
                }
            }
        });


        // Resets the markers that showAuthorizeSheet and itemClick set to "home_page" before leaving for
        // browser authorization.
        KVUtils.INSTANCE.put("new_from_url", "");
        KVUtils.INSTANCE.put("new_from_DATA", "");
        // Only the code taken by OauthUtils from a non-blank scheme URL starts a bind;
        // bindDiscordSocial then reads Platform_code, which the reset above leaves untouched.
        if (getIntent() != null && getIntent().getStringExtra(MainActivity.SCHEME) != null) {
            String schemeUrl = getIntent().getStringExtra(MainActivity.SCHEME);
            if (!StringUtils.isSpace(schemeUrl)) {
                String code = OauthUtils.getDiscordCode(schemeUrl);
                if (!StringUtils.isSpace(code)) {
                    bindDiscordSocial(code);
                }
            }
        }


        // These four requests feed the observers registered above; the leaderboard starts at the
        // level in the level field, which matches the tab drawn as selected.
        viewModel.getUserInfo(this);
        viewModel.getMySocial(this);

        //请求用户任务
        viewModel.getHomeTask(this);

        //leaderboard
        viewModel.getLeaderboard(this, level);
    }


    @Override
    protected void onRestart() {
        // Runs when the activity returns to the foreground, and is also called directly after a
        // successful bind, to reload user info and tasks; the social list and leaderboard are not
        // requested again here.
        super.onRestart();
        viewModel.getUserInfo(this);
        viewModel.getHomeTask(this);
    }


    private void bindDiscordSocial(String code) {
        // Sends the code with the stored platform code to BindSocialApi; a blank code sends
        // nothing and shows no loading dialog.
        if (StringUtils.isSpace(code)) {
            return;
        }

        // The loading dialog is dismissed in both callbacks, so it cannot stay open after the
        // request ends.
        showLoadingDialog();
        // Platform_code was stored by showAuthorizeSheet or itemClick before the browser was opened. It is
        // cleared on both success and failure, so one stored value serves only one bind attempt.
        String platformCode = KVUtils.INSTANCE.getString("Platform_code");
        Log.e("-----", "--------------platformCode--" + platformCode);
        //绑定社交账号
        BindSocialApi api = new BindSocialApi();
        api.setCode(code);
        api.setPlatform_code(platformCode);
        EasyHttp.post(this).api(api).request(new OnHttpListener<HttpData<SocialBindBean>>() {

            @Override
            public void onSucceed(HttpData<SocialBindBean> result) {
                dismissDialog();
                KVUtils.INSTANCE.put("Platform_code", "");
                // Reloading user info and tasks makes the new binding show in the header and task
                // states without leaving the screen.
                onRestart();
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
     * Task the user tapped in the social-mining list, kept across the registerTask round trip so
     * the register observer can open it.
     */
    SocialMiningTasksItemBean selectBean;

    //跳转社交
    private void smCheckMedia(SocialMiningTasksItemBean data) {
        // Opens a social-mining task's link, which needs the "TWITTER" binding whatever the task
        // is; a null task or a missing stored user does nothing.
        if (data == null) {
            return;
        }
        EmailLoginApi.Bean userBean = UserUtils.INSTANCE.getUserInfo();
        Map map = GsonUtils.fromJson("", Map.class);
        if (userBean == null) {
            return;
        }
        // This reads the stored user rather than the userBean field; with no binding info the user
        // is sent to MySocialActivity to connect accounts first.
        EmailLoginApi.UserBindInfo ua = userBean.getUser_bind_info();
        if (ua == null) {
            startActivity(new Intent(context, MySocialActivity.class));
            return;
        }
        // With the binding present a null reference URL does nothing; without it the "TWITTER"
        // authorize sheet is offered, which opens only if mediaList already holds that entry.
        if (ua.getTwitter()) {
            if (data.getReference_url() != null) {
                Uri uri = Uri.parse(data.getReference_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //可以多加几个Category属性
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }

        } else {
            showAuthorizeSheet(selectSocial("TWITTER"));
        }
    }


    private void checkMedia(QuestTaskItemBean data) {
        // Handles the follow button of a quest row: logs analytics for some task types, then opens
        // the link if the task's platform is bound or offers authorization if not. A task without
        // a template or platform code, or a missing stored user, does nothing.
        EmailLoginApi.Bean userBean = UserUtils.INSTANCE.getUserInfo();
        Map map = GsonUtils.fromJson("", Map.class);
        if (data.getTemplate() == null || data.getTemplate().getPlatform_code() == null) {
            return;
        }
        if (userBean == null) {
            return;
        }
        EmailLoginApi.UserBindInfo ua = userBean.getUser_bind_info();
        if (ua == null) {
            startActivity(new Intent(context, MySocialActivity.class));
            return;
        }


        // Analytics only; a null task type throws inside the switch and is swallowed, so logging
        // is skipped but the platform dispatch below still runs.
        try {

            String businessType = data.getTask_type();
            switch (businessType) {
                case "FOLLOW_USER": {
                    AnalyticsInstance.getInstance(this).logClickItem(getScreenName(), "click_newbie_tasks_follow_user");
                    break;
                }
                case "RETEET": {

                    break;
                }
                case "LIKE_TWEET": {
                    AnalyticsInstance.getInstance(this).logClickItem(getScreenName(), "click_newbie_tasks_like_tweet");
                    break;
                }
                case "QUOTE_TWEET": {
                    AnalyticsInstance.getInstance(this).logClickItem(getScreenName(), "click_newbie_tasks_quote_tweet");
                    break;
                }
                case "JOIN_SERVER": {
                    break;
                }
                case "JOIN_CHANNEL": {
                    break;
                }
            }
        } catch (Exception e) {

        }


        String platformCode = data.getTemplate().getPlatform_code();
        if (StringUtils.isSpace(platformCode)) {
            return;
        }

        // Only "TWITTER", "DISCORD" and "TELEGRAM" are handled, each gated on its own binding
        // flag; any other platform code does nothing.
        switch (platformCode) {
            case "TWITTER": {
                if (ua.getTwitter()) {
                    start(data);
                } else {
                    showAuthorizeSheet(selectSocial(platformCode));
                }
                break;
            }
            case "DISCORD": {
                if (ua.getDiscord()) {
                    start(data);
                } else {
                    showAuthorizeSheet(selectSocial(platformCode));
                }
                break;
            }
            case "TELEGRAM": {
                if (ua.getTelegram()) {
                    start(data);
                } else {
                    showAuthorizeSheet(selectSocial(platformCode));
                }
                break;
            }

        }
    }

    /**
     * Returns the last entry whose platform code matches, or null when none matches or mediaList
     * has not been filled yet. showAuthorizeSheet shows nothing for null.
     */
    private SocialMedia selectSocial(String platform_code) {
        if (mediaList == null) {
            return null;
        }
        SocialMedia media = null;
        for (SocialMedia o : mediaList) {
            if (o.getPlatform_code().equals(platform_code)) {
                media = o;
            }
        }
        return media;
    }

    private void start(QuestTaskItemBean data) {
        // Opens the quest's reference URL in whatever activity handles ACTION_VIEW for it; a null
        // task does nothing.
        if (data != null) {
            Uri uri = Uri.parse(data.getReference_url());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            //可以多加几个Category属性
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }
    }

    private void showAuthorizeSheet(SocialMedia socialMedia) {
        // Shows a full-width bottom sheet whose single button starts browser authorization for the
        // given platform; a null entry, which selectSocial returns before mediaList is filled,
        // shows nothing.
        if (socialMedia == null) {
            return;
        }
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_claim_reward_layout)
                .setScreenWidthP(1F)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7F)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        TextView btn_right = view.findViewById(R.id.btn_right);
                        // The platform name is capitalized by captureName, so a name "abc" gives
                        // the label "Verify Abc".
                        btn_right.setText("Verify " + captureName(socialMedia.getPlatform_name()));
                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    //获取默认浏览器的包名
                                    PackageManager packageManager = context.getPackageManager();
                                    Intent intentx = new Intent(Intent.ACTION_VIEW);
                                    intentx.setData(Uri.parse("https://"));
                                    List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intentx, PackageManager.MATCH_DEFAULT_ONLY);
                                    String packageNameNew = "";
                                    if (resolveInfoList != null && resolveInfoList.size() > 0) {
                                        ResolveInfo resolveInfoN = resolveInfoList.get(0);
                                        if (resolveInfoN != null && resolveInfoN.activityInfo != null) {
                                            packageNameNew = resolveInfoN.activityInfo.packageName;
                                        }

                                    }

                                    // These markers are written before launch so that, when a
                                    // scheme brings the app back, bindDiscordSocial can read the
                                    // platform code for the bind request.
                                    KVUtils.INSTANCE.put("new_from_url", "home_page");
                                    KVUtils.INSTANCE.put("Platform_code", socialMedia.getPlatform_code());
                                    Uri uri = Uri.parse(socialMedia.getApp_authorize_url());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    //可以多加几个Category属性
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(socialMedia.getApp_authorize_url());
                                    intent.setData(content_url);

                                    // Package choice: the resolved default browser first, then the
                                    // first installed package from the fixed list, and the last
                                    // fallback package when none is installed.
                                    if(!StringUtils.isSpace(packageNameNew)){
                                        //默认浏览器
                                        Log.e("jumo", "使用默认浏览器"+packageNameNew);
                                        intent.setPackage(packageNameNew);
                                    }else if(AppUtils.isAppInstalled("com.android.chrome")) {
                                        //谷歌浏览器
                                        intent.setPackage("com.android.chrome");
                                    }
                                    else if(AppUtils.isAppInstalled("com.mi.com.microsoft.emmx")) {
                                        //微软浏览器
                                        intent.setPackage("com.mi.com.microsoft.emmx");
                                    }
                                    else if(AppUtils.isAppInstalled("org.mozilla.firefox")) {
                                        //火狐浏览器
                                        intent.setPackage("org.mozilla.firefox");
                                    }
                                    else if(AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                                        //三星浏览器
                                        intent.setPackage("com.sec.android.app.sbrowser");
                                    }
                                    else if(AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                                        //三星浏览器2
                                        intent.setPackage("com.sec.android.app.sbrowser");
                                    }
                                    else if(AppUtils.isAppInstalled("com.brave.browser")) {
                                        //Brave Browser: Fast AdBlocker
                                        intent.setPackage("com.brave.browser");
                                    }
                                    else if(AppUtils.isAppInstalled("com.duckduckgo.mobile.android")) {
                                        //DuckDuckGo: Search & Privacy
                                        intent.setPackage("com.duckduckgo.mobile.android");
                                    }
                                    else if(AppUtils.isAppInstalled("com.kiwibrowser.browser")) {
                                        //Kiwi Browser – Fast & Quiet
                                        intent.setPackage("com.kiwibrowser.browser");
                                    }
                                    else if(AppUtils.isAppInstalled("com.mi.globalbrowser")) {
                                        //Mi Browser: Ad Blocker, Fast
                                        intent.setPackage("com.mi.globalbrowser");
                                    }
                                    else if(AppUtils.isAppInstalled("com.opera.browser")) {
                                        //Opera browser with free VPN
                                        intent.setPackage("com.opera.browser");
                                    }
                                    else if(AppUtils.isAppInstalled("com.opera.mini.native")) {
                                        //Opera Mini – fast web browser
                                        intent.setPackage("com.opera.mini.native");
                                    }
                                    else if(AppUtils.isAppInstalled("com.vivaldi.browser")) {
                                        //Vivaldi: Web Browser with AdBlock
                                        intent.setPackage("com.vivaldi.browser");
                                    }
                                    else {
                                        intent.setPackage("com.android.chrome");
                                    }

                                    // Launching a pinned package that cannot handle the intent
                                    // throws, which lands in the catch and opens the in-app
                                    // WebView with the same authorize URL and platform code.
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                    // The return skips the dismiss after the catch, so the dialog
                                    // is dismissed exactly once on either path.
                                    return;
                                } catch (Exception e) {
                                    //无法打开浏览器时改用内置WebView授权
                                    AnalyticsInstance.getInstance(context).logClickItem("social_account_view", "connect_social");
                                    Intent mIntent = new Intent(context, CassavaWebViewActivity.class);
                                    mIntent.putExtra("url", socialMedia.getApp_authorize_url());
                                    mIntent.putExtra("platform_code", socialMedia.getPlatform_code());
                                    mIntent.putExtra("title", "");
                                    context.startActivity(mIntent);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }


    /**
     * 将字符串的首字母转大写
     *
     * @param str 需要转换的字符串
     */
    private static String captureName(String str) {
        // Upper-cases only the first character, so str must be non-null and non-empty; "abc" gives
        // "Abc" and the rest is left as it is.
        char[] cs = str.toCharArray();
        cs[0] = Character.toUpperCase(cs[0]);
        return String.valueOf(cs);
    }


    private void setLeaderboardInfo(HomLeaderboardBean leaderboardBean) {
        // Fills the user's rank card, total user count and the ranking rows from one leaderboard
        // reply; a null reply leaves the previous level's data on screen.
        if (leaderboardBean == null) {
            return;
        }
        binding.leaderboardNum.setText(leaderboardBean.getTotal_user() + "");
        UserInfo ua = leaderboardBean.getUser_info();
        if (ua != null) {
            binding.rankEarnedNum.setText(ua.getEarned_coins() + "");
            binding.rankItemNum.setText(ua.getRank() + "");
            Glide.with(this).load(ua.getAvatar_url()).into(binding.rankUserIcon);
            binding.rankItemTitle.setText(ua.getNick_name());
            if (ua.is_ambassador()) {
                binding.rankAmbassador.setVisibility(View.VISIBLE);
            } else {
                binding.rankAmbassador.setVisibility(View.GONE);
            }

            binding.rankNftNum.setText(ua.getAvatar_NFTs() + "");

            // Rows are removed before adding so repeated replies, one per tab change, do not stack
            // duplicates.
            binding.oatView.removeAllViews();
            if (ua.getOATs() != null) {
                // When OAT counts are present, exactly two rows are added, one per chain icon,
                // each showing that chain's count.
                View view = ViewUtils.layoutId2View(R.layout.item_oat_view);
                TextView tip = view.findViewById(R.id.chain_title);
                ImageView icon = view.findViewById(R.id.chain_icon);
                icon.setImageResource(R.mipmap.icon_bsc);
                tip.setText(ua.getOATs().getBsc() + "");
                binding.oatView.addView(view);


                View view1 = ViewUtils.layoutId2View(R.layout.item_oat_view);
                TextView tip1 = view1.findViewById(R.id.chain_title);
                ImageView icon1 = view1.findViewById(R.id.chain_icon);
                icon1.setImageResource(R.mipmap.polygon);
                tip1.setText(ua.getOATs().getPolygon() + "");
                binding.oatView.addView(view1);
            }

            // One row is built per social media string of the user; an empty or null list leaves
            // the row container empty.
            binding.mediaView.removeAllViews();
            if (ua.getSocial_medias() != null && ua.getSocial_medias().size() > 0) {
                for (int i = 0; i < ua.getSocial_medias().size(); i++) {
                    View view = ViewUtils.layoutId2View(R.layout.item_media_view);
                    TextView tip = view.findViewById(R.id.chain_title);
                    ImageView icon = view.findViewById(R.id.chain_icon);
                    // Rows are chosen by substring; an entry matching none of the four checks is
                    // still added with the layout's default icon and title.
                    if (ua.getSocial_medias().get(i).contains("twitter")) {
                        icon.setImageResource(R.mipmap.twitter);
                        tip.setVisibility(View.GONE);
                    } else if (ua.getSocial_medias().get(i).contains("oogle")) {
                        tip.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                    } else if (ua.getSocial_medias().get(i).contains("elegram")) {
                        icon.setImageResource(R.mipmap.telegram);
                        tip.setVisibility(View.GONE);
                    } else if (ua.getSocial_medias().get(i).contains("iscoard")) {
                        icon.setImageResource(R.mipmap.discoard);
                        tip.setVisibility(View.GONE);
                    }

                    binding.mediaView.addView(view);
                }
            }
        }


        // The ranking rows are replaced in place in the list the adapter holds, then notified
        // below.
        HomePageActivity.this.leaderBoardList.clear();
        HomePageActivity.this.leaderBoardList.addAll(leaderboardBean.getItems());

        // The "more" view is shown only when the server reports further entries beyond this page.
        if (leaderboardBean.getHas_more()) {
            binding.leaderboardMore.setVisibility(View.VISIBLE);
        } else {
            binding.leaderboardMore.setVisibility(View.GONE);
        }

        leaderBoardItemAdapter.notifyDataSetChanged();
    }


    private void setUserInfo(EmailLoginApi.Bean bn) {
        // A null user resets the header to the placeholder icon, an empty name and a bare "Email:"
        // label, and keeps the cached userBean.
        if (bn == null) {
            binding.userIcon.setImageResource(R.mipmap.user_icon);
            binding.userName.setText("");
            binding.userEmail.setText("Email:");
            return;
        }
        // Caching the user here lets the social-mining click use it without reading UserUtils.
        userBean = bn;
        Glide.with(context).load(bn.getAvatar()).into(binding.userIcon);
        binding.userName.setText(bn.getNick_name());
        binding.userEmail.setText("Email:" + bn.getEmail());
    }


    //任务跳转
    private void itemClick(SystemTasksItemBean data) {


        // Completed system tasks ignore taps.
        if (data.getCompleted()) {
            return;
        }
        // Platform codes containing "SOLANA" or "EVM" go to the wallet screen; every other code
        // goes through browser authorization.
        boolean isSocial = true;
        //绑定钱包要特殊处理
        if (data.getPlatform_code().contains("SOLANA")
                || data.getPlatform_code().contains("EVM")) {
            isSocial = false;
        }
        if (isSocial) {
            try {
                //获取默认浏览器的包名
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Same default-browser lookup as in showAuthorizeSheet: the first handler of a
                // bare https URL gives the package, or a blank name when none resolves.
                intent.setData(Uri.parse("https://"));
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                String packageNameNew = "";
                if (resolveInfoList != null && resolveInfoList.size() > 0) {
                    ResolveInfo resolveInfo = resolveInfoList.get(0);
                    if (resolveInfo != null && resolveInfo.activityInfo != null) {
                        packageNameNew = resolveInfo.activityInfo.packageName;
                    }

                }

                // Markers are stored before launch, as in showAuthorizeSheet, so a later scheme
                // return can bind with this task's platform code.
                KVUtils.INSTANCE.put("new_from_url", "home_page");
                KVUtils.INSTANCE.put("Platform_code", data.getPlatform_code());
                Uri uri = Uri.parse(data.getApp_authorize_url());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                //可以多加几个Category属性
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                intent2.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(data.getApp_authorize_url());
                intent2.setData(content_url);

                // Same browser choice as in showAuthorizeSheet: the resolved default first, then the fixed
                // list, then a pinned fallback package.
                if(!StringUtils.isSpace(packageNameNew)){
                    //默认浏览器
                    Log.e("jumo", "使用默认浏览器"+packageNameNew);
                    intent2.setPackage(packageNameNew);
                }else if(AppUtils.isAppInstalled("com.android.chrome")) {
                    //谷歌浏览器
                    intent2.setPackage("com.android.chrome");
                }
                else if(AppUtils.isAppInstalled("com.mi.com.microsoft.emmx")) {
                    //微软浏览器
                    intent2.setPackage("com.mi.com.microsoft.emmx");
                }
                else if(AppUtils.isAppInstalled("org.mozilla.firefox")) {
                    //火狐浏览器
                    intent2.setPackage("org.mozilla.firefox");
                }
                else if(AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                    //三星浏览器
                    intent2.setPackage("com.sec.android.app.sbrowser");
                }
                else if(AppUtils.isAppInstalled("com.sec.android.app.sbrowser")) {
                    //三星浏览器2
                    intent2.setPackage("com.sec.android.app.sbrowser");
                }
                else if(AppUtils.isAppInstalled("com.brave.browser")) {
                    //Brave Browser: Fast AdBlocker
                    intent2.setPackage("com.brave.browser");
                }
                else if(AppUtils.isAppInstalled("com.duckduckgo.mobile.android")) {
                    //DuckDuckGo: Search & Privacy
                    intent2.setPackage("com.duckduckgo.mobile.android");
                }
                else if(AppUtils.isAppInstalled("com.kiwibrowser.browser")) {
                    //Kiwi Browser – Fast & Quiet
                    intent2.setPackage("com.kiwibrowser.browser");
                }
                else if(AppUtils.isAppInstalled("com.mi.globalbrowser")) {
                    //Mi Browser: Ad Blocker, Fast
                    intent2.setPackage("com.mi.globalbrowser");
                }
                else if(AppUtils.isAppInstalled("com.opera.browser")) {
                    //Opera browser with free VPN
                    intent2.setPackage("com.opera.browser");
                }
                else if(AppUtils.isAppInstalled("com.opera.mini.native")) {
                    //Opera Mini – fast web browser
                    intent2.setPackage("com.opera.mini.native");
                }
                else if(AppUtils.isAppInstalled("com.vivaldi.browser")) {
                    //Vivaldi: Web Browser with AdBlock
                    intent2.setPackage("com.vivaldi.browser");
                }
                else {
                    intent2.setPackage("com.android.chrome");
                }

                // A launch failure, such as a pinned package that cannot handle the intent, falls
                // to the catch below.
                context.startActivity(intent2);
            } catch (Exception e) {
                AnalyticsInstance.getInstance(context).logClickItem("social_account_view", "connect_social");
                // The WebView fallback passes authorize_url, while the browser path above uses
                // app_authorize_url.
                Intent mIntent = new Intent(context, CassavaWebViewActivity.class);
                mIntent.putExtra("url", data.getAuthorize_url());
                mIntent.putExtra("platform_code", data.getPlatform_code());
                mIntent.putExtra("title", "");
                context.startActivity(mIntent);
            }

        } else {
            // Wallet tasks open the wallet screen through TheRouter; no authorization markers are
            // stored for them.
            TheRouter.build("/walletManage").navigation();
        }


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_page_layout;
    }

    @Override
    protected void onDestroy() {
        // The countdown is shared with other screens; only this screen's verification is stopped.
        if (isCountdown) {
            CodeCountDownUtil.INSTANCE.cancel();
        }
        super.onDestroy();
    }




    //=========================倒计时===============================

    /**
     * 验证倒计时进行中为true，结束后变回false
     */
    private  boolean isCountdown = false;

    private void startTime(int questId, int taskId) {
        // Starts the shared countdown for a verify; isCountdown is set first so status replies
        // arriving meanwhile show no failure toast.
        isCountdown = true;
        // Any countdown already running is cancelled, so an earlier verify's onFinish check never
        // runs, while its row keeps being decremented by this countdown's ticks.
        CodeCountDownUtil.INSTANCE.cancel();
        CodeCountDownUtil.INSTANCE.start(15000, new CodeCountDownUtil.OnCountDownListener() {

            @Override
            public void onTick(long time) {
                // Each tick lowers every quest row whose time is positive by one, so a row set to
                // 15 stays locked against re-verifying until its time reaches zero.
                for (int i = 0; i < questTasksList.size(); i++) {
                    QuestTaskItemBean itemBean = questTasksList.get(i);
                    if (itemBean.getTime() > 0) {
                        questTasksList.get(i).setTime(itemBean.getTime() - 1);
                        questTaskAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFinish() {
                // isCountdown is cleared before the final check so a not-completed reply from this
                // check can show its toast.
                isCountdown = false;
                checkTaskStatus(questId, taskId);
            }
        });
    }

    private void checkVerify(QuestTaskItemBean data, int position) {
        // Handles the verify button; the stored user must exist, and with no binding info the user
        // is sent to MySocialActivity.
        EmailLoginApi.Bean userBean = UserUtils.INSTANCE.getUserInfo();
        if (userBean == null) {
            return;
        }
        EmailLoginApi.UserBindInfo ua = userBean.getUser_bind_info();
        if (ua == null) {
            startActivity(new Intent(context, MySocialActivity.class));
            return;
        }
        // A quest without a template or platform code does nothing; only the three platform codes
        // in the switch are handled.
        String platformCode = data.getTemplate() == null ? null : data.getTemplate().getPlatform_code();
        if (StringUtils.isSpace(platformCode)) {
            return;
        }
        try {
            switch (platformCode) {
                case "TWITTER": {
                    if (ua.getTwitter()) {
                        //已完成或倒计时未结束则不处理
                        if (data == null || data.isCompleted()) {
                            return;
                        }
                        if (data.getTime() > 0) {
                            return;
                        }

                        // The row's time is set to 15 before the request so the lock above holds
                        // at once; the status is then checked immediately and again when the
                        // countdown ends.
                        questTasksList.get(position).setTime(15);
                        //去请求接口 检查状态
                        checkTaskStatus(data.getQuest_id(), data.getTask_id());

                        // The countdown starts after the immediate check is sent, and its onFinish
                        // checks the same quest and task ids again.
                        startTime(data.getQuest_id(), data.getTask_id());
                    } else {
                        showAuthorizeSheet(selectSocial(platformCode));
                    }
                    break;
                }
                case "DISCORD": {
                    if (ua.getDiscord()) {
                        //已完成或倒计时未结束则不处理
                        if (data == null || data.isCompleted()) {
                            return;
                        }
                        if (data.getTime() > 0) {
                            return;
                        }

                        // Same steps as the "TWITTER" case, gated on the "DISCORD" binding.
                        questTasksList.get(position).setTime(15);
                        //去请求接口 检查状态
                        checkTaskStatus(data.getQuest_id(), data.getTask_id());

                        startTime(data.getQuest_id(), data.getTask_id());
                    } else {
                        showAuthorizeSheet(selectSocial(platformCode));
                    }
                    break;
                }
                case "TELEGRAM": {
                    if (ua.getTelegram()) {
                        //已完成或倒计时未结束则不处理
                        if (data == null || data.isCompleted()) {
                            return;
                        }
                        if (data.getTime() > 0) {
                            return;
                        }

                        // Same steps as the "TWITTER" case, gated on the "TELEGRAM" binding.
                        questTasksList.get(position).setTime(15);
                        //去请求接口 检查状态
                        checkTaskStatus(data.getQuest_id(), data.getTask_id());

                        startTime(data.getQuest_id(), data.getTask_id());
                    } else {
                        showAuthorizeSheet(selectSocial(platformCode));
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    private void checkTaskStatus(int questId, int taskId) {
        // Posts the quest and task ids and reads the returned status; only "COMPLETED" counts as
        // success.
        CheckTaskStatusApi api = new CheckTaskStatusApi();
        api.setQuest_id(questId);
        api.setTask_id(taskId);
        EasyHttp.post(this).api(api).request(new OnHttpListener<HttpData<CheckTaskStatusBean>>() {

            @Override
            public void onSucceed(HttpData<CheckTaskStatusBean> result) {
                try {
                    if (result != null && result.getData() != null) {
                        // On success the task list is requested again so the row shows as
                        // completed; a null status throws and the catch treats it as not
                        // completed.
                        if (result.getData().getStatus().equals("COMPLETED")) {
                            AnalyticsInstance.getInstance(HomePageActivity.this).logClickItem(getScreenName(), "tasks_verify_success");
                            viewModel.getHomeTask(HomePageActivity.this);
                        } else {
                            // Failure toasts are shown only when no countdown is running, so a
                            // reply arriving while isCountdown is true stays silent and the final
                            // check from onFinish reports instead.
                            if (!isCountdown) {
                                ToastUtils.show("Please check and re-try to complete first.");
                            }
                            AnalyticsInstance.getInstance(HomePageActivity.this).logClickItem(getScreenName(), "tasks_verify_fail");
                        }
                    } else {
                        if (!isCountdown) {
                            ToastUtils.show("Please check and re-try to complete first.");
                        }
                    }
                } catch (Exception e) {
                    if (!isCountdown) {
                        ToastUtils.show("Please check and re-try to complete first.");
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Network failures toast their message whether or not a countdown is running.
                if (e != null && e.getMessage() != null) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });
    }
}
