/*
 * Result pairing the full and incremental snapshot slot values, both held as Int.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class HighestSnapshotSlotRespResult(
    val full: Int,
    val incremental: Int
)
