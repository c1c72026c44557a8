package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getFeeForMessage.
 * A null field means the node's default.
 */
data class FeeForMessageReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null
)
