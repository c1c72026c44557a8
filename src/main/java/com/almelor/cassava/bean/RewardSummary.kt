/*
 * Mutable record of three non-null strings, with value equality and copy from the data class.
 */
package com.almelor.cassava.bean

data class RewardSummary(
    var reward_category: String,
    var display_name: String,
    var icon_url: String
)
