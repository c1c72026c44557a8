/*
 * Loads a page of the user's tasks filtered by a status string and publishes it through
 * myCompletingListLiveData. A failure whose message is exactly "401" raises the app-wide
 * "token_invalid" event on XZEventBus and leaves the LiveData untouched. Any other failure
 * publishes null.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.MyCompletingListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.UserTasksListApi
import com.almelor.cassava.net.request.model.HttpData

class MyTasksViewModel : ViewModel() {

    val myCompletingListLiveData: MutableLiveData<MyCompletingListResultBean> = MutableLiveData()
    fun getMyTaskList(
        lifecycleOwner: LifecycleOwner,
        offset: Int,
        status: String,
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(UserTasksListApi().also {
                it.offset = offset
                it.status = status
            })
            .request(object : OnHttpListener<HttpData<MyCompletingListResultBean>> {
                override fun onSucceed(result: HttpData<MyCompletingListResultBean>?) {
                    myCompletingListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // On a 401 the list observers receive nothing, so the previous value stays in
                    // place.
                    if (e?.message == "401") {
                        XZEventBus.submitValue("token_invalid", "token_invalid")
                    } else
                        myCompletingListLiveData.value = null
                }
            })
    }

}
