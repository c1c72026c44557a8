/*
 * Pairs token rows joined with rate data and NFT rows, as returned by ChainService lookups.
 */
package com.zendetor.api.service.data

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.NftInfo

data class TokenNFTResult(val tokens: List<TokenInfoJoinSplTokenRates>, val nfts: List<NftInfo>)
