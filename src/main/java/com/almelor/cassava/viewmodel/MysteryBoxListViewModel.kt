/*
 * Fetches the mystery box banner, the first page of mystery boxes and the user's backpack box
 * list, each into its own MutableLiveData. The three calls are independent and can run in any
 * order, because each writes only its own field. Failures print the stack trace and publish null
 * without a toast. The one exception is a backpack failure with the message "401", which raises
 * the "token_invalid" event instead.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.HomeBannerResultBean
import com.almelor.cassava.bean.MysteryBoxListApiResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi
import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi.BackPackMysteryBoxListApiResultBean
import com.almelor.cassava.net.request.api.HomeBannerApi
import com.almelor.cassava.net.request.api.MysteryBoxListApi
import com.almelor.cassava.net.request.model.HttpData

class MysteryBoxListViewModel : ViewModel() {

    /**
     * Uses the home banner result type; the name sent in getBoxListBanner decides which banners it
     * holds.
     */
    val homeBannerLiveData: MutableLiveData<HomeBannerResultBean> = MutableLiveData()
    val homeMysteryBoxLiveData: MutableLiveData<MysteryBoxListApiResultBean> = MutableLiveData()
    val backPackMysteryBoxLiveData: MutableLiveData<BackPackMysteryBoxListApiResultBean> = MutableLiveData()

    fun getBoxListBanner(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(HomeBannerApi().also {
                // Every call sends this same fixed key, so the caller cannot choose which banners
                // are requested.
                it.name = "mysterybox.banner"

            })
            .request(object : OnHttpListener<HttpData<HomeBannerResultBean>> {
                override fun onSucceed(result: HttpData<HomeBannerResultBean>?) {
                    homeBannerLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeBannerLiveData.value = null
                }
            })
    }

    /**
     * Always requests offset 0 with limit 20, so only the first page of up to 20 boxes is asked
     * for; this method cannot page further.
     */
    fun getMysteryBoxListData(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(MysteryBoxListApi().also {
                it.offset = 0
                it.limit = 20
            })
            .request(object : OnHttpListener<HttpData<MysteryBoxListApiResultBean>> {
                override fun onSucceed(result: HttpData<MysteryBoxListApiResultBean>?) {
                    homeMysteryBoxLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeMysteryBoxLiveData.value = null
                }
            })
    }

    /**
     * Pages with a start_id cursor instead of an offset. The default 0 requests the first page,
     * and callers pass another id to get other pages.
     */
    fun getBackPackMysteryBoxListData(lifecycleOwner: LifecycleOwner, start_id: Int = 0) {
        EasyHttp.get(lifecycleOwner)
            .api(BackPackMysteryBoxListApi().also {
                it.start_id = start_id
            })
            .request(object : OnHttpListener<HttpData<BackPackMysteryBoxListApiResultBean?>> {
                override fun onSucceed(result: HttpData<BackPackMysteryBoxListApiResultBean?>?) {
                    backPackMysteryBoxLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A 401 leaves backPackMysteryBoxLiveData unchanged, so its observers are not
                    // told about that failure.
                    if (e?.message == "401") {
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    } else
                        backPackMysteryBoxLiveData.value = null
                }
            })
    }

}
