/*
 * Fetches the task filter options with one GET and exposes them on filtersLiveData, which holds
 * the response data, or null when the response has none.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.FilterTaskApi
import com.almelor.cassava.net.request.model.HttpData

/**
 * 社群详情的任务viewmodel
 */
class CommunityDetailTaskViewModel: ViewModel() {
    val filtersLiveData = MutableLiveData<FilterTaskApi.FiltersResultBean?>()

    /**
     * 获取filters接口
     */
    fun getFiltersInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(FilterTaskApi())
            .request(object : OnHttpListener<HttpData<FilterTaskApi.FiltersResultBean?>> {
                override fun onSucceed(result: HttpData<FilterTaskApi.FiltersResultBean?>?) {
                    filtersLiveData.value = result?.data
                }

                // Failure only prints the stack trace; filtersLiveData keeps its previous value,
                // so observers get no update for a failed request.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }
}
