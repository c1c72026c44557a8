package com.zendetor.api.infrastructure.net.data.req

import java.math.BigInteger

/**
 * Config of getBlockProduction: blocks of one leader [identity] within [range].
 * A null field means the node's default.
 */
data class BlockProductionReq(
    val commitment: String? = null,
    val identity: String? = null,
    val range: SlotRange? = null
)

/** Slots from [firstSlot] to [lastSlot]; a null [lastSlot] means the current one. */
data class SlotRange(val firstSlot: BigInteger, val lastSlot: BigInteger? = null)
