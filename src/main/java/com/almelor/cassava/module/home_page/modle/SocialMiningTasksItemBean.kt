/*
 * Task entry pairing completed_count with quota and reward with reward_symbol, plus icon and
 * reference_url.
 */
package com.almelor.cassava.module.home_page.modle

data class SocialMiningTasksItemBean(
    val completed_count: Int,
    val icon: String,
    val name: String,
    val period: String,
    val quota: Int,
    val reference_url: String,
    val reward: Int,
    val reward_symbol: String,
    val task_id: Int
)
