package com.zendetor.api.infrastructure.net.data

/**
 * A JSON-RPC reply. chainId echoes the request's chain, so callers can drop replies for another
 * chain. Errors never get here: ErrorInterceptor throws them.
 */
data class RpcOutput<T>(
    val chainId: Long,
    val id: String?,
    val jsonrpc: String?,
    val result: T
)
