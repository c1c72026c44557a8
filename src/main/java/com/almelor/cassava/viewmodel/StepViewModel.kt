/*
 * Drives a step-count task through four separate requests, each feeding its own LiveData.
 * getStepInfo, getShareInfo and getStepsHistory emit the response data, or null on failure or when
 * data is missing. pullStepInfo posts an info string and reports only success or failure as a
 * Boolean, ignoring the response body, and also shows a toast when it fails. The methods share no
 * state and require no particular call order.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.StepInfoBean
import com.almelor.cassava.bean.StepShareBean
import com.almelor.cassava.bean.StepsHistoryBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.GetStepHistoryApi
import com.almelor.cassava.net.request.api.PutStepTaskApi
import com.almelor.cassava.net.request.api.ShareStepApi
import com.almelor.cassava.net.request.api.StepTaskApi
import com.almelor.cassava.net.request.model.HttpData
import com.hjq.toast.ToastUtils

/**
 * 步数任务
 */
class StepViewModel : ViewModel() {
    /**
     * Filled only by getStepInfo; pullStepInfo does not refresh it even though its response has
     * the same type.
     */
    val stepInfoBean = MutableLiveData<StepInfoBean>()
    /**
     * Set to true or false after each upload, so observers can tell the outcome of the latest
     * call.
     */
    val putStepModel = MutableLiveData<Boolean>()
    val shareStepModel = MutableLiveData<StepShareBean>()
    val stepsHistoryModel = MutableLiveData<StepsHistoryBean>()

    fun getStepInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(StepTaskApi())
            .request(object : OnHttpListener<HttpData<StepInfoBean>> {
                override fun onSucceed(result: HttpData<StepInfoBean>?) {
                    stepInfoBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    stepInfoBean.value = null
                }
            })
    }

    /**
     * Sends the info string as-is over POST; its format is up to the caller.
     */
    fun pullStepInfo(lifecycleOwner: LifecycleOwner, info: String) {
        EasyHttp.post(lifecycleOwner)
            .api(PutStepTaskApi().apply {
                this.info = info
            })
            .request(object : OnHttpListener<HttpData<StepInfoBean>> {
                override fun onSucceed(result: HttpData<StepInfoBean>?) {
                    // Success depends only on reaching onSucceed; the returned StepInfoBean is not
                    // read.
                    putStepModel.value = true
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    putStepModel.value = false
                    // Shows the exception's text in the toast; a null exception prints as "null".
                    ToastUtils.show(e.toString())
                }
            })
    }

    fun getShareInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(ShareStepApi())
            .request(object : OnHttpListener<HttpData<StepShareBean>> {
                override fun onSucceed(result: HttpData<StepShareBean>?) {
                    shareStepModel.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    shareStepModel.value = null
                }
            })
    }

    fun getStepsHistory(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(GetStepHistoryApi())
            .request(object : OnHttpListener<HttpData<StepsHistoryBean>> {
                override fun onSucceed(result: HttpData<StepsHistoryBean>?) {
                    stepsHistoryModel.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    stepsHistoryModel.value = null
                }
            })
    }
}
