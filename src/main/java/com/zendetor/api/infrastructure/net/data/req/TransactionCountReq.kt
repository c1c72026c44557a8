package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getTransactionCount.
 * A null field means the node's default.
 */
data class TransactionCountReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null
)
