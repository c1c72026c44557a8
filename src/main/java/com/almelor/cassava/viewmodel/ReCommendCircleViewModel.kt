/*
 * Loads the recommended trust circles and lets the user join one, and reports both results through
 * two LiveData fields that the screen observes. getMyActivities splits the returned items into
 * those whose source is "INVITEE" and all the rest. It marks the first item of each group as a
 * titled section header and emits the invitee items ahead of the others as one flat list.
 * joinCricle posts a circle id and emits the response data. In both methods a failure whose
 * message is "401" broadcasts "token_invalid" on XZEventBus and leaves the LiveData untouched,
 * while any other failure emits null.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.bean.JoinCircleResultBean
import com.almelor.cassava.bean.ReCommendCircleResultBean
import com.almelor.cassava.bean.ReCommendCircleResultBean.ReCommendCircleItem
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.JoinCircleListApi
import com.almelor.cassava.net.request.api.ReCommendCircleListApi
import com.almelor.cassava.net.request.model.HttpData

class ReCommendCircleViewModel : ViewModel() {
    /**
     * Receives an empty list when the response carries no items, and null only when the request
     * fails with something other than a 401.
     */
    val reCommendCircleResultListLiveData = MutableLiveData<List<ReCommendCircleItem>>()
    /**
     * Receives null either when the response has no data or when the join fails with something
     * other than a 401.
     */
    val joinCircleResultBean = MutableLiveData<JoinCircleResultBean>()

    /**
     * Builds the sectioned recommendation list. Assigning value directly, rather than calling
     * postValue, requires the listener to run on the main thread.
     */
    fun getMyActivities(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(ReCommendCircleListApi())
            .request(object : OnHttpListener<HttpData<ReCommendCircleResultBean>> {
                override fun onSucceed(result: HttpData<ReCommendCircleResultBean>?) {
                    // A null result or null data leaves both groups empty, so observers get an
                    // empty list rather than null.
                    val items = result?.data?.items
                    val invite: MutableList<ReCommendCircleItem> = ArrayList()
                    val others: MutableList<ReCommendCircleItem> = ArrayList()
                    val results: MutableList<ReCommendCircleItem> = ArrayList()
                    if (items != null) {
                        for (i in items) {
                            // The match is exact and case-sensitive, so any other source value
                            // goes to the second group.
                            if (i.source == "INVITEE") {
                                invite.add(i)
                            } else {
                                others.add(i)
                            }
                        }
                    }
                    // Only the first element of each group is flagged. Example: items A(INVITEE),
                    // B(other), C(INVITEE) give the list A(header), C, B(header).
                    if (invite.size > 0) {
                        invite[0].setHeader(true)
                        invite[0].headerTitle = "Join your ambassador’s trust circle"
                    }
                    if (others.size > 0) {
                        others[0].setHeader(true)
                        others[0].headerTitle = "Join others’ trust circle"
                    }
                    results.addAll(invite)
                    results.addAll(others)

                    reCommendCircleResultListLiveData.value = results
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // The auth check compares the exception message with the exact string "401".
                    // On this path observers see no new value.
                    if (e?.message == "401") {
                        XZEventBus.submitValue(
                            "token_invalid", "token_invalid"
                        )
                    } else {
                        reCommendCircleResultListLiveData.value = null
                        reCommendCircleResultListLiveData.value = null
                    }

                }
            })
    }

    fun joinCricle(lifecycleOwner: LifecycleOwner, circleId: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(JoinCircleListApi().apply {
                // The id is set inside apply, so it is already on the request object when the
                // request is sent.
                this.circle_id = circleId
            }).request(object : OnHttpListener<HttpData<JoinCircleResultBean>> {
                override fun onSucceed(result: HttpData<JoinCircleResultBean>?) {
                    joinCircleResultBean.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message == "401") {
                        XZEventBus.submitValue(
                            "token_invalid", "token_invalid"
                        )
                    } else {
                        joinCircleResultBean.value = null
                        joinCircleResultBean.value = null
                    }

                }
            })
    }
}
