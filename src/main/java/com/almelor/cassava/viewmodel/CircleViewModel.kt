/*
 * Backs the circle screens: each public method sends one EasyHttp request and publishes the
 * outcome on its own MutableLiveData field for the UI to observe. The query methods and
 * createCircle store the response's data object, or null when the request fails. Action methods
 * (remove, leave, join, accept, pull) reduce a SingleStatusBean to a Boolean flag, and every one
 * of them toasts the exception message on failure. The fields are independent, so no call order is
 * required, but each field keeps only the response that arrived last for its method.
 */
package com.almelor.cassava.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almelor.cassava.bean.ReferralInfoBean
import com.almelor.cassava.bean.SingleStatusBean
import com.almelor.cassava.module.circle.bean.ApplicantsListBean
import com.almelor.cassava.module.circle.bean.CircleDetailBean
import com.almelor.cassava.module.circle.bean.CircleMemberListBean
import com.almelor.cassava.module.circle.bean.InvitersListBean
import com.almelor.cassava.module.circle.bean.PublicCircleListBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.AcceptJoinCircleApi
import com.almelor.cassava.net.request.api.CircleApplicantsListApi
import com.almelor.cassava.net.request.api.CircleDetailsApi
import com.almelor.cassava.net.request.api.CircleInvitersListApi
import com.almelor.cassava.net.request.api.CircleMembersApi
import com.almelor.cassava.net.request.api.CreateCircleApi
import com.almelor.cassava.net.request.api.JoinCircleApi
import com.almelor.cassava.net.request.api.LeaveCircleApi
import com.almelor.cassava.net.request.api.PublicCircleListApi
import com.almelor.cassava.net.request.api.PullCircleApi
import com.almelor.cassava.net.request.api.ReferralApi
import com.almelor.cassava.net.request.api.RemoveMembersApi
import com.almelor.cassava.net.request.model.HttpData
import com.hjq.toast.ToastUtils

/**
 * As a ViewModel it outlives a recreated screen, so the fields keep their last values; the
 * LifecycleOwner is passed into each call and never stored in a field.
 */
class CircleViewModel: ViewModel() {
    /**
     * Filled by getCircleDetail; createCircle writes to a separate field of the same type, so
     * observers of the details are not triggered by a newly created circle.
     */
    val circleDetailsLiveData = MutableLiveData<CircleDetailBean?>()
    val createCircleLiveData = MutableLiveData<CircleDetailBean?>()
    val circleMemberListLiveData = MutableLiveData<CircleMemberListBean?>()
    /**
     * Boolean action results: the server's status flag on success, or false when the response has
     * no data or the request fails.
     */
    val removeMemberLiveData = MutableLiveData<Boolean?>()
    val leaveCircleLiveData = MutableLiveData<Boolean?>()
    val joinCircleLiveData = MutableLiveData<Boolean?>()
    /**
     * Paged list fields: each new page replaces the previous value, so any joining of pages across
     * offsets has to happen in the observer.
     */
    val publicCircleLiveData = MutableLiveData<PublicCircleListBean?>()
    val referralLiveData = MutableLiveData<ReferralInfoBean?>()
    val applicantsLiveData = MutableLiveData<ApplicantsListBean?>()
    val acceptJoinLiveData = MutableLiveData<Boolean?>()
    val friendsListLiveData = MutableLiveData<InvitersListBean?>()
    /**
     * Set by pullCircle: the status flag on success, false when the response carries no data, and
     * null when the request fails.
     */
    val friendAddCircleLiveData = MutableLiveData<Boolean?>()
    /**
     * 获取社群邀请奖励
     */
    fun getReferralInfo(lifecycleOwner: LifecycleOwner) {
        // Assigning value rather than calling postValue means these callbacks must run on the main
        // thread, which LiveData checks on every set.
        EasyHttp.get(lifecycleOwner)
            .api(ReferralApi())
            .request(object : OnHttpListener<HttpData<ReferralInfoBean?>> {
                override fun onSucceed(result: HttpData<ReferralInfoBean?>?) {
                    // result?.data gives null both for a missing wrapper and for a wrapper without
                    // data, so observers cannot tell an empty response from a failed one.
                    referralLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // Null is written on failure so observers still get a notification; no toast
                    // is shown for this request.
                    referralLiveData.value = null
                }
            })
    }

    /**
     * No parameter is set on CircleDetailsApi, so the caller cannot choose which circle is loaded.
     */
    fun getCircleDetail(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(CircleDetailsApi())
            .request(object : OnHttpListener<HttpData<CircleDetailBean?>> {
                override fun onSucceed(result: HttpData<CircleDetailBean?>?) {
                    circleDetailsLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    e?.message
                    circleDetailsLiveData.value = null
                }
            })
    }

    /**
     * The apply block sets the circle id while the api object is being built, before request is
     * called.
     */
    fun getCircleMember(lifecycleOwner: LifecycleOwner, circleId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(CircleMembersApi().apply {
                setCircle_id(circleId)
            })
            .request(object : OnHttpListener<HttpData<CircleMemberListBean?>> {
                override fun onSucceed(result: HttpData<CircleMemberListBean?>?) {
                    circleMemberListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    circleMemberListLiveData.value = null
                }
            })
    }

