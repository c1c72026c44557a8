/*
 * Error body for the snapshot slot response, holding a numeric code and a message.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class HighestSnapshotSlotRespError(
    val code: Int,
    val message: String
)
