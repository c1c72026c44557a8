/*
 * Supplies the task-center list, with separate LiveData for the filter options and for the quest
 * results. getFiltersInfo fetches the available filters. getQuestList sends the platform, status,
 * reward method, sort order and paging offset, then emits the response data, or null on failure. A
 * failed filter request leaves filtersLiveData unchanged, so its observers get no callback.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.FilterTaskApi
import com.almelor.cassava.net.request.api.FilterTaskApi.FiltersResultBean
import com.almelor.cassava.net.request.api.QuestNoIdListApi
import com.almelor.cassava.net.request.model.HttpData

class TaskCenterItemViewModel : ViewModel() {
    val filtersLiveData = MutableLiveData<FiltersResultBean>()
    val questListLiveData = MutableLiveData<QuestListResultBean>()

    /**
     * Takes the filter values as plain strings and forwards them unchanged; checking them against
     * the options in filtersLiveData is left to the caller.
     */
    fun getQuestList(
        lifecycleOwner: LifecycleOwner,
        platform_code: String,
        status: String,
        orderBy: String,
        offset: Int,
        reward_method: String
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(QuestNoIdListApi().apply {
                this.offset = offset
                this.platform_code = platform_code
                this.status = status
                this.order_by = orderBy
                this.reward_method = reward_method
            })
            .request(object : OnHttpListener<HttpData<QuestListResultBean>> {
                override fun onSucceed(result: HttpData<QuestListResultBean>?) {

                    questListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    questListLiveData.value = null

                }
            })
    }

    fun getFiltersInfo(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(FilterTaskApi())
            .request(object : OnHttpListener<HttpData<FiltersResultBean>> {
                override fun onSucceed(result: HttpData<FiltersResultBean>?) {
                    filtersLiveData.value = result?.data
                }

                // Only logs the error, so a screen waiting on filtersLiveData keeps its previous
                // value.
                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })

    }
}
