package com.zendetor.api.infrastructure.net.data.resp

/**
 * The token accounts a delegate may spend from; each entry holds pubkey and account as read.
 */
data class TokenAccountsByDelegateResp(
    val context: SlotContext,
    val value: List<Map<String, Any?>>
)
