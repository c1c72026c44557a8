package com.zendetor.api.infrastructure.net.data.resp

/**
 * A token looked up by address, with the wallet's [amount] of it as a decimal string in the
 * smallest unit.
 */
data class CustomTokenResult(
    val address: String,
    val symbol: String,
    val decimals: Int,
    val name: String,
    val image: String,
    val amount: String
)
