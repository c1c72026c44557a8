package com.zendetor.api.infrastructure.net.data.resp

/**
 * One NFT a wallet holds. Solana NFTs carry [mint] and [metadata]; EVM ones carry [address],
 * [tokenId] and [data]. [tokenBalance] counts the copies of a semi-fungible token.
 */
data class NFT(
    val address: String?,
    val mint: String?,
    val image: String?,
    val symbol: String?,
    val name: String,
    val tokenId: String?,
    val isSemiFungible: Boolean,
    val tokenBalance: Long,
    val isScam: Boolean,
    val data: NFTData?,
    val metadata: MetaData?
)
