/*
 * Loads one page of the user's task list, filtered to the status "Available" and starting at the
 * given offset, and publishes it through myCompletingListLiveData. A failure whose message is
 * exactly "401" is broadcast on XZEventBus under the key "token_invalid" instead, and the LiveData
 * is left untouched.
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

class TasksCompletingViewModel : ViewModel() {
    // 我进行中任务列表信息
    val myCompletingListLiveData = MutableLiveData<MyCompletingListResultBean>()

    fun getMyCompletingList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(UserTasksListApi().apply {
                // Each call replaces the LiveData value rather than appending, so the observer
                // must merge pages itself as offset advances.
                this.offset = offset
                this.status = "Available"
            })
            .request(object : OnHttpListener<HttpData<MyCompletingListResultBean?>> {
                override fun onSucceed(result: HttpData<MyCompletingListResultBean?>?) {
                    myCompletingListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Only an exact match with "401" takes this branch; any other message, or a
                    // null exception, posts null.
                    if (e?.message == "401") {
                        XZEventBus.submitValue(
                            "token_invalid",
                            "token_invalid"
                        )
                    } else {
                        myCompletingListLiveData.value = null
                    }
                }

            })
    }
}
