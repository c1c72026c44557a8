package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * The cluster's epoch schedule.
 */
data class EpochScheduleResp(
    val slotsPerEpoch: BigInteger,
    val leaderScheduleSlotOffset: BigInteger,
    val warmup: Boolean,
    val firstNormalEpoch: BigInteger,
    val firstNormalSlot: BigInteger
)
