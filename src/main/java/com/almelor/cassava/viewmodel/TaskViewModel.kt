/*
 * Exposes task, quest and invitation data to observers. Each public method builds one API request,
 * runs it through EasyHttp with the caller's LifecycleOwner, and writes the outcome into its own
 * MutableLiveData. On success it stores the envelope's data field. On failure it prints the
 * exception and stores null, so observers always get a value but cannot tell a failed call from a
 * response without data. Requests are independent: none waits on another, and repeated calls to
 * one method race for the same LiveData.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.bean.MySocialBean
import com.almelor.cassava.module.task.bean.CheckTaskStatusBean
import com.almelor.cassava.module.task.bean.ClaimRewardResultBean
import com.almelor.cassava.module.task.bean.NewbieTaskInfoBean
import com.almelor.cassava.module.task.bean.QuestsDetailBean
import com.almelor.cassava.module.task.bean.QuestsStatusBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CheckTaskStatusApi
import com.almelor.cassava.net.request.api.ClaimRewardTaskApi
import com.almelor.cassava.net.request.api.MySocialApi
import com.almelor.cassava.net.request.api.NewbieTaskApi
import com.almelor.cassava.net.request.api.QuestsStatusApi
import com.almelor.cassava.net.request.api.QuestsTaskDetailApi
import com.almelor.cassava.net.request.model.HttpData
import com.hjq.toast.ToastUtils

class TaskViewModel : ViewModel() {
    /**
     * Nullable so that both failures and envelopes without data can be delivered as null;
     * observers must handle null.
     */
    val newbieTaskLiveData = MutableLiveData<NewbieTaskInfoBean?>()
    val taskDetailLiveData = MutableLiveData<QuestsDetailBean?>()
    val questsStatusLiveData = MutableLiveData<QuestsStatusBean?>()
    val checkTaskStatusLiveData = MutableLiveData<CheckTaskStatusBean?>()
    val claimRewardLiveData = MutableLiveData<ClaimRewardResultBean?>()

    // 获取首页我的邀请 详情
    val mySocialLiveData = MutableLiveData<MySocialBean?>()

    //获取新手任务信息
    fun getNewbieTask(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(NewbieTaskApi())
            .request(object : OnHttpListener<HttpData<NewbieTaskInfoBean?>> {
                override fun onSucceed(result: HttpData<NewbieTaskInfoBean?>?) {
                    // result?.data yields null both when the listener receives no envelope and
                    // when the envelope has no data.
                    newbieTaskLiveData.value = result?.data
                }

                // Observers see null here just as for an empty success, so a retry decision cannot
                // rely on the value alone.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    newbieTaskLiveData.value = null
                }

            })
    }

    // 获取任务详情
    fun getQuestsDetail(lifecycleOwner: LifecycleOwner, quest_id: Int) {
        // The response carries no quest_id back, so after calls for quest 5 and then quest 7,
        // taskDetailLiveData holds whichever response arrives last, not necessarily quest 7.
        EasyHttp.get(lifecycleOwner)
            .api(QuestsTaskDetailApi().apply {
                this.quest_id = quest_id
            })
            .request(object : OnHttpListener<HttpData<QuestsDetailBean?>> {
                override fun onSucceed(result: HttpData<QuestsDetailBean?>?) {
                    taskDetailLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    taskDetailLiveData.value = null
                }
            })
    }

    // 获取任务状态（完成情况）
    fun getQuestsStates(lifecycleOwner: LifecycleOwner, quest_id: Int) {
        // Shares the quest_id handling of getQuestsDetail but writes to questsStatusLiveData, so
        // the detail and the status of one quest arrive separately and in no fixed order.
        EasyHttp.get(lifecycleOwner)
            .api(QuestsStatusApi().apply {
                this.quest_id = quest_id
            })
            .request(object : OnHttpListener<HttpData<QuestsStatusBean?>> {
                override fun onSucceed(result: HttpData<QuestsStatusBean?>?) {
                    questsStatusLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    questsStatusLiveData.value = null
                }
            })
    }

    // 校验任务状态 POST
    fun checkTaskStatus(lifecycleOwner: LifecycleOwner, quest_id: Int, task_id: Int) {
        // Unlike the other requests here, this one is sent with EasyHttp.post, and it needs both
        // the quest id and the task id.
        EasyHttp.post(lifecycleOwner)
            .api(CheckTaskStatusApi().apply {
                this.quest_id = quest_id
                this.task_id = task_id
            })
            .request(object : OnHttpListener<HttpData<CheckTaskStatusBean?>> {
                override fun onSucceed(result: HttpData<CheckTaskStatusBean?>?) {
                    checkTaskStatusLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    checkTaskStatusLiveData.value = null
                }
            })
    }

    // 领取奖励
    fun claimRewards(lifecycleOwner: LifecycleOwner, quest_id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(ClaimRewardTaskApi().apply {
                this.quest_id = quest_id
            })
            .request(object : OnHttpListener<HttpData<ClaimRewardResultBean?>> {
                override fun onSucceed(result: HttpData<ClaimRewardResultBean?>?) {
                    claimRewardLiveData.value = result?.data
                }

                // Only this failure path also shows the error to the user, and only when the
                // exception carries a message; a null message shows nothing.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    claimRewardLiveData.value = null
                    e?.message?.let {
                        ToastUtils.show(it)
                    }
                }
            })
    }

    // 首页我的邀请 接口返回请求
    fun getMySocial(lifecycleOwner: LifecycleOwner) {
        // Feeds mySocialLiveData, which no other method in this class writes.
        EasyHttp.get(lifecycleOwner)
            .api(MySocialApi())
            .request(object : OnHttpListener<HttpData<MySocialBean?>> {
                override fun onSucceed(result: HttpData<MySocialBean?>?) {
                    mySocialLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    mySocialLiveData.value = null
                }
            })
    }
}