    /**
     * Example: data with isOk true publishes true; a response whose data is null publishes false;
     * an exception toasts its message, if it has one, and publishes false.
     */
    fun removeMember(lifecycleOwner: LifecycleOwner, circleId: Int, accountId: Long) {
        EasyHttp.post(lifecycleOwner)
            .api(RemoveMembersApi().apply {
                setCircle_id(circleId)
                setAccount_id(accountId)
            })
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {
                    // Both a missing wrapper and missing data map to false, so this branch does
                    // not pass a null from an absent response to observers.
                    if (result != null && result.data != null) {
                        removeMemberLiveData.value = result.data?.isOk
                    } else {
                        removeMemberLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // The toast is skipped when the exception has no message.
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    removeMemberLiveData.value = false
                }
            })
    }

    /**
     * Uses the same status-to-Boolean mapping as removeMember, published on leaveCircleLiveData.
     */
    fun leaveCircle(lifecycleOwner: LifecycleOwner, circleId: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(LeaveCircleApi().apply {
                setCircle_id(circleId)
            })
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {
                    if (result != null && result.data != null) {
                        leaveCircleLiveData.value = result.data?.isOk
                    } else {
                        leaveCircleLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    leaveCircleLiveData.value = false
                }
            })
    }

    /**
     * Sends a POST with no parameters and publishes the created circle's details, or null after
     * toasting the failure message.
     */
    fun createCircle(lifecycleOwner: LifecycleOwner) {
        EasyHttp.post(lifecycleOwner)
            .api(CreateCircleApi())
            .request(object : OnHttpListener<HttpData<CircleDetailBean?>> {
                override fun onSucceed(result: HttpData<CircleDetailBean?>?) {
                    createCircleLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    createCircleLiveData.value = null
                }
            })
    }

    /**
     * circleId is a String here, unlike the Int ids of the other methods, and it is sent together
     * with the paging offset.
     */
    fun getPublicCircleList(lifecycleOwner: LifecycleOwner, offset: Int, circleId: String) {
        EasyHttp.get(lifecycleOwner)
            .api(PublicCircleListApi().apply {
                setOffset(offset)
                setCircle_id(circleId)
            })
            .request(object : OnHttpListener<HttpData<PublicCircleListBean?>> {
                override fun onSucceed(result: HttpData<PublicCircleListBean?>?) {
                    // Each response replaces the page already shown, whatever its offset.
                    publicCircleLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    publicCircleLiveData.value = null
                }
            })
    }

    /**
     * Join results use the removeMember mapping: the status flag, false for missing data, or false
     * after a toast on failure.
     */
    fun joinCircle(lifecycleOwner: LifecycleOwner, circleId: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(JoinCircleApi().apply {
                setCircle_id(circleId)
            })
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {
                    if (result != null && result.data != null) {
                        joinCircleLiveData.value = result.data?.isOk
                    } else {
                        joinCircleLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    joinCircleLiveData.value = false
                }
            })
    }

    /**
     * Loads one page of applicants for a circle by offset; a failure toasts its message and clears
     * the field to null.
     */
    fun getApplicantList(lifecycleOwner: LifecycleOwner, offset: Int, circleId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(CircleApplicantsListApi().apply {
                setOffset(offset)
                setCircle_id(circleId)
            })
            .request(object : OnHttpListener<HttpData<ApplicantsListBean?>> {
                override fun onSucceed(result: HttpData<ApplicantsListBean?>?) {
                    applicantsLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    applicantsLiveData.value = null
                }
            })
    }

    /**
     * accountId is a Long while circleId is an Int; the accepted result is mapped to a Boolean
     * just as in removeMember.
     */
    fun acceptJoinCircle(lifecycleOwner: LifecycleOwner, circleId: Int, accountId: Long) {
        EasyHttp.post(lifecycleOwner)
            .api(AcceptJoinCircleApi().apply {
                setAccount_id(accountId)
                setCircle_id(circleId)
            })
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {
                    if (result != null && result.data != null) {
                        acceptJoinLiveData.value = result.data?.isOk
                    } else {
                        acceptJoinLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    acceptJoinLiveData.value = false
                }
            })
    }

    /**
     * Sends only an offset and stores the page of inviters in friendsListLiveData, or null after a
     * toast on failure.
     */
    fun getFriendList(lifecycleOwner: LifecycleOwner, offset: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(CircleInvitersListApi().apply {
                setOffset(offset)
            })
            .request(object : OnHttpListener<HttpData<InvitersListBean?>> {
                override fun onSucceed(result: HttpData<InvitersListBean?>?) {
                    friendsListLiveData.value = result?.data
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    friendsListLiveData.value = null
                }
            })
    }

    /**
     * 拉好友入群
     */
    fun pullCircle(lifecycleOwner: LifecycleOwner, circle_id: Int, applicants: MutableList<Long>) {
        // The circle id and the list of account ids to add go out in a single POST.
        EasyHttp.post(lifecycleOwner)
            .api(PullCircleApi().apply {
                setCircle_id(circle_id)
                setApplicants(applicants)
            })
            .request(object : OnHttpListener<HttpData<SingleStatusBean?>> {
                override fun onSucceed(result: HttpData<SingleStatusBean?>?) {
                    if (result != null && result.data != null) {
                        friendAddCircleLiveData.value = result.data?.isOk
                    } else {
                        friendAddCircleLiveData.value = false
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message != null) {
                        ToastUtils.show(e.message)
                    }
                    // Here failure writes null instead of false, so observers can tell a failed
                    // request (null) from a response without data (false).
                    friendAddCircleLiveData.value = null
                }
            })
    }
}
