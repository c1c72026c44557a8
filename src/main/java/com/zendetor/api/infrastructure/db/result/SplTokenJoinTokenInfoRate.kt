package com.zendetor.api.infrastructure.db.result

import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TokenInfo

/**
 * A token-list entry with the wallet's row of it and its rate (null when absent).
 */
data class SplTokenJoinTokenInfoRate(
    val splToken: SplToken,
    val tokenInfo: TokenInfo?,
    val rate: Double?
)
