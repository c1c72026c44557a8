/*
 * Drives the main screen. Each public method builds one API request, sends it through EasyHttp
 * bound to the view's lifecycle owner, and turns the reply into a single View callback or into
 * stored state. The home layout has two paths that share the key-value cache entry
 * home_config_info: getHomeConfig fetches the server layout and caches it as JSON, while
 * initHomeConfig renders the cached copy or a built-in default without a network call. checkIn and
 * preFilter write shared state instead of calling the view: an error marker in KVUtils and static
 * default filter fields in PreFilterDataUtils.
 */
package com.almelor.cassava.module.main.model;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.base.mvp.BasePresenter;
import com.almelor.cassava.bean.Filter;
import com.almelor.cassava.bean.FilterItem;
import com.almelor.cassava.bean.SingleStatusBean;
import com.almelor.cassava.bean.SocialBindBean;
import com.almelor.cassava.bean.StepInfoBean;
import com.almelor.cassava.bean.UpdateBean;
import com.almelor.cassava.module.main.bean.CenterDTO;
import com.almelor.cassava.module.main.bean.HomeConfigBean;
import com.almelor.cassava.module.main.bean.HomeItemType;
import com.almelor.cassava.module.main.bean.MainItemDTO;
import com.almelor.cassava.module.main.bean.NewDailyTaskBean;
import com.almelor.cassava.module.main.bean.UserQuizInfoBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.library.request.PostRequest;
import com.almelor.cassava.net.request.api.AppUpdateApi;
import com.almelor.cassava.net.request.api.CheckInApi;
import com.almelor.cassava.net.request.api.ClaimDailyTaskApi;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.net.request.api.FilterTaskApi;
import com.almelor.cassava.net.request.api.GetUserInfoApi;
import com.almelor.cassava.net.request.api.HomeConfigApi;
import com.almelor.cassava.net.request.api.NewDailyTasksApi;
import com.almelor.cassava.net.request.api.QuizUserInfoApi;
import com.almelor.cassava.net.request.api.StepTaskApi;
import com.almelor.cassava.net.request.api.UpAppGuideApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.AppUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.PreFilterDataUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View>
        implements MainContract.Presenter {
    public MainPresenter() {
        super();
    }


    /**
     * Only writes a log entry; it sends no request and sets no state.
     */
    public void start() {
        Log.e("start", "被初始化");
    }


    /**
     * Fetches the server layout, stores it for later initHomeConfig calls, and pushes it to the
     * view.
     */
    public void getHomeConfig() {
        HomeConfigApi api = new HomeConfigApi();
        EasyHttp.get(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<HomeConfigBean>>() {
                    @Override
                    public void onSucceed(HttpData<HomeConfigBean> result) {
                        // A reply without data is dropped, so the view keeps the layout it already
                        // shows and the cache stays unchanged.
                        if (result != null && result.getData() != null) {
                            // Failures while serializing or storing are swallowed, so the fresh
                            // layout still reaches the view even if it cannot be cached.
                            try {
                                String str = GsonUtils.toJson(result.getData());
                                KVUtils.INSTANCE.put("home_config_info", str);
                            }catch (Exception e){

                            }
                            getView().homeConfigResult(result.getData());
                        }
                    }

                    // Network failures produce no callback, so whatever initHomeConfig rendered
                    // stays in place.
                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Runs synchronously on local data. The view always receives a non-null bean: the cached JSON
     * when it is present and parseable, otherwise loadDefault.
     */
    public void initHomeConfig() {
        String homeConfig = KVUtils.INSTANCE.getString("home_config_info");

        HomeConfigBean configBean = null;
        // isSpace is true for null, empty or whitespace-only text, so a missing key and a blank
        // entry both fall back to the default.
        if (!StringUtils.isSpace(homeConfig)) {
            try {
                configBean = GsonUtils.fromJson(homeConfig, HomeConfigBean.class);
            } catch (Exception e) {
                configBean = loadDefault();
            }
        } else {
            configBean = loadDefault();
        }
        getView().homeConfigResult(configBean);
    }

    // Built-in home layout used when no cached config is available or it can't be parsed.
    private HomeConfigBean loadDefault() {
        // Fills three item lists (left with three entries, right with four, bottom with three)
        // plus a center entry. Each call creates new objects, so changing the result does not
        // affect later calls.
        HomeConfigBean bean = new HomeConfigBean();
        List<MainItemDTO> left = new ArrayList<>();
        List<MainItemDTO> right = new ArrayList<>();
        List<MainItemDTO> bottom = new ArrayList<>();

        // Among the side items only this one gets a target_url. The others get a name, icon, type
        // and reward, and some also get VFX and animation fields.
        MainItemDTO challenge = new MainItemDTO();
        challenge.setReward(100);
        challenge.setName("Trail");
        challenge.setDefaultIcon(R.mipmap.icon_default_challenge);
        challenge.setType(HomeItemType.normal.name());
        challenge.setTarget_url("cassava://web/web?query={\"url\":\"https://app.quizhost.example/#/quiz\",\"needLogin\":\"1\",\"autoTitle\":\"1\"}");
        left.add(challenge);

        MainItemDTO today = new MainItemDTO();
        today.setName("Today");
        today.setDefaultIcon(R.mipmap.icon_default_today);
        today.setType(HomeItemType.daily_task.name());
        // Today, NewbieTask and Ranking are the only default items with a visual effect and zoom
        // animation; Ranking uses sweep where the other two use bubbling.
        today.setVFX_position("top");
        today.setvFX("bubbling");
        today.setAnimation_effects("zoom");
        today.setReward(200);

        left.add(today);

        MainItemDTO newbie = new MainItemDTO();
        newbie.setName("NewbieTask");
        newbie.setDefaultIcon(R.mipmap.icon_default_newbie);
        newbie.setType(HomeItemType.newbie_task.name());
        newbie.setReward(1100);

        newbie.setVFX_position("top");
        newbie.setvFX("bubbling");
        newbie.setAnimation_effects("zoom");

        left.add(newbie);

        MainItemDTO walk = new MainItemDTO();
        walk.setName("Walk");
        walk.setDefaultIcon(R.mipmap.icon_default_walk);
        walk.setType(HomeItemType.move.name());
        walk.setReward(200);
        right.add(walk);

        MainItemDTO ranking = new MainItemDTO();
        ranking.setName("Ranking");
        ranking.setDefaultIcon(R.mipmap.icon_default_ranking);
        ranking.setType(HomeItemType.normal.name());
        ranking.setReward(0);
        ranking.setVFX_position("top");
        ranking.setvFX("sweep");
        ranking.setAnimation_effects("zoom");
        right.add(ranking);

        MainItemDTO leaderboard = new MainItemDTO();
        leaderboard.setName("Leaderboard");
        leaderboard.setDefaultIcon(R.mipmap.icon_default_leaderboard);
        leaderboard.setType(HomeItemType.normal.name());
        leaderboard.setReward(0);


        right.add(leaderboard);

        MainItemDTO mystery = new MainItemDTO();
        mystery.setName("MyStery Box");
        mystery.setDefaultIcon(R.mipmap.icon_default_sterybox);
        mystery.setType(HomeItemType.normal.name());
        mystery.setReward(0);

        right.add(mystery);

        // Each bottom tab uses its own HomeItemType and a native deep link, with reward 0.
        MainItemDTO earn = new MainItemDTO();
        earn.setReward(0);
        earn.setName("Tasks");
        earn.setDefaultIcon(R.mipmap.icon_task_tab);
        earn.setType(HomeItemType.tasks.name());
        earn.setTarget_url("cassava://native/tasks");
        bottom.add(earn);

        MainItemDTO harvest = new MainItemDTO();
        harvest.setReward(0);
        harvest.setName("Harvest");
        harvest.setDefaultIcon(R.mipmap.icon_harvest_tab);
        harvest.setType(HomeItemType.harvest.name());
        harvest.setTarget_url("cassava://native/miningList");
        bottom.add(harvest);

        MainItemDTO friends = new MainItemDTO();
        friends.setReward(0);
        friends.setName("Friends");
        friends.setDefaultIcon(R.mipmap.icon_friends_tab);
        friends.setType(HomeItemType.friends.name());
        friends.setTarget_url("cassava://native/referral");
        bottom.add(friends);

        // The center gets no name, icon or type here, only its active target URL.
        CenterDTO center = new CenterDTO();

        center.setActive_target_url("cassava://tabbar/earning");


        bean.setRight(right);
        bean.setLeft(left);
        bean.setCenter(center);
        bean.setBottom(bottom);
        return bean;
    }

    /**
     * Always answers the view: with the user bean, or with null when the reply lacks data or the
     * request fails. upPermission calls this after a successful save to push fresh user data.
     */
    public void getUserInfo() {
        GetUserInfoApi api = new GetUserInfoApi();
        EasyHttp.get(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<EmailLoginApi.Bean>>() {
                    @Override
                    public void onSucceed(HttpData<EmailLoginApi.Bean> result) {
                        // An exception thrown by the view callback is caught here, so it does not
                        // propagate out of the HTTP listener.
                        try {
                            if (result != null && result.getData() != null) {
                                getView().userInfoResult(result.getData());
                            } else {
                                getView().userInfoResult(null);
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        getView().userInfoResult(null);
                    }
                });
    }

    /**
     * Sends the check-in and reports nothing to the view; the outcome is kept only in the
     * check_in_error entry.
     */
    public void checkIn() {
        CheckInApi api = new CheckInApi();
        EasyHttp.post(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<SocialBindBean>>() {
                    @Override
                    public void onSucceed(HttpData<SocialBindBean> result) {
                        if (result != null && result.getData() != null) {
                            // A successful check-in clears the marker to an empty string, and a
                            // refused one stores the value of api.getApi(). The marker is
                            // therefore non-empty exactly when the last answered check-in was
                            // refused. Replies without data and network failures leave the
                            // previous marker unchanged.
                            if (result.getData().isOk()) {
                                KVUtils.INSTANCE.put("check_in_error", "");
                            } else {
                                KVUtils.INSTANCE.put("check_in_error", api.getApi());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Reads the server's filter definitions and copies each default choice into static fields of
     * PreFilterDataUtils, where other code can read them. Nothing is sent to the view.
     */
    public void preFilter() {
        FilterTaskApi api = new FilterTaskApi();
        EasyHttp.get(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<FilterTaskApi.FiltersResultBean>>() {
                    @Override
                    public void onSucceed(HttpData<FilterTaskApi.FiltersResultBean> result) {
                        if (result != null && result.getData() != null) {
                            try {
                                if (result.getData().getFilters() != null) {
                                    // Only the codes platform_code, reward_method and status are
                                    // handled; other filters are skipped. Within a filter, every
                                    // item flagged default overwrites the field. With two defaults
                                    // the later one wins, and with none the field keeps its
                                    // earlier value.
                                    for (Filter filter : result.getData().getFilters()) {
                                        if (filter != null) {
                                            if (filter.getCode().equals("platform_code")) {
                                                for (FilterItem filterItem : filter.getItems()) {
                                                    if (filterItem.isIs_default()) {
                                                        PreFilterDataUtils.platform_code = filterItem.getCode();
                                                    }
                                                }
                                            } else if (filter.getCode().equals("reward_method")) {
                                                for (FilterItem filterItem : filter.getItems()) {
                                                    if (filterItem.isIs_default()) {
                                                        PreFilterDataUtils.method = filterItem.getCode();
                                                    }
                                                }
                                            } else if (filter.getCode().equals("status")) {
                                                for (FilterItem filterItem : filter.getItems()) {
                                                    if (filterItem.isIs_default()) {
                                                        PreFilterDataUtils.status = filterItem.getCode();

                                                        // The default status item may carry a child filter,
                                                        // whose default item sets orderBy. Without a child,
                                                        // orderBy keeps its earlier value.
                                                        if (filterItem.getChild() != null) {
                                                            for (FilterItem child : filterItem.getChild().getItems()) {
                                                                if (child.isIs_default()) {
                                                                    PreFilterDataUtils.orderBy = child.getCode();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception stops the scan, and fields assigned before that
                                // point keep their new values.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Saves the two permission flags. Only a successful save triggers getUserInfo, which pushes
     * fresh user data to the view through userInfoResult; failures produce no callback.
     */
    public void upPermission(Boolean motion, Boolean notification) {
        UpAppGuideApi upAppGuideApi = new UpAppGuideApi();
        upAppGuideApi.setMotion(motion);
        upAppGuideApi.setNotification(notification);
        PostRequest api = EasyHttp.post(getLifecycleOwner());
        api.api(upAppGuideApi);
        api.request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                getUserInfo();

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * The view always gets a callback: the task bean, or null when data is missing or the request
     * fails, so dailyTaskResult must accept null.
     */
    public void getDailyTasks(){
        NewDailyTasksApi newDailyTasksApi = new NewDailyTasksApi();
        EasyHttp.get(getLifecycleOwner()).api(newDailyTasksApi)
                .request(new OnHttpListener<HttpData<NewDailyTaskBean>>() {
                    @Override
                    public void onSucceed(HttpData<NewDailyTaskBean> result) {
                        if(result != null && result.getData() != null){
                            getView().dailyTaskResult(result.getData());
                        }else{
                            getView().dailyTaskResult(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        getView().dailyTaskResult(null);
                    }
                });
    }

    /**
     * Follows the same rule as getDailyTasks, reporting through userQuizInfoResult with the quiz
     * bean or null.
     */
    public void getQuizInfo(){
        QuizUserInfoApi api = new QuizUserInfoApi();
        EasyHttp.get(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<UserQuizInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<UserQuizInfoBean> result) {
                        if(result != null && result.getData() != null){
                            getView().userQuizInfoResult(result.getData());
                        }else {
                            getView().userQuizInfoResult(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        getView().userQuizInfoResult(null);
                    }
                });
    }

    /**
     * Reports a boolean to the view: the server's isOk for a reply with data, and false when the
     * request fails. A reply without data triggers no callback.
     */
    public void claimDailyTask(){
        ClaimDailyTaskApi claimDailyTaskApi = new ClaimDailyTaskApi();
        PostRequest post = EasyHttp.post(getLifecycleOwner());
        post.api(claimDailyTaskApi);
        post.request(new OnHttpListener<HttpData<SingleStatusBean>>() {
            @Override
            public void onSucceed(HttpData<SingleStatusBean> result) {
                if(result != null && result.getData() != null){
                    getView().claimDailyTaskResult(result.getData().isOk());
                }
            }

            @Override
            public void onFail(Exception e) {
                getView().claimDailyTaskResult(false);
                // The failure message is shown as a toast only when it is non-null, so ToastUtils
                // is never given a null text here.
                if(e.getMessage() != null){
                    ToastUtils.show(e.getMessage());
                }
            }
        });

    }

    /**
     * Sends the installed app version name, read from the context, as a request parameter.
     */
    public void getUpdateInfo() {
        AppUpdateApi api = new AppUpdateApi();
        api.setVersion(AppUtils.getVersionName(getContext()));
        EasyHttp.get(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<UpdateBean>>() {
                    @Override
                    public void onSucceed(HttpData<UpdateBean> result) {
                        // Unlike the other handlers, the data is passed on without a null check,
                        // so updateAppResult receives null for a reply without data as well as for
                        // a failed request.
                        if (result != null) {
                            UpdateBean bean = result.getData();
                            getView().updateAppResult(bean);
                        }else {
                            getView().updateAppResult(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        getView().updateAppResult(null);
                    }
                });
    }

    /**
     * Logs the ended flag of the step info, then hands the bean, or null, to walkInfoResult; a
     * failed request also yields null.
     */
    public void getWalkInfo() {
        StepTaskApi api = new StepTaskApi();
        EasyHttp.get(getLifecycleOwner()).api(api)
                .request(new OnHttpListener<HttpData<StepInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<StepInfoBean> result) {
                        if (result != null && result.getData() != null) {
                            Log.e("走路信息结果","===+++++="+result.getData().getEnded());
                        }
                        if (result != null && result.getData() != null) {
                            getView().walkInfoResult(result.getData());
                        } else {
                            getView().walkInfoResult(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        getView().walkInfoResult(null);
                    }
                });
    }

}
