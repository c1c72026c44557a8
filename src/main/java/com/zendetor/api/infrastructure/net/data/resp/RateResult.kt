package com.zendetor.api.infrastructure.net.data.resp

import com.google.gson.annotations.SerializedName

/**
 * Prices of one token ("native" for the chain's coin), one entry per asked currency.
 */
data class RateResult(
    val address: String,
    val currencies: List<Currency>
) {
    data class Currency(
        val type: String,
        val price: Double,
        val marketCap: Double,
        @SerializedName("24hChange")
        val change24h: Double,
        @SerializedName("24hVol")
        val vol24h: Double,
        val lastUpdatedAt: Long
    ) {
        fun get24hChange(): Double = change24h

        fun get24hVol(): Double = vol24h
    }
}
