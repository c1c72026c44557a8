/*
 * A TransactionHistoryItemBean list plus a has_more flag, both reassignable.
 */
package com.almelor.cassava.bean

data class TransactionHistoryListResultBean(
    var has_more: Boolean,
    var items: List<TransactionHistoryItemBean>
)
