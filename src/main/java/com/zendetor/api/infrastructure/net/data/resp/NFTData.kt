package com.zendetor.api.infrastructure.net.data.resp

/**
 * Off-chain metadata of an EVM NFT (the JSON its token URI points to).
 */
data class NFTData(
    val name: String?,
    val description: String?,
    val image: String?,
    val animation_url: String?,
    val external_url: String?,
    val external_link: String?
)
