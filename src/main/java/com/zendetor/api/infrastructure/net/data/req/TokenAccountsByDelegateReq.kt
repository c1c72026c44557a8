package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getTokenAccountsByDelegate.
 * A null field means the node's default.
 */
data class TokenAccountsByDelegateReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null,
    val encoding: String? = null
)
