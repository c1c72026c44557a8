package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * A wallet's holdings: [native] balance in the smallest unit, its tokens and its NFTs.
 */
data class TokenResult(
    val native: BigInteger,
    val tokens: List<Token>,
    val nfts: List<NFT>
)
