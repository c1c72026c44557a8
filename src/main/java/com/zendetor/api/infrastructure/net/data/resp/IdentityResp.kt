/*
 * Response with a single field that holds an identity string.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class IdentityResp(
    val identity: String
)
