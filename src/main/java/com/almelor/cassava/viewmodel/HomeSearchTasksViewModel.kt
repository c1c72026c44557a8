/*
 * Runs a name-prefix search for quests through QuestNoIdListApi and publishes each page to one
 * LiveData, set to null when the request fails or returns no data.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.QuestNoIdListApi
import com.almelor.cassava.net.request.model.HttpData

class HomeSearchTasksViewModel : ViewModel() {

    val homeQuestListLiveData: MutableLiveData<QuestListResultBean> = MutableLiveData()


    /**
     * searchKey and offset go to the request unchanged with recommended set to false; because
     * every response overwrites homeQuestListLiveData, showing several pages means the caller must
     * append each one as it arrives.
     */
    fun getQuestList(lifecycleOwner: LifecycleOwner, searchKey: String, offset: Int) {
        val api = QuestNoIdListApi()
        api.recommended = false
        api.offset = offset
        api.name_prefix = searchKey
        EasyHttp.get(lifecycleOwner).api(api)
            .request(object : OnHttpListener<HttpData<QuestListResultBean?>?> {

                override fun onSucceed(result: HttpData<QuestListResultBean?>?) {
                    homeQuestListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    homeQuestListLiveData.value = null
                }

            })
    }

}
