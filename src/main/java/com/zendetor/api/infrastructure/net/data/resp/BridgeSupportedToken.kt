package com.zendetor.api.infrastructure.net.data.resp

/**
 * A token the bridge can move. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class BridgeSupportedToken : LinkedHashMap<String, Any?>()
