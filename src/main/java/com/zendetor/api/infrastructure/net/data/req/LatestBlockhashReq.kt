package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getLatestBlockhash.
 * A null field means the node's default.
 */
data class LatestBlockhashReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null
)
