package com.zendetor.api.infrastructure.net.data.resp

/**
 * Reply of the bridge approval check. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class BridgeApproveResult : LinkedHashMap<String, Any?>()
