package com.zendetor.api.infrastructure.db.table

/**
 * Price of one token ([address], "native" for the chain's coin) in one fiat [currency]. Table
 * rates, key (chainName, chainId, address, currency); token_info's list queries join rate and
 * change24 (percent over 24 h) on chainName, chainId and address.
 */
data class Rates(
    val chainName: String,
    val chainId: Long,
    val address: String,
    val currency: String,
    val rate: Double,
    val marketCap: Double,
    val change24: Double,
    val vol24: Double,
    val lastUpdatedAt: Long
)
