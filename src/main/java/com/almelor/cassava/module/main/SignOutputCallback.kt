/*
 * Turns the outcome of a Unipass signing call into a reply for a JavaScript bridge callback. Both
 * outcomes build "common" and "body" entries through H5NativeUtils, then call the callback once.
 */
package com.almelor.cassava.module.main

import com.almelor.cassava.utils.H5NativeUtils
import com.housenkui.sdbridgekotlin.Callback
import com.unipass.core.types.SignOutput
import com.unipass.core.types.UnipassCallBack

class SignOutputCallback(
    private val activity: AnswerWebViewActivity,
    private val opt: String,
    private val callback: Callback
) : UnipassCallBack<SignOutput> {

    override fun success(output: SignOutput?) {
        // A null output passes a null signature as the body.
        val body = output?.signature
        val data: MutableMap<String, Any> = HashMap()
        data["common"] = H5NativeUtils.getCommonMapData(activity)
        data["body"] = H5NativeUtils.getBodyMapData(activity, opt, body)
        callback.call(data)
    }

    override fun failure(e: Exception) {
        e.printStackTrace()
        // Failure replies with an empty body rather than skipping the callback.
        val body = ""
        val data: MutableMap<String, Any> = HashMap()
        data["common"] = H5NativeUtils.getCommonMapData(activity)
        data["body"] = H5NativeUtils.getBodyMapData(activity, opt, body)
        callback.call(data)
    }
}
