/*
 * Loads a user's wallet information, transaction history and a paged Oat list, each into its own
 * MutableLiveData. Every method builds its request and ties it to the given LifecycleOwner through
 * EasyHttp. On success it publishes the response's data. Wallet and transaction failures whose
 * message is "401" raise a token_invalid event on XZEventBus and leave their LiveData as it was.
 * All other failures, and every failure of the Oat list, publish null.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.OatListResultBean
import com.almelor.cassava.bean.TransactionResultBean
import com.almelor.cassava.bean.UserWalletInfoBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.OatNoIdListApi
import com.almelor.cassava.net.request.api.TransactionListApi
import com.almelor.cassava.net.request.api.UserCbInfoApi
import com.almelor.cassava.net.request.model.HttpData

class CreditsViewModel : ViewModel() {
    val cbLiveData = MutableLiveData<UserWalletInfoBean>()
    val transactionLiveData = MutableLiveData<TransactionResultBean>()
    val oatListLiveData = MutableLiveData<OatListResultBean>()

    fun getOatList(lifecycleOwner: LifecycleOwner, offset: Int) {
        val api = OatNoIdListApi()
        api.offset = offset
        // Page size is fixed at 4 items per request regardless of the caller; only offset varies
        // between pages.
        api.limit = 4
        EasyHttp.get(lifecycleOwner)
            .api(api)
            .request(object : OnHttpListener<HttpData<OatListResultBean>> {
                override fun onSucceed(result: HttpData<OatListResultBean>?) {
                    oatListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    oatListLiveData.value = null
                }
            })
    }

    /**
     * Pages by a start_id cursor rather than an offset; the caller supplies it, and each result
     * replaces the previous one in transactionLiveData.
     */
    fun getTransactionList(lifecycleOwner: LifecycleOwner, start_id: Int) {
        val tran = TransactionListApi()
        tran.start_id = start_id
        EasyHttp.get(lifecycleOwner).api(tran)
            .request(object : OnHttpListener<HttpData<TransactionResultBean>> {
                override fun onSucceed(result: HttpData<TransactionResultBean>?) {
                    transactionLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A null exception gives a null message, so it falls to the else branch and
                    // clears the LiveData.
                    if (e?.message == "401") {
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    } else transactionLiveData.value = null
                }
            })

    }

    /**
     * Sends a UserCbInfoApi with no fields set, so this call takes no input but the lifecycle
     * owner.
     */
    fun getCbInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(UserCbInfoApi())
            .request(object : OnHttpListener<HttpData<UserWalletInfoBean>> {
                override fun onSucceed(result: HttpData<UserWalletInfoBean>?) {
                    cbLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message == "401") {
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    } else cbLiveData.value = null
                }
            })
    }
}
