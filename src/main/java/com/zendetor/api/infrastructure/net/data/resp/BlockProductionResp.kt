package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * Leader slots and blocks produced per validator over a slot range.
 */
data class BlockProductionResp(
    val context: SlotContext,
    val value: Value
) {
    /** byIdentity maps a validator identity to [leader slots, blocks produced]. */
    data class Value(val byIdentity: Map<String, List<BigInteger>>, val range: Range)

    data class Range(val firstSlot: BigInteger, val lastSlot: BigInteger)
}
