/*
 * Runs a name-prefix search for communities and publishes each page of results to a single
 * LiveData, which holds null after a failure or a response without data.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.bean.CommunitiesApiResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.CommunitiesApi
import com.almelor.cassava.net.request.model.HttpData

class HomeSearchCommunitiesViewModel : ViewModel() {

    val homeCommunitiesLiveData: MutableLiveData<CommunitiesApiResultBean> = MutableLiveData()


    /**
     * Requests communities whose name starts with searchKey from the given offset, with
     * recommended set to false; each call replaces the LiveData's value, so a caller paging
     * through results must keep earlier pages itself.
     */
    fun getHomeCommunitiesData(
        lifecycleOwner: LifecycleOwner,
        searchKey: String,
        offset: Int
    ) {
        val api = CommunitiesApi()
        api.recommended = false
        api.offset = offset
        api.name_prefix = searchKey
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<CommunitiesApiResultBean?>?> {

                override fun onSucceed(result: HttpData<CommunitiesApiResultBean?>?) {
                    homeCommunitiesLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeCommunitiesLiveData.value = null
                }

            })
    }

}
