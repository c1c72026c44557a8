package com.zendetor.api.infrastructure.net.data.resp

/**
 * Reply of eth_compileSolidity. Kept as the JSON object read, key by key, so nothing is lost and it can be sent back as is.
 */
class CompileSolidityResp : LinkedHashMap<String, Any?>()
