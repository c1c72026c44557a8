package com.zendetor.api.infrastructure.net.data.resp

/**
 * Whether a blockhash is still valid for new transactions.
 */
data class BlockhashResp(
    val context: SlotContext,
    val value: Boolean
)
