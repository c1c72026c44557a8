package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * A confirmed transaction; meta and transaction are kept as read, since their shape follows the
 * requested encoding.
 */
data class TransactionResp(
    val slot: BigInteger,
    val blockTime: Long?,
    val meta: Map<String, Any?>?,
    val transaction: Any?
)
