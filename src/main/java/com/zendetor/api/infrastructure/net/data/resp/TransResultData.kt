package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * The transfer inside a history entry: token [amountTransfered] or [lamportsTransfered].
 */
data class TransResultData(
    val sender: String?,
    val receiver: String?,
    val amountTransfered: BigInteger?,
    val lamportsTransfered: Long?
)
