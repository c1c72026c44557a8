package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * The accounts holding the most lamports.
 */
data class LargestAccountsResp(
    val context: SlotContext,
    val value: List<Account>
) {
    data class Account(val address: String, val lamports: BigInteger)
}
