/*
 * Inflation governor values held as Double, plus an Int foundation term.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class InflationGovernorResp(
    val foundation: Double,
    val foundationTerm: Int,
    val initial: Double,
    val taper: Double,
    val terminal: Double
)
