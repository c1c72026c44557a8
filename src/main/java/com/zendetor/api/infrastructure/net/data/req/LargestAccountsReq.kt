package com.zendetor.api.infrastructure.net.data.req

/**
 * Config of getLargestAccounts; [filter] is "circulating" or "nonCirculating".
 * A null field means the node's default.
 */
data class LargestAccountsReq(
    val commitment: String? = null,
    val filter: String? = null
)
