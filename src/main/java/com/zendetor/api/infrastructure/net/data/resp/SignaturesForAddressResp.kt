/*
 * Holds one signature entry and its slot, while blockTime, err and memo stay untyped.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class SignaturesForAddressResp(
    val blockTime: Any,
    val err: Any,
    val memo: Any,
    val signature: String,
    val slot: Int
)
