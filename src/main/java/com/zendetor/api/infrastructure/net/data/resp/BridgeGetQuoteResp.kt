package com.zendetor.api.infrastructure.net.data.resp

/**
 * A bridge quote. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class BridgeGetQuoteResp : LinkedHashMap<String, Any?>()
