package com.zendetor.api.infrastructure.net.data.resp

/**
 * One entry of a chain's token list.
 */
data class SOLToken(
    val chainId: Long,
    val address: String,
    val name: String,
    val symbol: String,
    val decimals: Int,
    val logoURI: String
)
