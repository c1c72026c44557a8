/*
 * Error body with a numeric code, a message and nested detail held in HealthErrorData.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class HealthError(
    val code: Int,
    val `data`: HealthErrorData,
    val message: String
)
