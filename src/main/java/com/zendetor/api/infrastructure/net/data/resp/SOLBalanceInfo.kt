package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * An account's balance in lamports (1 SOL = 1,000,000,000 lamports).
 */
data class SOLBalanceInfo(
    val context: SlotContext,
    val value: BigInteger
)
