package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of isBlockhashValid.
 * A null field means the node's default.
 */
data class BlockhashReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null
)
