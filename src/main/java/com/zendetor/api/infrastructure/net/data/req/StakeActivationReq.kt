package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getStakeActivation; a null [epoch] means the current one.
 * A null field means the node's default.
 */
data class StakeActivationReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null,
    val epoch: BigInteger? = null
)
