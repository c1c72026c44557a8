package com.zendetor.api.infrastructure.net.data.resp

/**
 * An EVM transaction as the node returns it (eth_getTransactionBy*). Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class TransactionByHashInfo : LinkedHashMap<String, Any?>()
