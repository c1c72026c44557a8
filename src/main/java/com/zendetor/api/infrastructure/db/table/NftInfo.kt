package com.zendetor.api.infrastructure.db.table

import com.zendetor.api.infrastructure.net.data.resp.MetaData
import com.zendetor.api.infrastructure.net.data.resp.NFTData

/**
 * One NFT of the wallet. Table nft_info, key (chainName, chainId, address, sftMint): [address] is
 * the contract (EVM) or mint (Solana) and [sftMint] the token id, or the address when there is
 * none. metadata and evmData are stored as JSON. isSuspicious is 1 for a token flagged as a scam.
 */
data class NftInfo(
    val chainName: String,
    val chainId: Long,
    val address: String,
    val image: String,
    val symbol: String,
    val name: String,
    val sellerFeeBasisPoints: Int?,
    val description: String?,
    val externalUrl: String,
    val animationUrl: String?,
    val metadata: MetaData?,
    val evmData: NFTData?,
    val isSemiFungible: Boolean,
    val sftMint: String,
    val sftBalance: Long,
    val isSuspicious: Int
)
