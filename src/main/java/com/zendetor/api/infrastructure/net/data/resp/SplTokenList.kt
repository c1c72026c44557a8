/*
 * Groups a token list's name, logo and timestamp with its list of SOLToken entries.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class SplTokenList(
    val logoURI: String,
    val name: String,
    val timestamp: String,
    val tokens: List<SOLToken>
)
