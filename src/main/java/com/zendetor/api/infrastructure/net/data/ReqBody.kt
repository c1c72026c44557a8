package com.zendetor.api.infrastructure.net.data

/**
 * A JSON-RPC 2.0 request. The node picks the chain from chainId, so one endpoint serves every
 * chain. Property names are the wire names.
 */
data class ReqBody(
    val chainId: Long,
    val id: String,
    val jsonrpc: String = "2.0",
    val method: String,
    val params: List<Any?> = emptyList()
)
