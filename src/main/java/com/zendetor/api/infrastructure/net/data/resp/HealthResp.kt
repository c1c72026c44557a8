/*
 * Response envelope for a health query; either error or result may be null.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class HealthResp(
    val error: HealthError?,
    val id: Int,
    val jsonrpc: String,
    val result: String?
)
