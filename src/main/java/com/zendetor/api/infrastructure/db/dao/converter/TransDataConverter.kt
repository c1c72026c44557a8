/*
 * Both pairs pass null straight through; TransResultData round-trips through GsonUtils, and a
 * JsonElement is saved as its JSON text and parsed back.
 */
package com.zendetor.api.infrastructure.db.dao.converter

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zendetor.api.infrastructure.net.data.resp.TransResultData

/**
 * Stores TransInfo.data and TransInfoEvm.deserializedData as JSON text.
 */
class TransDataConverter {
    fun objToString(data: TransResultData?): String? = data?.let { GsonUtils.toJson(it) }

    fun stringToObj(data: String?): TransResultData? =
        data?.let { GsonUtils.fromJson(it, TransResultData::class.java) }

    fun jsonToString(json: JsonElement?): String? = json?.toString()

    /**
     * Malformed text makes JsonParser throw JsonSyntaxException rather than return null.
     */
    fun stringToJson(data: String?): JsonElement? = data?.let { JsonParser.parseString(it) }
}
