/*
 * Fetches a community's detail, its quest list and its activities list through EasyHttp and
 * publishes each result in its own MutableLiveData for a screen to observe. Each getter builds a
 * fresh request object from its arguments and binds the request to the caller's LifecycleOwner. On
 * success it writes the response's data field into the matching LiveData. Failures print the stack
 * trace and push null, so observers must treat null as no data; the activities call instead raises
 * a token_invalid event on a 401 and leaves its LiveData unchanged. The three calls are
 * independent and can be made in any order.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.CommunityItemDetailBean
import com.almelor.cassava.bean.MyActivitiesListResultBean
import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CommunityDetailApi
import com.almelor.cassava.net.request.api.MyActivitiesListApi
import com.almelor.cassava.net.request.api.QuestListApi
import com.almelor.cassava.net.request.model.HttpData

class CommunityDetailViewModel : ViewModel() {
    /**
     * Holds the last detail result; it becomes null after a failed call or after a response whose
     * data is null.
     */
    val communityDetailLiveData = MutableLiveData<CommunityItemDetailBean>()
    val communityDetailQuestListLiveData = MutableLiveData<QuestListResultBean>()
    val communityDetailActivitiesListLiveData = MutableLiveData<MyActivitiesListResultBean>()

    /**
     * Pages through the quests of one community, with offset passed straight to the request so the
     * caller tracks paging; each call replaces the LiveData value rather than appending, so
     * merging pages is up to the observer.
     */
    fun getQuestList(
        lifecycleOwner: LifecycleOwner,
        status: String,
        order_by: String,
        platform_code: String,
        community_id: Int,
        offset: Int,
        reward_method: String
    ) {
        val mQuestApi = QuestListApi()
        // Fixed to false here; callers of this method cannot change it.
        mQuestApi.recommended = false
        mQuestApi.status = status
        mQuestApi.order_by = order_by
        mQuestApi.offset = offset
        mQuestApi.platform_code = platform_code
        mQuestApi.community_id = community_id
        mQuestApi.reward_method = reward_method
        EasyHttp.get(lifecycleOwner)
            .api(mQuestApi)
            .request(object : OnHttpListener<HttpData<QuestListResultBean>> {
                override fun onSucceed(result: HttpData<QuestListResultBean>?) {
                    // The safe call publishes null for a null response instead of throwing, the
                    // same value a failure produces.
                    communityDetailQuestListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    communityDetailQuestListLiveData.value = null
                }
            })
    }

    /**
     * Unlike getQuestList, this takes community_id as a String, and it copies it onto the request
     * unchanged.
     */
    fun getMyActivities(
        lifecycleOwner: LifecycleOwner,
        community_id: String,
        offset: Int
    ) {
        val mActivitiesApi = MyActivitiesListApi()
        mActivitiesApi.community_id = community_id
        mActivitiesApi.offset = offset
        EasyHttp.get(lifecycleOwner)
            .api(mActivitiesApi)
            .request(object : OnHttpListener<HttpData<MyActivitiesListResultBean>> {
                override fun onSucceed(result: HttpData<MyActivitiesListResultBean>?) {
                    communityDetailActivitiesListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A 401 is detected only by the exception's message text. On a match the
                    // LiveData is left untouched, so observers keep the previous list; any other
                    // failure, including a null exception whose message is therefore null, clears
                    // it to null.
                    if (e?.message == "401") {
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    } else communityDetailActivitiesListLiveData.value = null
                }
            })
    }


    /**
     * Copies all four identifying values onto the request unchanged; no argument is checked or
     * defaulted here.
     */
    fun getCommunityDetail(
        lifecycleOwner: LifecycleOwner,
        id: Int,
        name: String,
        community_url: String,
        community_url_path: String
    ) {
        val mDetailApi = CommunityDetailApi()
        mDetailApi.id = id
        mDetailApi.name = name
        mDetailApi.community_url = community_url
        mDetailApi.community_url_path = community_url_path
        EasyHttp.get(lifecycleOwner)
            .api(mDetailApi)
            .request(object : OnHttpListener<HttpData<CommunityItemDetailBean>> {
                override fun onSucceed(result: HttpData<CommunityItemDetailBean>?) {
                    communityDetailLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    communityDetailLiveData.value = null
                }
            })
    }
}
