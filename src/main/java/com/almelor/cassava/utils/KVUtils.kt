/*
 * Keeps the app's persistent flags and user fields in the default MMKV store. Each string constant
 * is a storage key, `put` picks the MMKV encode overload that matches the value's runtime type,
 * and the typed getters read the value back with a fixed fallback when the key is absent. The
 * store handle is fetched once, when the object first initializes, so MMKV must already be
 * initialized before any member is touched. A getter cannot tell a missing key from a stored value
 * equal to its fallback.
 */
package com.almelor.cassava.utils

import com.tencent.mmkv.MMKV

/**
 * 程序的常量
 */
object KVUtils{
    const val FIRST_TIME_INSTALL = "first_time_install"
    const val PRIVACY_AGREE = "privacy_agree"
    const val USER_HIGHLIGHT_TIPS = "user_highlight_tips"
    const val HOME_HIGHLIGHT_TIPS = "home_highlight_tips"
    const val HOME_INVEST_HIGHLIGHT_TIPS = "home_invest_highlight_tips"
    const val INVEST_HIGHLIGHT_TIPS = "invest_highlight_tips"
    const val INVEST_HISTORY_HIGHLIGHT_TIPS = "invest_history_highlight_tips"
    const val TASK_HIGHLIGHT_TIPS = "task_highlight_tips"
    //原生注册标识
    const val IS_FROM_REGISTER = "is_from_register"
    const val USER_INFO = "user_info"
    const val USER_TOKEN = "token"
    const val IS_LOGIN_ING = "is_login_ing"
    const val JG_ID = "jg_id"
    const val DEVICE_ID="device_id"
    const val X_AUTHORIZE="x_authorize"
    const val X_FUNCTIONAL="x_functional"

    const val ACCOUNT_ID = "account_id"
    const val NICK_NAME = "nick_name"
    const val AVATAR_URL = "avatar_url"
    const val EMAIL = "email"
    const val USER_WALLET_ADDRESS = "user_wallet_address"
    const val TODAY_CHECK_IN = "today_check_in"
    const val MINING_REWARD_DIALOG = "mining_reward_dialog"
    const val TODAY_DAILY_TASK = "today_daily_task"
    const val POP_IS_SHOW = "pop_is_show"
    const val GUIDE_IS_SHOW = "guide_is_show"
    const val HIGHLIGHT_IS_SHOW = "highlight_is_show"
    const val Platform_code = "Platform_code"
    const val SHOW_LOGIN_DIALOG = "is_show_login"

    const val HOME_CONFIG_INFO = "home_config_info"
    const val LOGIN_CONFIG_INFO = "login_config_info"
    const val REWARD_SHOW = "reward_show"
    const val TASK_NOTIFICATION = "task_notification"
    const val TASK_HEALTH = "task_health"
    const val TASK_GUIDE_DIALOG = "task_guide_dialog"
    const val NEWBIE_TASK_STATUS = "newbie_task_status"

    const val PUSH_URL = "new_push_url"
    const val FROM_URL = "new_from_url"
    const val FROM_DATA = "new_from_DATA"

    const val ANSWER_STATUS = "answer_status"
    const val CHECK_IN_ERROR = "check_in_error"
    const val CHECK_IN_DIALOG = "check_in_dialog"

    const val WEB_HEADER = "web_header"
    const val WEB_COOKIE = "web_cookie"

    const val REFERRAL_CODE = "referral_code"

    const val LOGIN_NEXT = "login_next"
    const val LAST_DIALOG_TIME= "last_show_pop_time"
    const val LOGIN_TIPS_STATUS = "login_tips_status"
    const val LOGIN_TYPE = "login_type"
    const val POST_NOTIFICATIONS_STATUS = "post_notifications_status"
    const val POST_NOTIFICATIONS_REWARD_STATUS = "post_notifications_reward_status"
    const val POST_NOTIFICATIONS_TIME = "post_notifications_time"
    const val WALK_PERMISSION_STATUS = "walk_permission_status"
    const val WALK_PERMISSION_REWARD_STATUS = "walk_permission_reward_status"
    const val WALK_PERMISSION_REWARD_TIME = "walk_permission_reward_time"
    const val USER_LAST_STEP_DIALOG = "user_last_step_is_dialog"
    const val USER_LAST_STEP = "user_last_step"
    const val START_STEP_TIME = "start_step_time"
    const val RESET_STEP_TIME = "reset_step_time"
    const val WALK_RECEIVE_DIALOG = "walk_receive_dialog"
    const val WALK_FLASH_DIALOG = "walk_flash_dialog"
    const val WALK_BUTTON_DIALOG = "walk_button_dialog"
    const val WALK_REMIND_DIALOG = "walk_remind_dialog"


    /**
     * Every getter reads this with a safe call, so a getter returns null only when this handle is
     * null.
     */
    private var mmkv: MMKV? = MMKV.defaultMMKV()

    /**
     * Returns MMKV's own success flag for the write. The stored type follows the runtime type, so
     * `put(k, 42)` uses the Int overload and `put(k, 42L)` uses the Long one.
     */
    fun put(key: String, value: Any?):Boolean {
        var reEncode:Boolean=false
        // A value that matches no branch, such as null or a collection, is skipped without
        // touching the key. The method then returns false, and any earlier value under that key
        // survives.
        when (value) {
            is String -> {
                reEncode = mmkv?.encode(key, value)!!
            }
            is Float -> {
                reEncode = mmkv?.encode(key, value)!!
            }
            is Boolean -> {
                reEncode = mmkv?.encode(key, value)!!
            }
            is Int -> {
                reEncode = mmkv?.encode(key, value)!!
            }

            is Long -> {
                reEncode = mmkv?.encode(key, value)!!
            }

            is Double -> {
                reEncode = mmkv?.encode(key, value)!!
            }
        }
        return reEncode
    }

    fun getInt(key: String): Int? {
        return mmkv?.decodeInt(key, 0)
    }

    fun getDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun getLong(key: String): Long? {
        // The missing-key fallback is -1L rather than 0, and `UserUtils.isLogin` treats -1L as "no
        // account id stored".
        return mmkv?.decodeLong(key, -1L)
    }

    fun getBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }
    fun getFloat(key:String):Float?{
        return mmkv?.decodeFloat(key,0.0f)
    }
    fun getString(key: String): String? {
        // A missing key yields an empty string rather than null, so callers test it with
        // `isNullOrEmpty` or `TextUtils.isEmpty`.
        return mmkv?.decodeString(key, "")
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    /**
     * Empties the whole default store, including flags such as `PRIVACY_AGREE` and
     * `FIRST_TIME_INSTALL`, not just the user keys that `UserUtils.clearUserInfo` removes.
     */
    fun clearAll(){
        mmkv?.clearAll()
    }
}
