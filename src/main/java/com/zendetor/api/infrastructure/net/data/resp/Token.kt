package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * One token a wallet holds. On Solana [mint] is the token and [address] the holding account; on
 * EVM chains [address] is the token contract. [amount] is in the smallest unit.
 */
data class Token(
    val address: String,
    val mint: String,
    val symbol: String?,
    val name: String?,
    val image: String?,
    val decimals: Int,
    val amount: BigInteger
)
