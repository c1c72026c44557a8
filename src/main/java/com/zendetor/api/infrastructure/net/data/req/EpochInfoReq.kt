package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getEpochInfo.
 * A null field means the node's default.
 */
data class EpochInfoReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null
)
