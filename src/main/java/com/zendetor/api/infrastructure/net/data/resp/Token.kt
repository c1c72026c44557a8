package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * One token a wallet holds: [address] is the token (the mint on Solana, the contract on EVM
 * chains), as the token list is keyed; Solana rows of the wallet are keyed by [mint], the same
 * address. [amount] is in the smallest unit.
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
