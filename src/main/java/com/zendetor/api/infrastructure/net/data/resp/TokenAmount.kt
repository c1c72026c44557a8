package com.zendetor.api.infrastructure.net.data.resp

/**
 * A token amount: [amount] in the smallest unit, and as a decimal string scaled by [decimals].
 */
data class TokenAmount(
    val amount: String,
    val decimals: Int,
    val uiAmountString: String?
)
