/*
 * Holds one signature's status fields, with its outcome nested inside a Status object.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class SignatureStatusesValue(
    val confirmationStatus: String,
    val confirmations: Int,
    val err: Any,
    val slot: Int,
    val status: Status
)
