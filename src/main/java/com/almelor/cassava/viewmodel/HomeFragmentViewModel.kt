/*
 * Backs the home screen by loading seven independent data sets into seven MutableLiveData fields:
 * a reward, a quest list, three banner slots, recommended communities and mystery boxes. Every
 * method builds a request with fixed parameters and binds it to the caller's LifecycleOwner
 * through EasyHttp. On success it publishes the response's data. Every failure prints the stack
 * trace and publishes null, with no 401 check, so observers must read null as either an error or
 * an empty response. The three banner slots share HomeBannerApi and HomeBannerResultBean and
 * differ only in the name sent, so calls may be issued in any order without clashing.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.CommunitiesApiResultBean
import com.almelor.cassava.bean.HomeBannerResultBean
import com.almelor.cassava.bean.MysteryBoxListApiResultBean
import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.bean.RewardBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CommunitiesApi
import com.almelor.cassava.net.request.api.GetRewardApi
import com.almelor.cassava.net.request.api.HomeBannerApi
import com.almelor.cassava.net.request.api.MysteryBoxListApi
import com.almelor.cassava.net.request.api.QuestNoIdListApi
import com.almelor.cassava.net.request.model.HttpData

class HomeFragmentViewModel : ViewModel() {
    val homeCommunitiesLiveData = MutableLiveData<CommunitiesApiResultBean>()
    val homeBannerLiveData = MutableLiveData<HomeBannerResultBean>()
    /**
     * Fed by getHomeSubBanner. It is kept apart from homeBannerLiveData because both carry the
     * same bean type, and one field would let the two slots overwrite each other.
     */
    val homeSubBannerLiveData = MutableLiveData<HomeBannerResultBean>()
    /**
     * Fed by getHomeJinGang with the quick access area slot.
     */
    val homeJinGangLiveData = MutableLiveData<HomeBannerResultBean>()

    val homeQuestListLiveData = MutableLiveData<QuestListResultBean>()

    val homeMysteryBoxLiveData = MutableLiveData<MysteryBoxListApiResultBean>()
    val rewardLiveData = MutableLiveData<RewardBean>()

    fun getRewardInfo(lifecycleOwner: LifecycleOwner) {
        val api = GetRewardApi()
        EasyHttp.get(lifecycleOwner)
            .api(api)
            .request(object : OnHttpListener<HttpData<RewardBean>> {
                override fun onSucceed(result: HttpData<RewardBean>?) {
                    // Setting value rather than posting it requires this callback to run on the
                    // main thread, as LiveData demands.
                    rewardLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    rewardLiveData.value = null
                }
            })
    }


    /**
     * Unlike the community quest list, this always asks for the first 10 ongoing quests, newest
     * first, with no community set and no paging argument.
     */
    fun getQuestList(
        lifecycleOwner: LifecycleOwner,
    ) {
        val mQuestApi = QuestNoIdListApi()
        mQuestApi.recommended = false
        mQuestApi.offset = 0
        mQuestApi.limit = 10
        mQuestApi.status = "ONGOING"
        mQuestApi.order_by = "NEWEST"

        EasyHttp.get(lifecycleOwner)
            .api(mQuestApi)
            .request(object : OnHttpListener<HttpData<QuestListResultBean>> {
                override fun onSucceed(result: HttpData<QuestListResultBean>?) {
                    homeQuestListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeQuestListLiveData.value = null
                }
            })
    }

    fun getHomeBanner(lifecycleOwner: LifecycleOwner) {
        val homeBanner = HomeBannerApi()
        // Only this name distinguishes the request from those of getHomeSubBanner and
        // getHomeJinGang, which send the same API type.
        homeBanner.name = "main_page.banner"
        EasyHttp.get(lifecycleOwner)
            .api(homeBanner)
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

    fun getHomeSubBanner(lifecycleOwner: LifecycleOwner) {
        val homeSubBanner = HomeBannerApi()
        homeSubBanner.name = "main_page.sub_banner"
        EasyHttp.get(lifecycleOwner)
            .api(homeSubBanner)
            .request(object : OnHttpListener<HttpData<HomeBannerResultBean>> {
                override fun onSucceed(result: HttpData<HomeBannerResultBean>?) {
                    homeSubBannerLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeSubBannerLiveData.value = null
                }
            })
    }

    fun getHomeJinGang(
        lifecycleOwner: LifecycleOwner,
    ) {
        // The local is named homeSubBanner but sends the quick access area name, and its result
        // goes to homeJinGangLiveData.
        val homeSubBanner = HomeBannerApi()
        homeSubBanner.name = "main_page.quick_access_area"
        EasyHttp.get(lifecycleOwner)
            .api(homeSubBanner)
            .request(object : OnHttpListener<HttpData<HomeBannerResultBean>> {
                override fun onSucceed(result: HttpData<HomeBannerResultBean>?) {
                    homeJinGangLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeJinGangLiveData.value = null
                }
            })
    }

    fun getHomeCommunitiesData(
        lifecycleOwner: LifecycleOwner,
    ) {
        val mCommunityApi = CommunitiesApi()
        mCommunityApi.offset = 0
        // Asks for only the first 10 recommended communities; with no offset parameter, this
        // method can never load a later page.
        mCommunityApi.limit = 10
        mCommunityApi.recommended = true
        EasyHttp.get(lifecycleOwner)
            .api(mCommunityApi)
            .request(object : OnHttpListener<HttpData<CommunitiesApiResultBean>> {
                override fun onSucceed(result: HttpData<CommunitiesApiResultBean>?) {
                    homeCommunitiesLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeCommunitiesLiveData.value = null
                }
            })
    }

    fun getMysteryBoxListData(
        lifecycleOwner: LifecycleOwner,
    ) {
        val mMysteryBoxListApi = MysteryBoxListApi()
        mMysteryBoxListApi.offset = 0
        // Fixed to the first 20 boxes, so a second call repeats the same request and replaces the
        // previous value.
        mMysteryBoxListApi.limit = 20
        EasyHttp.get(lifecycleOwner)
            .api(mMysteryBoxListApi)
            .request(object : OnHttpListener<HttpData<MysteryBoxListApiResultBean>> {
                override fun onSucceed(result: HttpData<MysteryBoxListApiResultBean>?) {
                    homeMysteryBoxLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A null here cannot be told apart from a successful response whose data is
                    // null.
                    homeMysteryBoxLiveData.value = null
                }
            })
    }
}
