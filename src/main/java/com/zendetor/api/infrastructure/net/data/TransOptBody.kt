package com.zendetor.api.infrastructure.net.data

/**
 * Paging options of the transaction-history calls: at most [limit] entries, older than the
 * signature [before] and newer than [until]. Null fields are left to the node.
 */
data class TransOptBody(
    val limit: Int? = null,
    val before: String? = null,
    val until: String? = null
)
