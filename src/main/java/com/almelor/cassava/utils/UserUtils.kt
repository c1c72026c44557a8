/*
 * Reads and writes the signed-in user's data through KVUtils. `saveUserInfo` stores each field
 * under its own key and the whole bean as JSON, the getters read those keys back, and
 * `clearUserInfo` removes the same seven keys.
 */
package com.almelor.cassava.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.net.request.api.EmailLoginApi

/**
 * @Description 用户信息
 */
object UserUtils {

    fun isLogin(): Boolean {
        val token = KVUtils.getString(KVUtils.USER_TOKEN)
        val id = KVUtils.getLong(KVUtils.ACCOUNT_ID)
        // Returns true only for a non-empty token together with an account id other than -1L. For
        // example, token "abc" with no stored id gives false.
        return !TextUtils.isEmpty(token) && (id == null || id != -1L)
    }

    fun getUserInfo(): EmailLoginApi.Bean? {
        val json = KVUtils.getString(KVUtils.USER_INFO)
        if (json.isNullOrEmpty()) return null
        return GsonUtils.fromJson(json, EmailLoginApi.Bean::class.java)
    }

    /**
     * A null field matches no branch in `KVUtils.put`, so any earlier value under that key stays
     * in place. A JSON failure leaves `USER_INFO` unchanged while the separate keys are still
     * written.
     */
    fun saveUserInfo(data: EmailLoginApi.Bean) {
        KVUtils.put(KVUtils.USER_TOKEN, data.token)
        KVUtils.put(KVUtils.ACCOUNT_ID, data.account_id)
        KVUtils.put(KVUtils.NICK_NAME, data.nick_name)
        KVUtils.put(KVUtils.AVATAR_URL, data.avatar)
        KVUtils.put(KVUtils.EMAIL, data.email)
        KVUtils.put(KVUtils.USER_WALLET_ADDRESS, data.account_wallet_address)
        XZEventBus.submitValue("collect_user_id",data.account_id.toString())

        try {
            val json = GsonUtils.toJson(data)
            KVUtils.put(KVUtils.USER_INFO, json)
        } catch (e: Exception) {
            //save user info error
        }

    }

    fun getUserAddress(): String? {
        return KVUtils.getString(KVUtils.USER_WALLET_ADDRESS)
    }

    fun getUserToken() = KVUtils.getString(KVUtils.USER_TOKEN)
    fun getUserId() = KVUtils.getLong(KVUtils.ACCOUNT_ID)

    fun getIconUrl() = KVUtils.getString(KVUtils.AVATAR_URL)

    fun getNickName() = KVUtils.getString(KVUtils.NICK_NAME)

    fun getEmail() = KVUtils.getString(KVUtils.EMAIL)

    /**
     * Other keys, such as flags and `LOGIN_TYPE`, are left in the store.
     */
    fun clearUserInfo() {
        KVUtils.removeKey(KVUtils.USER_TOKEN)
        KVUtils.removeKey(KVUtils.ACCOUNT_ID)
        KVUtils.removeKey(KVUtils.EMAIL)
        KVUtils.removeKey(KVUtils.NICK_NAME)
        KVUtils.removeKey(KVUtils.AVATAR_URL)
        KVUtils.removeKey(KVUtils.USER_WALLET_ADDRESS)
        KVUtils.removeKey(KVUtils.USER_INFO)
    }
}
