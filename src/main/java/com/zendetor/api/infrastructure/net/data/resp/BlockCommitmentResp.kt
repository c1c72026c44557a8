package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * Stake voted at each lockout depth for a block (null when the block is unknown), and the total
 * active stake.
 */
data class BlockCommitmentResp(
    val commitment: List<BigInteger>?,
    val totalStake: BigInteger
)
