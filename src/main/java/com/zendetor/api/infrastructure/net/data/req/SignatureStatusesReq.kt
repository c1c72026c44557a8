package com.zendetor.api.infrastructure.net.data.req

/**
 * Config of getSignatureStatuses; true also searches beyond the recent status cache.
 * A null field means the node's default.
 */
data class SignatureStatusesReq(
    val searchTransactionHistory: Boolean? = null
)
