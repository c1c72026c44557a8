package com.zendetor.api.infrastructure.net.data.resp

/**
 * Current and delinquent vote accounts, each entry kept as read.
 */
data class VoteAccountsResp(
    val current: List<Map<String, Any?>>,
    val delinquent: List<Map<String, Any?>>
)
