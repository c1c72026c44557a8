/*
 * Converts a fetched token list into SplToken rows and writes them to the local database in one
 * insertAll call. Logos that are not SVG get the image-processing query appended, while SVG logos
 * and empty ones are stored unchanged.
 */
package com.zendetor.api.service

import android.text.TextUtils
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.net.data.resp.SplTokenList
import com.zendetor.base.ParticleNetwork
import network.particle.chains.ChainInfo

object SplTokenService {
    val ossProcess = "?x-oss-process=image/resize,w_200,h_200,limit_0/circle,r_100/format,webp"

    /**
     * This is a case-sensitive suffix test, so a.svg matches but a.SVG and a.svg?v=1 do not.
     */
    private fun isSvg(url : String) : Boolean {
        return url.endsWith("svg")
    }

    suspend fun insertSplToken(allTokens: SplTokenList, chainInfo: ChainInfo?) {
        val splTokens = mutableListOf<SplToken>()

        allTokens.tokens.forEach { token ->
            var logoURI = ""
            if (!TextUtils.isEmpty(token.logoURI)) {
                logoURI = if (!isSvg(token.logoURI)) {
                    token.logoURI + ossProcess
                } else {
                    token.logoURI
                }
            }

            splTokens.add(SplToken(
                chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName(),
                chainId =  token.chainId,
                address = token.address,
                symbol = token.symbol,
                decimals = token.decimals,
                name = token.name,
                logoURI = logoURI
            ))
        }

        DBService.splTokenDao.insertAll(splTokens)
    }
}
