/*
 * Loads community lists with two GET requests and publishes each result on its own LiveData field.
 * getCommunitiesDatas sends a sort key, offset and recommended flag and fills communitiesLiveData,
 * while getMyFollowing sends only an offset and fills myFollowingLiveData with the same bean type.
 * Both store the response data, or null on failure, without showing toasts.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.CommunitiesApiResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CommunitiesApi
import com.almelor.cassava.net.request.api.MyFollowingListApi
import com.almelor.cassava.net.request.model.HttpData

class CommunitiesViewModel : ViewModel() {
    val communitiesLiveData = MutableLiveData<CommunitiesApiResultBean>()
    /**
     * Kept separate from communitiesLiveData so that the following list and the browse list never
     * overwrite each other.
     */
    val myFollowingLiveData = MutableLiveData<CommunitiesApiResultBean?>()

    /**
     * Each call replaces the previous page; paging by offset is left to the caller and observer.
     */
    fun getCommunitiesDatas(lifecycleOwner: LifecycleOwner, sort_key: String, offset: Int, recommended: Boolean) {
        EasyHttp.get(lifecycleOwner)
            .api(CommunitiesApi().apply {
                setSort_key(sort_key)
                setOffset(offset)
                setRecommended(recommended)
            })
            .request(object : OnHttpListener<HttpData<CommunitiesApiResultBean?>> {
                override fun onSucceed(result: HttpData<CommunitiesApiResultBean?>?) {
                    communitiesLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Null tells observers the request failed; unlike the circle actions, nothing
                    // is toasted.
                    communitiesLiveData.value = null
                }

            })
    }

    /**
     * 我的关注列表
     */
    fun getMyFollowing(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MyFollowingListApi().apply {
                setOffset(offset)
            })
            .request(object : OnHttpListener<HttpData<CommunitiesApiResultBean?>> {
                override fun onSucceed(result: HttpData<CommunitiesApiResultBean?>?) {
                    myFollowingLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    myFollowingLiveData.value = null
                }
            })
    }
}
