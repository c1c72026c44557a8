/*
 * Defines the string keys under which XZEventBus creates and looks up its channels, so a sender
 * and an observer meet only when they pass the same value. The 62 values are all distinct, so no
 * two constants share a channel, and nothing here fixes what payload type goes with each key.
 */
package com.almelor.cassava.arch.eventlivedata

/**
 * SOURCE retention drops the annotation from compiled classes, so it serves only as a source-level
 * marker and nothing can read it at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EventName {

    /**
     * The keys are compile-time constants in the companion object, so call sites write
     * EventName.TO_EARN_CB and the string is inlined there.
     */
    companion object {
        const val TO_EARN_CB = "to_earn_cb"

        const val TO_ANSWER = "to_answer"

        const val PURCHASED_MYSTERY_BOX_LIST_REFRESH = "purchased_mystery_box_list_refresh"

        const val WEB_VIEW_REFRESH = "web_view_refresh"

        const val CHANGE_BOTTOM_TAB = "change_bottom_tab"

        const val CLOSE_MYSTERY_BOX_LIST = "close_mystery_box_list"

        const val UNLOCK_BONUS = "unlock_bonus"

        const val MY_TASK_REFRESH = "my_task_refresh"

        /**
         * This is a different key from RESET_VP_HEIGHT_TASKS further down, so posting one does not
         * reach observers of the other.
         */
        const val HOME_RESET_VP_HEIGHT_TASKS = "home_reset_vp_height_tasks"

        const val HOME_RESET_VP_HEIGHT_COMMUNITIES = "home_reset_vp_height_communities"

        const val HOME_REQUEST_TASKS_DATA_SUCCESS = "home_request_tasks_data_success"

        const val HOME_REQUEST_COMMUNITIES_DATA_SUCCESS = "home_request_communities_data_success"

        /**
         * Each load-more and refresh key below is its own channel, and an observer of one sees
         * nothing posted to another.
         */
        const val COMMUNITY_DETAIL_TASKS_LOAD_MORE = "community_detail_tasks_load_more"

        const val COMMUNITY_DETAIL_TASKS_REFRESH = "community_detail_tasks_refresh"

        const val COMMUNITY_DETAIL_ACTIVITY_LOAD_MORE = "community_detail_activity_load_more"

        const val COMMUNITY_DETAIL_ACTIVITY_REFRESH = "community_detail_activity_refresh"

        const val COMMUNITY_DETAIL_FOLLOW_STATUS_CHANGE = "community_detail_follow_status_change"

        const val COMMUNITY_DETAIL_FILTER_DONE = "community_detail_filter_done"

        const val COMMUNITY_DETAIL_FILTER_CLOSE = "community_detail_filter_close"

        const val TASK_ITEM_FILTER_DONE = "task_item_filter_done"

        const val TASK_ITEM_FILTER_CLOSE = "task_item_filter_close"

        const val TASK_SHOW_HIGHLIGHT_TIPS = "task_show_highlight_tips"

        const val UN_BIND_SOCIAL = "un_bind_social"

        const val WALLET_REFRESH = "wallet_refresh"

        const val LOGIN_SUCCESS = "login_success"

        const val LOGOUT_SUCCESS = "logout_success"

        const val TASK_BIND_TWITTER = "task_bind_twitter"

        const val WALLET_LIST_UPDATE = "wallet_list_update"

        const val SCAN_QR_RESULT = "scan_qr_result"

        const val SELECT_ON_CHAIN = "select_on_chain"

        const val SELECT_CURRENCY_RESULT = "select_currency_result"

        const val MT_REGISTER = "mt_register"

        const val SET_NICK_NAME_SUCCESS = "set_nick_name_success"

        const val UPDATE_WALLET_INFO = "update_wallet_info"

        const val HOME_SEARCH_KEY = "home_search_key"

        const val CLICK_HOME_TASKS = "click_home_tasks"

        const val CLICK_HOME_COMMUNITIES = "click_home_communities"

        const val CLICK_TASKS = "click_tasks"

        const val CLICK_MY_ACTIVITIES = "click_my_activities"

        const val RESET_VP_HEIGHT_TASKS = "reset_vp_height_tasks"

        const val RESET_VP_HEIGHT_MY_ACTIVITIES = "reset_vp_height_my_activities"

        const val FILTER_REFRESH = "filter_refresh"

        const val FILTER_CLEAR_ALL = "filter_clear_all"

        const val COLLECT_USER_ID = "collect_user_id"

        const val JOIN_CIRCLE = "join_circle"

        const val STEP_NUM = "step_num"

        const val STOP_STEP = "stop_step"

        /**
         * The string is "build_avatar_finish", not "build_avatar_finished", so code that spells
         * out the key instead of using this constant reaches a different channel.
         */
        const val BUILD_AVATAR_FINISHED = "build_avatar_finish"

        /**
         * TOKEN_UPDATE_INVALID and TOKEN_INVALID are separate keys and therefore separate
         * channels.
         */
        const val TOKEN_UPDATE_INVALID = "token_update_invalid"

        const val TOKEN_INVALID = "token_invalid"

        const val REQUEST_GLOBAL_LOGOUT = "request_global_logout"

        const val REQUEST_GLOBAL_LOGIN = "request_global_login"

        const val BUILD_AVATAR_PAGE_DATA = "build_avatar_page_data"

        const val BUILD_AVATAR_BOTTOM_ITEM_STATE_CHANGE = "build_avatar_bottom_item_state_change"

        const val BUILD_AVATAR_BOTTOM_ITEM_STATE_RESET = "build_avatar_bottom_item_state_reset"

        const val BUILD_AVATAR_SELECTED_ALL = "build_avatar_selected_all"

        const val BUILD_AVATAR_SELECTED_ONE_AT_LEST = "build_avatar_selected_one_at_lest"

        const val CHOOSE_YOUR_AVATAR = "choose_your_avatar"

        /**
         * Unlike the constant name, the string has no filter_ prefix, so observers must use this
         * constant rather than a string derived from the name.
         */
        const val FILTER_SORT_BY_DATA_CHANGE = "sort_by_data_change"

        const val START_SEND_NFT = "start_send_nft"

        const val START_SCAN_QR = "start_scan_qr"

        const val MAIN_INDEX = "main_index"
    }
}
