/*
 * One transaction row: amount_change is kept as a String, unix_time as an Int.
 */
package com.almelor.cassava.bean

data class TransactionHistoryItemBean(
    var id: Int,
    var image_url: String,
    var name: String,
    var amount_change: String,
    var status: String,
    var tx_scan_url: String,
    var unix_time: Int
)
