/*
 * A read-only list of RecentRecord items plus a has_more flag.
 */
package com.almelor.cassava.bean

data class StepsHistoryBean(
    val has_more: Boolean,
    val items: List<RecentRecord>
)
