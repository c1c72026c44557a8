package com.zendetor.api.infrastructure.db.result

import com.zendetor.api.infrastructure.db.table.SplToken

/**
 * A token-list entry with the wallet's display state of it (null when the wallet has no row).
 */
data class SplTokenJoinTokenInfo(
    val splToken: SplToken,
    val displayState: Int?
)
