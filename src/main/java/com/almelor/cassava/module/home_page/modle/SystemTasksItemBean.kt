/*
 * Task entry holding a completed flag, reward with reward_symbol, platform_code, task_type and two
 * authorize URLs.
 */
package com.almelor.cassava.module.home_page.modle

data class SystemTasksItemBean(
    val authorize_url: String,
    val app_authorize_url: String,
    val completed: Boolean,
    val icon: String,
    val name: String,
    val platform_code: String,
    val reward: Int,
    val reward_symbol: String,
    val task_id: Int,
    val task_type: String
)
