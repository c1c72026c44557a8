/*
 * Holds read-only values; reward_amount is a String here, unlike QuestItemBean's Int.
 */
package com.almelor.cassava.bean

data class RecentRecord(
    val date: String,
    val reward: String,
    val steps: Int,
    val reward_amount: String,
    val reward_symbol: String
)
