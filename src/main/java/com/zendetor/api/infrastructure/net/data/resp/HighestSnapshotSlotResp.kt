/*
 * Response envelope for the highest snapshot slot query; error and result may be null.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class HighestSnapshotSlotResp(
    val error: HighestSnapshotSlotRespError?,
    val id: Int,
    val jsonrpc: String,
    val result: HighestSnapshotSlotRespResult?
)
