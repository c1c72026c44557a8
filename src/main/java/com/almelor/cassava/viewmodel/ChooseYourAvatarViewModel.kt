/*
 * Fetches avatar metadata over HTTP and publishes it through LiveData. A caller passes a lifecycle
 * owner to getAvatarMetaInfo, and the result, or null on failure, lands in
 * avatarImageMetaLiveData.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.ChooseYourAvatarApi
import com.almelor.cassava.net.request.model.HttpData

class ChooseYourAvatarViewModel: ViewModel() {
    /**
     * Holds the latest fetched Bean; it is unset until the first response and may be set to null.
     */
    val avatarImageMetaLiveData = MutableLiveData<ChooseYourAvatarApi.Bean>()

    fun getAvatarMetaInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(ChooseYourAvatarApi())
            .request(object : OnHttpListener<HttpData<ChooseYourAvatarApi.Bean>> {
                override fun onSucceed(result: HttpData<ChooseYourAvatarApi.Bean>?) {
                    // A result that is null or has no data also posts null, just as a failure
                    // does.
                    avatarImageMetaLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    // Failure is logged and the LiveData is set to null, so observers get an
                    // update as for missing data.
                    e?.printStackTrace()
                    avatarImageMetaLiveData.value = null
                }

            })
    }
}
