/*
 * Wraps a TransactionItemBean list with start id, count and next start id.
 */
package com.almelor.cassava.bean

data class TransactionResultBean(
        var start_id: Int,
        var count: Int,
        var next_start_id: Int,
        var transactions: List<TransactionItemBean>
)
