/*
 * Searches the quests of one community whose names start with the given text, one page at a time
 * by offset, and emits the response data through homeQuestListLiveData. A failed request, or a
 * response without data, emits null, so observers must treat null as "no page".
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.QuestListApi
import com.almelor.cassava.net.request.model.HttpData

class SearchCommunityViewModel : ViewModel() {
    val homeQuestListLiveData = MutableLiveData<QuestListResultBean>()

    /**
     * Each call replaces the LiveData value, so merging pages for a given offset is left to the
     * observer.
     */
    fun getQuestList(lifecycleOwner: LifecycleOwner, communityId: Int, searchKey: String, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(QuestListApi().apply {
                community_id=communityId
                // The search always asks for non-recommended quests.
                recommended = false
                this.offset = offset
                name_prefix = searchKey
            })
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
}
