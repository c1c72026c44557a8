/*
 * Fetches home-screen and task-screen data from the server and exposes each result through its own
 * MutableLiveData field for the UI to observe. Each public method builds one request object from
 * the api package and sends it with EasyHttp as a GET or POST tied to the caller's LifecycleOwner.
 * It then writes the outcome from an OnHttpListener callback. Most read methods publish
 * result?.data on success and null on failure, so observers must treat null as "nothing loaded"
 * for both cases. The methods share no state beyond the LiveData fields and need no call order.
 * Repeating a call overwrites its field with whichever response arrives last.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.bean.RewardBean
import com.almelor.cassava.bean.SocialBindBean
import com.almelor.cassava.bean.StepInfoBean
import com.almelor.cassava.module.home.bean.HomeModulesBean
import com.almelor.cassava.module.task.adapter.TaskEarnedRewardsBean
import com.almelor.cassava.module.task.adapter.TaskEventsBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CheckInApi
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.GetRewardApi
import com.almelor.cassava.net.request.api.GetUserInfoApi
import com.almelor.cassava.net.request.api.NewHomeApi
import com.almelor.cassava.net.request.api.NewTasksApi
import com.almelor.cassava.net.request.api.QuestNoIdListApi
import com.almelor.cassava.net.request.api.StepTaskApi
import com.almelor.cassava.net.request.api.TasksEarnedRewardsApi
import com.almelor.cassava.net.request.api.TasksEventsApi
import com.almelor.cassava.net.request.api.UpAppGuideApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.KVUtils
import com.hjq.toast.ToastUtils

/**
 * Every LiveData value is assigned with setValue, which must run on the main thread, so these
 * assignments rely on EasyHttp invoking its listeners there.
 */
class NewHomeViewModel : ViewModel() {
    val homeModulesLiveData = MutableLiveData<HomeModulesBean>()
    val taskModulesLiveData = MutableLiveData<HomeModulesBean>()
    val taskEventsLiveData = MutableLiveData<TaskEventsBean>()
    val earnedRewardsBeanLiveData = MutableLiveData<TaskEarnedRewardsBean>()
    val rewardLiveData = MutableLiveData<RewardBean>()
    val homeQuestListLiveData = MutableLiveData<QuestListResultBean>()
    /**
     * Written only by newCheckIn, from the server's isOk flag or false on a network failure;
     * checkIn never touches it.
     */
    val checkInLiveData = MutableLiveData<Boolean>()
    /**
     * Despite its name this is a LiveData, filled by getStepInfo with the response data or null.
     */
    val stepInfoBean = MutableLiveData<StepInfoBean>()
    /**
     * True on any successful response, whatever its body holds, and false on failure.
     */
    val upPermissionLiveData = MutableLiveData<Boolean>()
    /**
     * Asks for the newest non-recommended quests starting at offset 0 with a limit of 4, so each
     * call fetches the same first slice rather than paging.
     */
    fun getQuestList(lifecycleOwner: LifecycleOwner) {
        val questListApi = QuestNoIdListApi()
        questListApi.setRecommended(false)
        questListApi.setOffset(0)
        questListApi.setLimit(4)
        questListApi.setStatus("")
        questListApi.setOrder_by("NEWEST")
        EasyHttp.get(lifecycleOwner)
            .api(questListApi)
            .request(object : OnHttpListener<HttpData<QuestListResultBean>> {
                override fun onSucceed(result: HttpData<QuestListResultBean>?) {
                    // A null response and a null data field both publish null, which looks the
                    // same to observers as a failure.
                    homeQuestListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeQuestListLiveData.value = null
                }
            })
    }
    /**
     * Loads the home screen's module layout into homeModulesLiveData, with null on failure.
     */
    fun getHomeModule(lifecycleOwner: LifecycleOwner) {
        val newHomeApi = NewHomeApi()
        EasyHttp.get(lifecycleOwner)
            .api(newHomeApi)
            .request(object : OnHttpListener<HttpData<HomeModulesBean>> {
                override fun onSucceed(result: HttpData<HomeModulesBean>?) {
                    homeModulesLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeModulesLiveData.value = null
                }
            })
    }

