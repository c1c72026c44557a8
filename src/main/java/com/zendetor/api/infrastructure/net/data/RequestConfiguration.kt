package com.zendetor.api.infrastructure.net.data

/**
 * Config object of Solana account reads; a null field is left to the node's default.
 */
data class RequestConfiguration(val encoding: String? = null)
