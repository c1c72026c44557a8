package com.zendetor.api.infrastructure.net.data.resp

/**
 * Reply of getRecentBlockhash; recentBlockhash is the hash itself.
 */
data class RecentBlockhashResp(
    val context: SlotContext,
    val value: Value
) {
    data class Value(val blockhash: String)

    val recentBlockhash: String
        get() = value.blockhash
}
