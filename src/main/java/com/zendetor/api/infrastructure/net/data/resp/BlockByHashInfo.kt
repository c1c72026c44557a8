package com.zendetor.api.infrastructure.net.data.resp

/**
 * An EVM block as the node returns it (eth_getBlockBy*, eth_getUncleBy*). Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class BlockByHashInfo : LinkedHashMap<String, Any?>()
