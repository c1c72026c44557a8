package com.zendetor.api.infrastructure.net.data.resp

/**
 * One bridge transfer of the user's history. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class BridgeHistory : LinkedHashMap<String, Any?>()
