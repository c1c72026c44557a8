package com.zendetor.api.infrastructure.net.data.resp

/**
 * The balance of one token account.
 */
data class TokenAccountBalanceResp(
    val context: SlotContext,
    val value: TokenAmount
)
