/*
 * Holds a version string that Gson's SerializedName maps from the JSON key solana-core.
 */
package com.zendetor.api.infrastructure.net.data.resp

import com.google.gson.annotations.SerializedName

data class SolanaVersion(
    @SerializedName("solana-core")
    val solanaCore: String
)
