package com.zendetor.api.infrastructure.net.data.resp

/**
 * On-chain metadata of a Solana NFT; data.uriData is the JSON its uri points to.
 */
data class MetaData(
    val mint: String?,
    val updateAuthority: String?,
    val data: Data?
) {
    data class Data(
        val name: String?,
        val symbol: String?,
        val uri: String?,
        val uriData: UriData?
    )

    data class UriData(
        val name: String?,
        val description: String?,
        val image: String?,
        val animation_url: String?,
        val external_url: String?,
        val seller_fee_basis_points: Int?
    )
}
