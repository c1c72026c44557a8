/*
 * Fetches mining pools, rounds, earnings previews, personal mining lists, wallet assets and a
 * mining overview from the server, and can join a round or upload permission choices. Each public
 * method builds one request object, fills in its parameters, sends it through EasyHttp with the
 * caller's lifecycle owner and writes the outcome to a MutableLiveData that screens observe.
 * Results arrive asynchronously, so a call returns before its LiveData changes. When two calls
 * share a LiveData, the response that finishes last wins. Most failures print the stack trace,
 * publish null or false and show the exception message as a toast, but getAssetsList,
 * getMiningOverview and upPermission show no toast.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.AssetsIndexResultBean
import com.almelor.cassava.bean.RewardBean
import com.almelor.cassava.module.mining.bean.CheckMiningBean
import com.almelor.cassava.module.mining.bean.MiningIndexBean
import com.almelor.cassava.module.mining.bean.MiningOverviewBean
import com.almelor.cassava.module.mining.bean.MiningPreviewBean
import com.almelor.cassava.module.mining.bean.StartMiningDetailBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CheckMiningApi
import com.almelor.cassava.net.request.api.EarningPreviewApi
import com.almelor.cassava.net.request.api.JoinMiningApi
import com.almelor.cassava.net.request.api.MiningHistoryApi
import com.almelor.cassava.net.request.api.MiningListApi
import com.almelor.cassava.net.request.api.MiningNewListApi
import com.almelor.cassava.net.request.api.MiningOverviewApi
import com.almelor.cassava.net.request.api.MyMiningListApi
import com.almelor.cassava.net.request.api.MyMiningNewListApi
import com.almelor.cassava.net.request.api.StartMiningDetailApi
import com.almelor.cassava.net.request.api.UpAppGuideApi
import com.almelor.cassava.net.request.api.WalletAssetsListApi
import com.almelor.cassava.net.request.model.HttpData
import com.hjq.toast.ToastUtils

class MiningViewModel : ViewModel() {


    /**
     * Both getNewMiningList and getMiningList write this field, so an observer sees whichever list
     * response landed last and cannot tell which source produced it.
     */
    val miningListLiveData = MutableLiveData<MiningIndexBean>()

    val miningCheckLiveData = MutableLiveData<CheckMiningBean>()


    val startMiningDetailLiveData = MutableLiveData<StartMiningDetailBean>()

    val miningPreviewLiveData = MutableLiveData<MiningPreviewBean>()

    /**
     * Becomes true only after the server answers a join with code "OK", and false after a request
     * failure; a successful reply with any other code publishes nothing.
     */
    val joinMiningLiveData = MutableLiveData<Boolean>()
    val myMiningListLiveData = MutableLiveData<MiningIndexBean>()
    val miningHistoryLiveData = MutableLiveData<MiningIndexBean>()
    val assetsListLiveData = MutableLiveData<AssetsIndexResultBean>()
    val miningOverviewLiveData = MutableLiveData<MiningOverviewBean>()

    val myInvestListLiveData = MutableLiveData<MiningIndexBean>()

    /**
     * Loads one page of the newer pool list starting at offset. A null body and a failure both
     * publish null, so observers must read null as "no data". Setting value rather than posting it
     * requires these callbacks to run on the main thread.
     */
    fun getNewMiningList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MiningNewListApi().also { it.offset = offset })
            .request(object : OnHttpListener<HttpData<MiningIndexBean>> {
                override fun onSucceed(result: HttpData<MiningIndexBean>?) {
                    miningListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Publishing null on failure still notifies observers, so a loading indicator
                    // can stop even though no list arrived.
                    miningListLiveData.value = null
                    // No toast is shown when the exception itself is null.
                    e?.let { ToastUtils.show(it.message) }
                }
            })
    }

    /**
     * Follows the same flow as getNewMiningList but uses MiningListApi; because both write
     * miningListLiveData, calling both in quick succession races.
     */
    fun getMiningList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MiningListApi().also { it.offset = offset })
            .request(object : OnHttpListener<HttpData<MiningIndexBean>> {
                override fun onSucceed(result: HttpData<MiningIndexBean>?) {
                    miningListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    miningListLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }
                }
            })
    }

    /**
     * Asks the server to check one pool round; pool_id and round_id are passed through unchanged.
     */
    fun checkMining(lifecycleOwner: LifecycleOwner, pool_id: Int, round_id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(CheckMiningApi().also {
                it.pool_id = pool_id
                it.round_id = round_id
            })
            .request(object : OnHttpListener<HttpData<CheckMiningBean>> {
                override fun onSucceed(result: HttpData<CheckMiningBean>?) {
                    miningCheckLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    miningCheckLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }

                }
            })
    }

    /**
     * Loads the start-mining detail for the same pool_id and round_id pair that checkMining uses.
     */
    fun startMiningDetail(lifecycleOwner: LifecycleOwner, pool_id: Int, round_id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(StartMiningDetailApi().also {
                it.pool_id = pool_id
                it.round_id = round_id
            })
            .request(object : OnHttpListener<HttpData<StartMiningDetailBean>> {
                override fun onSucceed(result: HttpData<StartMiningDetailBean>?) {
                    startMiningDetailLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    startMiningDetailLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }
                }
            })
    }

    /**
     * Requests the earnings preview for one pool round; the preview goes to miningPreviewLiveData,
     * and a failure publishes null there.
     */
    fun earningsPreview(lifecycleOwner: LifecycleOwner, pool_id: Int, round_id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(EarningPreviewApi().also {
                it.pool_id = pool_id
                it.round_id = round_id
            })
            .request(object : OnHttpListener<HttpData<MiningPreviewBean>> {
                override fun onSucceed(result: HttpData<MiningPreviewBean>?) {
                    miningPreviewLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    miningPreviewLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }
                }
            })
    }

    /**
     * Sends a POST, unlike the loaders, and copies invest_cb into JoinMiningApi as the same
     * string; this method checks none of its arguments.
     */
    fun joinMining(lifecycleOwner: LifecycleOwner, pool_id: Int, round_id: Int, invest_cb: String) {
        EasyHttp.post(lifecycleOwner)
            .api(JoinMiningApi().also {
                it.pool_id = pool_id
                it.round_id = round_id
                it.invest_cb = invest_cb
            })
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    // Only the exact code "OK" counts; a null result or any other code leaves
                    // joinMiningLiveData at its previous value.
                    if (result?.code == "OK") joinMiningLiveData.value = true
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    joinMiningLiveData.value = false
                    e?.let { ToastUtils.show(it.message) }
                }
            })
    }

    /**
     * Loads a page from MyMiningListApi into myMiningListLiveData, which no other method writes,
     * so it never races with the pool lists.
     */
    fun getMyMiningList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MyMiningListApi().also { it.offset = offset })
            .request(object : OnHttpListener<HttpData<MiningIndexBean>> {
                override fun onSucceed(result: HttpData<MiningIndexBean>?) {
                    myMiningListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    myMiningListLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }
                }
            })

    }

    /**
     * Loads a page of mining history; like the other paged loaders, it forwards offset as given,
     * and the caller keeps track of paging.
     */
    fun getMiningHistoryList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MiningHistoryApi().also { it.offset = offset })
            .request(object : OnHttpListener<HttpData<MiningIndexBean>> {
                override fun onSucceed(result: HttpData<MiningIndexBean>?) {
                    miningHistoryLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    miningHistoryLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }
                }
            })

    }

    /**
     * Unlike most loaders here, a failure publishes null without a toast, so the screen must show
     * any error itself.
     */
    fun getAssetsList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(WalletAssetsListApi().also { it.offset = offset })
            .request(object : OnHttpListener<HttpData<AssetsIndexResultBean>> {
                override fun onSucceed(result: HttpData<AssetsIndexResultBean>?) {
                    assetsListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    assetsListLiveData.value = null
                }
            })

    }

    /**
     * Takes no paging parameters because the overview is a single object; a failure publishes null
     * without a toast.
     */
    fun getMiningOverview(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(MiningOverviewApi())
            .request(object : OnHttpListener<HttpData<MiningOverviewBean>> {
                override fun onSucceed(result: HttpData<MiningOverviewBean>?) {
                    miningOverviewLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    miningOverviewLiveData.value = null
                }
            })
    }

    /**
     * Uses MyMiningNewListApi and feeds myInvestListLiveData, which is separate from
     * myMiningListLiveData, so the two personal lists can be observed side by side.
     */
    fun getMyInvestList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MyMiningNewListApi().also { it.offset = offset })
            .request(object : OnHttpListener<HttpData<MiningIndexBean>> {
                override fun onSucceed(result: HttpData<MiningIndexBean>?) {
                    myInvestListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    myInvestListLiveData.value = null
                    e?.let { ToastUtils.show(it.message) }
                }
            })

    }



    /**
     * Declared next to its only writer. It becomes true after any successful reply, whatever the
     * RewardBean contains, and false after a failure.
     */
    val upPermissionLiveData = MutableLiveData<Boolean>()
    /**
     * Posts the user's motion and notification choices; no toast is shown on success or failure.
     */
    fun upPermission(lifecycleOwner: LifecycleOwner, motion: Boolean, notification: Boolean) {
        EasyHttp.post(lifecycleOwner)
            .api(UpAppGuideApi().also {
                it.motion = motion
                it.notification = notification
            })
            .request(object : OnHttpListener<HttpData<RewardBean>> {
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
