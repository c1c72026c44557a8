package com.zendetor.api.infrastructure.net.data.resp

/**
 * A transfer transaction the node built, ready to sign. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class SerializeTransResult : LinkedHashMap<String, Any?>()
