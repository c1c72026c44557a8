/*
 * Fetches token prices in the user's fiat currency, using the Solana service or the EVM service
 * depending on whether the current chain is EVM. getRate only returns price results for the given
 * addresses. updateRates uses the tokens marked as displayed for a wallet address to refresh the
 * stored rates of the current chain.
 */
package com.zendetor.api.logic

import com.zendetor.api.getEvm
import com.zendetor.api.getSolana
import com.zendetor.api.infrastructure.db.table.Rates
import com.zendetor.api.infrastructure.net.data.resp.RateResult
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork

/**
 * 汇率相关逻辑
 */
internal object RatesLogic {

    suspend fun getRate(addresses: List<String>) : List<RateResult> {
        val fiat = ArrayList<String>().apply {
            add(ParticleNetwork.getFiatCoin().value)
        }
        var price = if (!ParticleNetwork.isEvmChain()) {
            ParticleNetwork.getSolana().getPrice(addresses, fiat)
        }else {
            ParticleNetwork.getEvm().getPrice(addresses, fiat)
        }

        return price.result
    }

    suspend fun updateRates(address: String) {
        //查询已经展示的代币列表
        val displayedInfo = DBService.tokenInfoDao.getAllDisplayed(
            address,ParticleNetwork.getChainName(),ParticleNetwork.getChainId())
        val addressList = mutableListOf<String>().apply {
            displayedInfo.forEach { add(it.address) }
        }

        val fiat = ParticleNetwork.getFiatCoin()

        val price = if (!ParticleNetwork.isEvmChain()) {
            ParticleNetwork.getSolana().getPrice(addressList, arrayListOf(fiat.value))
        }else {
            ParticleNetwork.getEvm().getPrice(addressList, arrayListOf(fiat.value))
        }

        // Stored rates for the current chain name and id are cleared before the insert. If the
        // price result is empty, the chain is left with no stored rates. If the price call throws,
        // this line is never reached and the old rates stay.
        DBService.ratesDao.deleteAll(ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        val ratesList = mutableListOf<Rates>()
        val result = price.result
        // Each result is flattened into one row per currency, so 3 tokens priced in one fiat give
        // 3 rows.
        result.forEach { rateResult ->
            val currencies = rateResult.currencies
            currencies.forEach { currency ->
                ratesList.add(
                    Rates(
                        ParticleNetwork.getChainName(),
                        ParticleNetwork.getChainId(),
                        rateResult.address,
                        currency.type,
                        currency.price,
                        currency.marketCap,
                        currency.get24hChange(),
                        currency.get24hVol(),
                        currency.lastUpdatedAt
                    )
                )
            }
        }

        if(ratesList.size <= 0) return
        DBService.ratesDao.insertAll(ratesList)

    }
}
