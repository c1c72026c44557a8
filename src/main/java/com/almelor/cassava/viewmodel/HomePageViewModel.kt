/*
 * Fetches the home screen's data over HTTP and publishes each result to its own LiveData for views
 * to observe. Every public method builds one request, hands it to EasyHttp bound to the caller's
 * LifecycleOwner, and in the listener writes the response's data field into the matching LiveData.
 * A failure or a response without data writes null, so observers must treat null as "nothing to
 * show". Nothing orders the calls, and if a method runs twice, the callback that finishes last
 * sets the field. Only the user-info request has effects beyond its LiveData.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.MySocialBean
import com.almelor.cassava.bean.SingleStatusBean
import com.almelor.cassava.module.home_page.modle.HomLeaderboardBean
import com.almelor.cassava.module.home_page.modle.HomeTaskBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.GetHomeTaskApi
import com.almelor.cassava.net.request.api.GetLeaderboardApi
import com.almelor.cassava.net.request.api.GetUserInfoApi
import com.almelor.cassava.net.request.api.MySocialApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.UserUtils

class HomePageViewModel : ViewModel() {

    /**
     * Holds the profile from the latest getUserInfo call; it is left unchanged when the server
     * answers 401.
     */
    val userInfoLiveData: MutableLiveData<EmailLoginApi.Bean> = MutableLiveData()
    val homeTaskLiveData: MutableLiveData<HomeTaskBean> = MutableLiveData()
    val homeLeaderboardTaskLiveData: MutableLiveData<HomLeaderboardBean> = MutableLiveData()
    val mySocialLiveData: MutableLiveData<MySocialBean> = MutableLiveData()
    val registerTaskLiveData: MutableLiveData<SingleStatusBean> = MutableLiveData()

    /**
     * Loads the current user's profile and persists it through UserUtils before publishing it, so
     * stored user info is only ever replaced by a non-null bean.
     */
    fun getUserInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(GetUserInfoApi())
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean?>?> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean?>?) {
                    if (result?.data != null){
                        val bean = result.data!!
                        UserUtils.saveUserInfo(bean)
                    }
                    // Set even when data is null, so a success without a body reaches observers as
                    // null, the same as a non-401 failure.
                    userInfoLiveData.value = result?.data

                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // a "401" failure means the login token is no longer valid
                    if (e?.message != null && e.message.equals("401")) {
                        // Observers of userInfoLiveData get no callback here; the expired session
                        // is reported only through this event bus key.
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    } else {
                        userInfoLiveData.value = null
                    }
                }

            })
    }


    /**
     * Sends a POST through GetHomeTaskApi and publishes the returned status, or null on failure or
     * when the response has no data.
     */
    fun registerTask(lifecycleOwner: LifecycleOwner) {
        EasyHttp.post(lifecycleOwner).api(GetHomeTaskApi())
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>?> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {

                    registerTaskLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    registerTaskLiveData.value = null
                }

            })
    }

    fun getHomeTask(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(GetHomeTaskApi())
            .request(object : OnHttpListener<HttpData<HomeTaskBean?>?> {
                override fun onSucceed(result: HttpData<HomeTaskBean?>?) {
                    homeTaskLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeTaskLiveData.value = null
                }

            })
    }


    fun getLeaderboard(lifecycleOwner: LifecycleOwner, level: Int) {
        val api: GetLeaderboardApi = GetLeaderboardApi()
        // Always requests from offset 0, so each call fetches the first page for the given level
        // and replaces the previous leaderboard value.
        api.offset = 0
        api.level = level
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<HomLeaderboardBean?>?> {
                override fun onSucceed(result: HttpData<HomLeaderboardBean?>?) {
                    homeLeaderboardTaskLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeLeaderboardTaskLiveData.value = null
                }

            })
    }


    fun getMySocial(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(MySocialApi())
            .request(object : OnHttpListener<HttpData<MySocialBean?>?> {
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
