package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of the slot reads (getSlot, getSlotLeader).
 * A null field means the node's default.
 */
data class SlotReq(
    val commitment: String? = null,
    val minContextSlot: BigInteger? = null
)
