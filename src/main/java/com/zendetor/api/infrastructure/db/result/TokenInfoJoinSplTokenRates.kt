package com.zendetor.api.infrastructure.db.result

import com.zendetor.api.infrastructure.db.table.TokenInfo

/**
 * A token_info row with the token list's symbol and logo and its rate; rate is null when no rates
 * row joined.
 */
data class TokenInfoJoinSplTokenRates(
    val tokenInfo: TokenInfo,
    val symbol: String?,
    val logoURI: String?,
    val rate: Double?,
    val change24: Double
)
