/*
 * Holds one transaction record, with its time kept both as text and as a Long.
 */
package com.almelor.cassava.bean

data class TransactionItemBean(
        var id: Int,
        var name: String,
        var icon_url: String,
        var description: String,
        var status: String,
        var time_rfc3339: String,
        var time: Long,
        var amount_change: String
)
