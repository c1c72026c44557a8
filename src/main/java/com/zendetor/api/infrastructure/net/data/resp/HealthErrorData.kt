/*
 * Detail for a health error, carrying only the numSlotsBehind count as an Int.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class HealthErrorData(
    val numSlotsBehind: Int
)
