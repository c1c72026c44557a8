/*
 * Declares the suspend operations a chain backend supplies: token and NFT listings fetched live or
 * read from the database, raw RPC calls returning the unparsed body, and token lists optionally
 * scoped to one chain.
 */
package com.zendetor.api.service

import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.service.data.TokenNFTResult
import network.particle.chains.ChainInfo
import okhttp3.ResponseBody

interface ChainService {
    suspend fun getTokensAndNFTs(address: String): TokenNFTResult
    suspend fun getTokensAndNFTsFromDB(address: String):TokenNFTResult
    suspend fun rpc(method: String, params: List<Any>? = null): ResponseBody

    suspend fun getTokenList(chainInfo: ChainInfo? = null) : List<SplToken>
}
