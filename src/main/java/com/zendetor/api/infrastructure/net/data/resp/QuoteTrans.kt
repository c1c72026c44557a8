package com.zendetor.api.infrastructure.net.data.resp

/**
 * One transaction of a Solana swap, ready to sign. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class QuoteTrans : LinkedHashMap<String, Any?>()
