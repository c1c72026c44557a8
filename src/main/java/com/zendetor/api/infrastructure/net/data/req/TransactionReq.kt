package com.zendetor.api.infrastructure.net.data.req

/**
 * Config of getTransaction; [maxSupportedTransactionVersion] 0 admits v0 transactions.
 * A null field means the node's default.
 */
data class TransactionReq(
    val commitment: String? = null,
    val encoding: String? = null,
    val maxSupportedTransactionVersion: Int? = null
)
