/*
 * Inflation rate values held as Double, with the epoch as a BigInteger so its size has no fixed
 * limit.
 */
package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

data class InflationRateResp(
    val epoch: BigInteger,
    val foundation: Double,
    val total: Double,
    val validator: Double
)
