/*
 * Runs the mining task screen's requests and reports each outcome through its own LiveData. Every
 * method creates a request object, fills in any parameters, and gets or posts it via EasyHttp
 * under the given LifecycleOwner. The task list arrives as an encrypted string that is decrypted
 * with AESEncrypt and parsed by Gson into XTaskBean before it is published. Heartbeat and
 * authorization publish on success only when the response code equals OK. Register and
 * authorization also show a failure message as a toast.
 */
package com.almelor.cassava.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.almelor.cassava.bean.ReferralInfoBean
import com.almelor.cassava.module.task.bean.XTaskBean
import com.almelor.cassava.module.twitter_task.bean.HeartBeatBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.AuthorizationApi
import com.almelor.cassava.net.request.api.HeartBeatApi
import com.almelor.cassava.net.request.api.MiningTaskListApi
import com.almelor.cassava.net.request.api.ReferralApi
import com.almelor.cassava.net.request.api.TaskRegisterListApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.AESEncrypt
import com.hjq.toast.ToastUtils

class MiningTaskViewModel : ViewModel() {
    val miningTaskLiveData = MutableLiveData<XTaskBean>()
    val referralLiveData = MutableLiveData<ReferralInfoBean>()
    val registerLiveData = MutableLiveData<Boolean>()
    val authorizationLiveData = MutableLiveData<Boolean>()
    /**
     * Carries only the earn part of the heartbeat response, not the full HeartBeatBean.
     */
    val heartBeatLiveData = MutableLiveData<HeartBeatBean.EarnDTO>()

    fun register(lifecycleOwner: LifecycleOwner) {
        val api = TaskRegisterListApi()
        EasyHttp.post(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<String>> {
            override fun onSucceed(result: HttpData<String>?) {
                // Success is judged by the callback alone; the returned string is ignored.
                registerLiveData.value = true
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                registerLiveData.value = false
                // StringUtils.isSpace is true for null, empty or whitespace-only messages, so only
                // a readable message reaches the toast.
                if (!StringUtils.isSpace(e?.message))
                    ToastUtils.show(e?.message)
            }
        })
    }

    fun heartbeat(lifecycleOwner: LifecycleOwner) {
        val api = HeartBeatApi()
        EasyHttp.get(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<HeartBeatBean>> {
            override fun onSucceed(result: HttpData<HeartBeatBean>?) {
                // result?.code is nullable, and Kotlin's equals on a null receiver returns false,
                // so a null result or any code other than OK leaves the LiveData unchanged rather
                // than posting null.
                if (result?.code.equals("OK"))
                    heartBeatLiveData.value = result?.data?.earn
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                heartBeatLiveData.value = null
            }
        })
    }

    fun authorization(lifecycleOwner: LifecycleOwner, platform_code: String, is_auth: Boolean, userId: String) {
        val api = AuthorizationApi()
        api.setIs_auth(is_auth)
        api.setPlatform_code(platform_code)
        api.setUser_id(userId)
        // The response is typed as HeartBeatBean, but only its code is checked.
        EasyHttp.post(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<HeartBeatBean>> {
            override fun onSucceed(result: HttpData<HeartBeatBean>?) {
                // A non-OK code posts nothing, so observers receive false only from onFail.
                if (result?.code.equals("OK"))
                    authorizationLiveData.value = true
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                authorizationLiveData.value = false
                if (!StringUtils.isSpace(e?.message))
                    ToastUtils.show(e?.message)
            }
        })
    }

    fun getMiningTask(lifecycleOwner: LifecycleOwner) {
        val api = MiningTaskListApi()
        api.category = ""
        EasyHttp.get(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<String>> {
            override fun onSucceed(result: HttpData<String>?) {
                // The data field holds the encrypted payload; it is logged at error level both
                // before and after decryption.
                var bean: String? = result?.data
                Log.e("解密前", bean.toString())
                bean = AESEncrypt.decryptAES(bean)
                Log.e("解密后", bean.toString())
                // GsonUtils maps the decrypted JSON text into XTaskBean, and the parsed result is
                // posted as is.
                val bean2 = GsonUtils.fromJson(bean, XTaskBean::class.java)
                miningTaskLiveData.value = bean2
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                miningTaskLiveData.value = null
            }
        })
    }

    fun getReferralInfo(lifecycleOwner: LifecycleOwner) {
        val api = ReferralApi()
        EasyHttp.get(lifecycleOwner).api(api).request(object : OnHttpListener<HttpData<ReferralInfoBean>> {
            override fun onSucceed(result: HttpData<ReferralInfoBean>?) {
                // Posts null when the response carries no data, just as a failure does.
                referralLiveData.value = result?.data
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                referralLiveData.value = null
            }
        })
    }
}
