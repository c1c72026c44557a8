package com.zendetor.api.infrastructure.net.data.resp

/**
 * The total supply of a token mint.
 */
data class TokenSupplyResp(
    val context: SlotContext,
    val value: TokenAmount
)