    /**
     * Posts a check-in and reports the result both through checkInLiveData and, on failure, as a
     * toast.
     */
    fun newCheckIn(lifecycleOwner: LifecycleOwner) {
        val newPostRequest = CheckInApi()
        EasyHttp.post(lifecycleOwner)
            .api(newPostRequest)
            .request(object : OnHttpListener<HttpData<SocialBindBean>> {
                override fun onSucceed(result: HttpData<SocialBindBean>?) {
                    // When the response or its data is null, no value is set, so observers get no
                    // new emission and any earlier true or false stays visible.
                    if (result != null && result.data != null) {
                        checkInLiveData.value = result.data!!.isOk
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // False is set before the toast so observers always learn of the failure, even
                    // when the exception is null and no toast is shown.
                    checkInLiveData.value = false
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                }
            })
    }

    /**
     * Sends the same CheckInApi POST as newCheckIn but gives no UI feedback. It records the
     * outcome under the "check_in_error" key in KVUtils instead of in LiveData.
     */
    fun checkIn(lifecycleOwner: LifecycleOwner) {
        val newPostRequest = CheckInApi()
        EasyHttp.post(lifecycleOwner)
            .api(newPostRequest)
            .request(object : OnHttpListener<HttpData<SocialBindBean>> {
                override fun onSucceed(result: HttpData<SocialBindBean>?) {
                    if (result != null && result.data != null) {
                        if (result.data!!.isOk) {
                            // A successful check-in overwrites any earlier failure record with an
                            // empty string.
                            KVUtils.put("check_in_error", "")
                        } else {
                            // 记录失败信息
                            KVUtils.put("check_in_error", newPostRequest.api)
                        }
                    }
                }

                // A network failure leaves the "check_in_error" entry unchanged, so whatever the
                // last call stored persists.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Uses the same HomeModulesBean type as getHomeModule but writes a separate field, so the home
     * and task screens never overwrite each other's modules.
     */
    fun getTasksModule(lifecycleOwner: LifecycleOwner) {
        val newTasksApi = NewTasksApi()
        EasyHttp.get(lifecycleOwner)
            .api(newTasksApi)
            .request(object : OnHttpListener<HttpData<HomeModulesBean>> {
                override fun onSucceed(result: HttpData<HomeModulesBean>?) {
                    taskModulesLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    taskModulesLiveData.value = null
                    // The failure toast shows e.message, which may itself be null.
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }

                }
            })
    }

    /**
     * Loads task events into taskEventsLiveData, publishing null when the request fails or the
     * body has no data.
     */
    fun getTasksEvents(lifecycleOwner: LifecycleOwner) {
        val tasksEventsApi = TasksEventsApi()
        EasyHttp.get(lifecycleOwner)
            .api(tasksEventsApi)
            .request(object : OnHttpListener<HttpData<TaskEventsBean?>?> {
                override fun onSucceed(result: HttpData<TaskEventsBean?>?) {
                    taskEventsLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    taskEventsLiveData.value = null
                }
            })
    }

    /**
     * Loads the earned-rewards summary into earnedRewardsBeanLiveData, with null for failure or an
     * empty body.
     */
    fun getTasksEarnedRewards(lifecycleOwner: LifecycleOwner) {
        val tasksEarnedRewardsApi = TasksEarnedRewardsApi()
        EasyHttp.get(lifecycleOwner)
            .api(tasksEarnedRewardsApi)
            .request(object : OnHttpListener<HttpData<TaskEarnedRewardsBean?>?> {
                override fun onSucceed(result: HttpData<TaskEarnedRewardsBean?>?) {
                    earnedRewardsBeanLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    earnedRewardsBeanLiveData.value = null
                }
            })
    }

    /**
     * Loads reward info into rewardLiveData, with null for failure or an empty body.
     */
    fun getRewardInfo(lifecycleOwner: LifecycleOwner) {
        val getRewardApi = GetRewardApi()
        EasyHttp.get(lifecycleOwner)
            .api(getRewardApi)
            .request(object : OnHttpListener<HttpData<RewardBean?>?> {
                override fun onSucceed(result: HttpData<RewardBean?>?) {
                    rewardLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    rewardLiveData.value = null
                }
            })
    }

    fun updateInfo(lifecycleOwner: LifecycleOwner) {
        val getUserInfoApi = GetUserInfoApi()
        EasyHttp.post(lifecycleOwner)
            .api(getUserInfoApi)
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>?> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {

                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Posts the motion and notification flags together in one request. The response is typed as
     * RewardBean but its body is ignored, and only success or failure reaches
     * upPermissionLiveData.
     */
    fun upPermission(lifecycleOwner: LifecycleOwner, motion: Boolean, notification: Boolean) {
        val upAppGuideApi = UpAppGuideApi()
        upAppGuideApi.setMotion(motion)
        upAppGuideApi.setNotification(notification)
        EasyHttp.post(lifecycleOwner)
            .api(upAppGuideApi)
            .request(object : OnHttpListener<HttpData<RewardBean?>?> {
                override fun onSucceed(result: HttpData<RewardBean?>?) {
                    upPermissionLiveData.value = true
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    upPermissionLiveData.value = false
                }
            })
    }
    /**
     * Loads step data into stepInfoBean, with null for failure or an empty body.
     */
    fun getStepInfo(lifecycleOwner: LifecycleOwner) {
        val tasksApi = StepTaskApi()
        EasyHttp.get(lifecycleOwner)
            .api(tasksApi)
            .request(object : OnHttpListener<HttpData<StepInfoBean?>?> {
                override fun onSucceed(result: HttpData<StepInfoBean?>?) {
                    stepInfoBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    stepInfoBean.value = null
                }
            })
    }
}
