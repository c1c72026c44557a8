package com.zendetor.api.infrastructure.net.data

import java.math.BigInteger

/**
 * An SPL token transfer for the node to build: [amount] of [mint], in the token's smallest unit.
 */
data class SerializeTokenTransReq(
    val sender: String,
    val receiver: String,
    val mint: String,
    val amount: BigInteger
)
