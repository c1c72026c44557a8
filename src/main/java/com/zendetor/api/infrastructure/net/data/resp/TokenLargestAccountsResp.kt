package com.zendetor.api.infrastructure.net.data.resp

/**
 * The accounts holding the most of one token.
 */
data class TokenLargestAccountsResp(
    val context: SlotContext,
    val value: List<Holder>
) {
    data class Holder(val address: String, val amount: String, val decimals: Int, val uiAmountString: String?)
}
