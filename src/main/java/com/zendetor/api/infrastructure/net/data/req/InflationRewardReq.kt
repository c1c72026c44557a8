package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getInflationReward; a null [epoch] means the last one.
 * A null field means the node's default.
 */
data class InflationRewardReq(
    val commitment: String? = null,
    val epoch: BigInteger? = null,
    val minContextSlot: BigInteger? = null
)
