package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getSignaturesForAddress: at most [limit] signatures, older than [before], newer than [until].
 * A null field means the node's default.
 */
data class SignaturesForAddressReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null,
    val limit: Int? = null,
    val before: String? = null,
    val until: String? = null
)
