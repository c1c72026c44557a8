/*
 * Loads a user's referral details and three invite lists, publishing each to its own LiveData. The
 * three list methods differ only in the category string they set on AccountInviteApi ("Validated",
 * "Completed", "Pending"), so each category's pages land in a separate field and loading one never
 * overwrites another. Every request writes null on failure or when the response carries no data,
 * and nothing orders the calls.
 */
package com.almelor.cassava.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.bean.AccountInvitesBean
import com.almelor.cassava.bean.ReferralInfoBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.AccountInviteApi
import com.almelor.cassava.net.request.api.ReferralApi
import com.almelor.cassava.net.request.model.HttpData

class InvitationViewModel : ViewModel() {

    val referralLiveData: MutableLiveData<ReferralInfoBean> = MutableLiveData()
    /**
     * Declared var, so assigning a new MutableLiveData here would leave views observing the old
     * instance with no further updates; the same holds for the two fields below.
     */
    var inviteCompletedLiveData: MutableLiveData<AccountInvitesBean> =
        MutableLiveData()
    var invitePendingLiveData: MutableLiveData<AccountInvitesBean> =
        MutableLiveData()

    var validatedLiveData: MutableLiveData<AccountInvitesBean> =
        MutableLiveData()


    /**
     * Fetches referral info with a request that takes no parameters and publishes its data, or
     * null on failure.
     */
    fun getReferralInfo(lifecycleOwner: LifecycleOwner) {
        val api = ReferralApi()
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<ReferralInfoBean?>?> {
                override fun onSucceed(result: HttpData<ReferralInfoBean?>?) {
                    referralLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    referralLiveData.value = null
                }

            })
    }


    /**
     * Passes the caller's offset through unchanged; each response replaces the previous page, so
     * paging callers must append results themselves.
     */
    fun getValidatedInfo(lifecycleOwner: LifecycleOwner, offset: Int) {
        val api = AccountInviteApi()
        api.offset = offset
        api.category = "Validated"
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<AccountInvitesBean?>?> {
                override fun onSucceed(result: HttpData<AccountInvitesBean?>?) {
                    validatedLiveData.value = result?.data
                    // Logs the bean's string form after every successful load, including when it
                    // is null.
                    Log.e("=============","Validated=================="+validatedLiveData.value)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    validatedLiveData.value = null
                }

            })
    }


    fun getCompletedInviteInfo(lifecycleOwner: LifecycleOwner, offset: Int) {
        val api = AccountInviteApi()
        api.offset = offset
        api.category = "Completed"
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<AccountInvitesBean?>?> {
                override fun onSucceed(result: HttpData<AccountInvitesBean?>?) {
                    inviteCompletedLiveData.value = result?.data

                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    inviteCompletedLiveData.value = null
                }

            })
    }

    /**
     * Same flow as getCompletedInviteInfo but for the "Pending" category, writing into
     * invitePendingLiveData.
     */
    fun getPendingInviteInfo(lifecycleOwner: LifecycleOwner, offset: Int) {
        val api = AccountInviteApi()
        api.offset = offset
        api.category = "Pending"
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<AccountInvitesBean?>?> {
                override fun onSucceed(result: HttpData<AccountInvitesBean?>?) {
                    invitePendingLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    invitePendingLiveData.value = null
                }

            })
    }
}
