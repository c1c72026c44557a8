package com.zendetor.api.infrastructure.net.data.resp

/**
 * A Solana swap quote; swapGetTransactions takes it back unchanged. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class QuoteInfoSOL : LinkedHashMap<String, Any?>()
