/*
 * Wraps the main screen's network calls and exposes their results as LiveData. Each public method
 * builds a request object, sends it through EasyHttp bound to the caller's LifecycleOwner, and
 * handles the callback. User info, home config and the permission upload push their outcome into
 * LiveData, with null or false on failure. The filter request instead writes defaults into
 * PreFilterDataUtils, and the check-in request writes a marker into KVUtils. The methods share
 * only these holders and need no call order; observers see only the latest value.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.bean.RewardBean
import com.almelor.cassava.bean.SocialBindBean
import com.almelor.cassava.bean.StepInfoBean
import com.almelor.cassava.module.main.bean.HomeConfigBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CheckInApi
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.FilterTaskApi
import com.almelor.cassava.net.request.api.GetUserInfoApi
import com.almelor.cassava.net.request.api.HomeConfigApi
import com.almelor.cassava.net.request.api.UpAppGuideApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.PreFilterDataUtils

class MainViewModel : ViewModel() {
    /**
     * Holds the latest user record, or null when the request failed or the response carried no
     * data.
     */
    val userInfoLiveData = MutableLiveData<EmailLoginApi.Bean>()
    val mainConfigLiveData = MutableLiveData<HomeConfigBean>()
    val stepInfoBean = MutableLiveData<StepInfoBean>()
    /**
     * True after the permission upload succeeded and false after it failed; the response body
     * itself is never read.
     */
    val upPermissionLiveData = MutableLiveData<Boolean>()

    fun getUserInfo(lifecycleOwner: LifecycleOwner) {
        val api = GetUserInfoApi()
        EasyHttp.get(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<EmailLoginApi.Bean>> {
            override fun onSucceed(result: HttpData<EmailLoginApi.Bean>?) {
                // The value setter is used directly, which LiveData accepts only on the main
                // thread; a null result or null data also posts null.
                userInfoLiveData.value = result?.getData()
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                userInfoLiveData.value = null
            }
        })
    }

    fun preFilter(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(FilterTaskApi())
            .request(object : OnHttpListener<HttpData<FilterTaskApi.FiltersResultBean>> {
                override fun onSucceed(result: HttpData<FilterTaskApi.FiltersResultBean>?) {
                    val bean = result?.data
                    // No LiveData is set for this request; its only effect is on the shared
                    // PreFilterDataUtils fields.
                    saveFilterData(bean)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Treats the first filter group as platform choices and the second as status choices, and
     * copies each item flagged as default into PreFilterDataUtils; the child list under the
     * default status supplies orderBy.
     */
    private fun saveFilterData(resultBean: FilterTaskApi.FiltersResultBean?) {
        try {
            // If several items are flagged default, the last one wins, since each match overwrites
            // the field.
            resultBean?.filters?.get(0)?.items?.forEach { item ->
                if (item.isIs_default) {
                    PreFilterDataUtils.platform_code = item.code
                }
            }

            // If filters has only one entry, get(1) throws, the catch below logs it, and
            // platform_code keeps the value already written above.
            resultBean?.filters?.get(1)?.items?.forEach { item ->
                if (item.isIs_default) {
                    PreFilterDataUtils.status = item.code
                    // child and its items are not null-checked, so a default status without
                    // children throws, is caught below, and leaves orderBy as it was.
                    item.child.items.forEach { it2 ->
                        if (it2.isIs_default) {
                            PreFilterDataUtils.orderBy = it2.code
                        }
                    }
                }
            }
            CasLogUtils.logI("saveFilterData")
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    fun getHomeConfig(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner).api(HomeConfigApi())
            .request(object : OnHttpListener<HttpData<HomeConfigBean>> {
                override fun onSucceed(result: HttpData<HomeConfigBean>?) {
                    mainConfigLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    mainConfigLiveData.value = null
                }
            })
    }

    /**
     * 签到
     */
    fun checkIn(lifecycleOwner: LifecycleOwner){
        val api = CheckInApi()
        EasyHttp.post(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<SocialBindBean>> {
                override fun onSucceed(result: HttpData<SocialBindBean>?) {
                    // Null data leaves the stored marker unchanged; when isOk is true the key is
                    // reset to an empty string, otherwise it records the endpoint taken from
                    // api.api.
                    result?.data?.let {data ->
                        if (data.isOk) {
                            KVUtils.put("check_in_error","")
                        }else {
                            KVUtils.put("check_in_error",api.api)
                        }
                    }
                }

                // A network failure neither clears nor sets the check_in_error marker.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    fun upPermission(lifecycleOwner: LifecycleOwner, motion: Boolean, notification: Boolean) {
        val api = UpAppGuideApi()
        // Both flags must be set on the request object before it is posted, since they travel with
        // it.
        api.setMotion(motion)
        api.setNotification(notification)
        EasyHttp.post(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<RewardBean>> {
            override fun onSucceed(result: HttpData<RewardBean>?) {
                upPermissionLiveData.value = true
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                upPermissionLiveData.value = false
            }
        })
    }
}
