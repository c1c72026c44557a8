/*
 * Loads one page of the Oat list from the server at a caller-supplied offset and publishes it
 * through oatListLiveData. The value is null when the request fails or the body has no data.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.OatListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.OatNoIdListApi
import com.almelor.cassava.net.request.model.HttpData

class OatViewModel: ViewModel()  {
    val oatListLiveData = MutableLiveData<OatListResultBean>()

    /**
     * Each call replaces the LiveData value rather than appending, so a caller paging with
     * increasing offsets must merge the pages itself. Only the offset is set on the request here.
     */
    fun getOatList(lifecycleOwner: LifecycleOwner, offset:Int) {
        val oatNoIdListApi = OatNoIdListApi()
        oatNoIdListApi.setOffset(offset)
        EasyHttp.get(lifecycleOwner)
            .api(oatNoIdListApi)
            .request(object : OnHttpListener<HttpData<OatListResultBean?>?> {
                override fun onSucceed(result: HttpData<OatListResultBean?>?) {
                    oatListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    oatListLiveData.value = null
                }
            })
    }
}
