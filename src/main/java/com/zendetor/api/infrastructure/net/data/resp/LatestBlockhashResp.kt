package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * The latest blockhash and the last block height at which it is still valid.
 */
data class LatestBlockhashResp(
    val context: SlotContext,
    val value: Value
) {
    data class Value(val blockhash: String, val lastValidBlockHeight: BigInteger)
}
