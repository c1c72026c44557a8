/*
 * Turns the outcome of a Unipass send-transaction call into a reply for a JavaScript bridge
 * callback. Both outcomes build "common" and "body" entries through H5NativeUtils with the stored
 * opt, then call the callback once.
 */
package com.almelor.cassava.module.main

import com.almelor.cassava.utils.H5NativeUtils
import com.housenkui.sdbridgekotlin.Callback
import com.unipass.core.types.SendTransactionOutput
import com.unipass.core.types.UnipassCallBack

class SendTransactionCallback(
    private val activity: AnswerWebViewActivity,
    private val opt: String,
    private val callback: Callback
) : UnipassCallBack<SendTransactionOutput> {

    override fun success(output: SendTransactionOutput?) {
        // A null output gives a null body here, while failure passes an empty string.
        val body = output?.transactionHash
        val data: MutableMap<String, Any> = HashMap()
        data["common"] = H5NativeUtils.getCommonMapData(activity)
        data["body"] = H5NativeUtils.getBodyMapData(activity, opt, body)
        callback.call(data)
    }

    override fun failure(error: Exception) {
        error.printStackTrace()
        val body = ""
        val data: MutableMap<String, Any> = HashMap()
        data["common"] = H5NativeUtils.getCommonMapData(activity)
        data["body"] = H5NativeUtils.getBodyMapData(activity, opt, body)
        callback.call(data)
    }

}
