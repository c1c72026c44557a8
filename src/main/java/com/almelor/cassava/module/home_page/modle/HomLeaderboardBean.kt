/*
 * Immutable leaderboard result holding Item rows, user totals, a has_more flag and UserInfo.
 */
package com.almelor.cassava.module.home_page.modle

data class HomLeaderboardBean(
    val has_more: Boolean,
    val items: List<Item>,
    val total_user: Int,
    val total_user_level: Int,
    val user_info: UserInfo
)
