/*
 * Fetches a wallet's token and NFT holdings from the server for either an EVM or a Solana chain
 * and copies them into the local token, token-metadata and NFT tables. The public entry points
 * first call getTokenNFTList and stop when it returns null. They then call updateTokenInfo, which
 * writes the native-currency row before the per-token rows, and updateTokenNFTInfo also refreshes
 * NFTs. Both finish by calling RatesLogic.updateRates. When no ChainInfo is passed, the chain name
 * and id come from ParticleNetwork's current chain. addCustomToken instead writes server lookups
 * for chosen token addresses straight into both token tables.
 */
package com.zendetor.api.logic

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.zendetor.api.evm
import com.zendetor.api.solana
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.SplTokenSource
import com.zendetor.api.infrastructure.db.table.TokenInfo
import com.zendetor.api.infrastructure.net.data.resp.Token
import com.zendetor.api.infrastructure.net.data.resp.TokenResult
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import network.particle.chains.ChainInfo
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

object TokenNFTListLogic {
    /**
     * Stored in place of a contract address for the chain's native currency in both token tables;
     * updateTokenInfo never zeroes a row with this address.
     */
    val NATIVE: String = "native"
    /**
     * Used as updateTime for the native row only; tokens found by the server get 0 and custom
     * tokens get the current time.
     */
    val maxTime: Long = 9000000000000

    /**
     * Returns null when the reply's chainId differs from the chain asked for, and callers then
     * skip every database write. tokenAddresses are passed on only on the EVM path.
     */
    private suspend fun getTokenNFTList(
        address: String,
        tokenAddresses: List<String> = listOf(),
        chainInfo: ChainInfo? = null,
    ): TokenResult? {
        val result: TokenResult?
        if (!ParticleNetwork.isEvmChain()) {
            val output =
                ParticleNetwork.solana.getTokensAndNFTsFromServer(address, chainInfo)
            // On Solana the reply must match the given chainInfo and also the current chain. For
            // example, with current chain 101 and chainInfo 103, a reply for 103 passes this check
            // but fails the next, so any non-current Solana chain yields null.
            if (chainInfo != null && chainInfo.id != output.chainId) {
                return null
            }
            if (ParticleNetwork.getChainId() != output.chainId) {
                return null
            }
            result = output.result
        } else {
            val output = ParticleNetwork.evm.getTokensAndNFTsFromServer(address, tokenAddresses, chainInfo)
            // On EVM a single comparison is made, against chainInfo's id or, without chainInfo,
            // the current chain id.
            if ((chainInfo?.id ?: ParticleNetwork.getChainId()) != output.chainId) {
                return null
            }
            result = output.result
        }
        return result
    }


    /**
     * Writes the native balance as a TokenInfo row and a matching SplToken metadata row with an
     * empty logo. divideDecimals is 10^decimals computed through a Double; for 18 decimals it
     * becomes 1000000000000000000.
     */
    private suspend fun initNative(
        address: String,
        tokenResult: TokenResult,
        chainInfo: ChainInfo? = null,
    ) {
        val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
        val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()
        val nativeCurrency = (chainInfo?.nativeCurrency ?: ParticleNetwork.getChainInfo().nativeCurrency)
        val nativeDecimals = nativeCurrency.decimals
        val nativeSymbol = chainInfo?.nativeCurrency?.symbol ?: ParticleNetwork.getChainInfo().nativeCurrency.symbol
        val nativeName = chainInfo?.nativeCurrency?.name ?: ParticleNetwork.getChainInfo().nativeCurrency.name
        val nativeValue = tokenResult.native

        // The old native row is deleted first only for the current chain; with an explicit
        // chainInfo, the insert alone decides what happens to an existing row.
        if (chainInfo == null) {
            DBService.tokenInfoDao.deleteToken(address, chainName, chainId, NATIVE)
        }
        DBService.tokenInfoDao.insert(
            TokenInfo(
                address.uppercase(),
                chainName,
                chainId,
                NATIVE,
                nativeSymbol,
                nativeValue,
                nativeDecimals,
                displayState = 1,
                updateTime = maxTime,
                divideDecimals = BigDecimal.valueOf(10.0.pow(nativeDecimals)).toBigInteger(),
            )
        )
        DBService.splTokenDao.insert(
            SplToken(
            chainName = chainName,
            chainId = chainId,
            address = NATIVE,
            symbol = nativeSymbol,
            decimals = nativeDecimals,
            name = nativeName,
            logoURI = "",
            ),
        )
    }

    /**
     * Adds token metadata once per chain name, chain id and address; an existing row is left
     * untouched, so later server changes to symbol, name or image are not written. New rows are
     * marked SUSPICIOUS, and null text fields become empty strings.
     */
    private suspend fun splTokenCheck(
        token: Token,
        chainInfo: ChainInfo? = null,
    ) {
        val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
        val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()

        if (DBService.splTokenDao.isAddressExist(chainName, chainId, token.address)) return

        val splToken = SplToken(
            chainName = chainName,
            chainId = chainId,
            address = token.address,
            symbol = token.symbol ?: "",
            decimals = token.decimals,
            name = token.name ?: "",
            logoURI = token.image ?: "",
            source = SplTokenSource.SUSPICIOUS.index,
        )
        DBService.splTokenDao.insert(splToken)
    }

    /**
     * Replaces the whole NFT table with the reply's NFTs. An empty list clears the table. EVM
     * fields come from nft.data and Solana fields from metadata.data.uriData. Any exception is
     * caught and printed.
     */
    private suspend fun updateNftInfo(tokenResult: TokenResult, chainInfo: ChainInfo? = null) {
        try {
            val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
            val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()
            val nfts = tokenResult.nfts
            if (nfts.isEmpty()) {
                DBService.nftInfoDao.deleteAll()
                return
            } else {
                val evmChain = ParticleNetwork.isEvmChain()
                val nftInfoList = ArrayList<NftInfo>()
                for (nft in nfts) {
                    // On EVM, external_url is preferred over external_link; a missing value
                    // becomes an empty string.
                    val external_url = (if (evmChain) (nft.data?.external_url ?: nft.data?.external_link) else {
                        nft.metadata?.data?.uriData?.external_url
                    }) ?: ""

                    // A null address, mint or symbol throws here, and the catch below then ends
                    // the update before the table is cleared.
                    val address = if (ParticleNetwork.isEvmChain()) nft.address!! else nft.mint!!
                    // A non-empty top-level image wins; otherwise the chain-specific image is
                    // used, or an empty string.
                    val image = if(!TextUtils.isEmpty(nft.image)) {
                        nft.image!!
                    }else if (evmChain) {
                        nft.data?.image ?: ""
                    } else {
                        nft.metadata?.data?.uriData?.image ?: ""
                    }
                    val symbol = nft.symbol!!
                    val name = nft.name
                    val seller_fee_basis_points = nft.metadata?.data?.uriData?.seller_fee_basis_points
                    val description = nft.metadata?.data?.uriData?.description
                    val animation_url = if (evmChain) {
                        nft.data?.animation_url
                    } else {
                        nft.metadata?.data?.uriData?.animation_url
                    }
                    // Semi-fungible entries are keyed by tokenId, and fall back to the NFT's
                    // address or mint.
                    val sftMint = nft.tokenId ?: address

                    nftInfoList.add(
                        NftInfo(
                            chainName = chainName,
                            chainId = chainId,
                            address = address,
                            image = image,
                            symbol = symbol,
                            name = name,
                            sellerFeeBasisPoints = seller_fee_basis_points,
                            description = description,
                            externalUrl = external_url,
                            animationUrl = animation_url,
                            metadata = nft.metadata,
                            evmData = nft.data,
                            isSemiFungible = nft.isSemiFungible,
                            sftMint = sftMint,
                            sftBalance = nft.tokenBalance,
                            isSuspicious = if (nft.isScam) 1 else 0,
                        )
                    )
                }

                if (nftInfoList.isNotEmpty()) {
                    DBService.nftInfoDao.deleteAll()
                    DBService.nftInfoDao.insertAll(nftInfoList)
                }
            }
            LogUtils.d("update local NFT data success")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Syncs balances for one wallet and chain. Example: the displayed rows are native, A and B,
     * and the reply holds A and C. A keeps its row with the new amount, C is inserted with
     * displayState 1, B is set to 0 and native is left as initNative wrote it.
     */
    private suspend fun updateTokenInfo(
        address: String,
        tokenResult: TokenResult,
        chainInfo: ChainInfo? = null,
    ) {
        try {
            val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
            val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()
            val tokens = tokenResult.tokens

            // The native row is written before the empty check below, so it is refreshed even when
            // the wallet holds no other tokens.
            initNative(address, tokenResult, chainInfo)

            // With no tokens in the reply, the function returns here, so earlier token balances
            // are not zeroed.
            if (tokens.isEmpty()) return
            val evmChain = ParticleNetwork.isEvmChain()

            val updateTokenInfoList = ArrayList<TokenInfo>()
            val newTokenInfoList = ArrayList<TokenInfo>()
            val allTokenInfoList = ArrayList<TokenInfo>()

            for (token in tokens) {
                splTokenCheck(token, chainInfo)
                // Existing rows are looked up by contract address on EVM and by mint on Solana,
                // the same key used for new rows.
                val preToken = DBService.tokenInfoDao.getWalletTokenByAddress(
                    address,
                    chainName,
                    chainId,
                    if (evmChain) token.address else token.mint,
                )
                if (preToken != null) {
                    // Only the amount changes, so the row's display state and update time carry
                    // over.
                    preToken.amount = token.amount
                    updateTokenInfoList.add(preToken)
                } else {
                    newTokenInfoList.add(
                        TokenInfo(
                            publicKey = address,
                            chainName = chainName,
                            chainId = chainId,
                            address = if (evmChain) token.address else token.mint,
                            tokenSymbol = token.symbol,
                            amount = token.amount,
                            decimals = token.decimals,
                            displayState = 1,
                            updateTime = 0L,
                            divideDecimals = BigDecimal.valueOf(10.0.pow(token.decimals)).toBigInteger(),
                        )
                    )
                }
            }

            if (updateTokenInfoList.isNotEmpty()) {
                DBService.tokenInfoDao.updateAll(updateTokenInfoList)
                allTokenInfoList.addAll(updateTokenInfoList)
            }
            if (newTokenInfoList.isNotEmpty()) {
                DBService.tokenInfoDao.insertAll(newTokenInfoList)
                allTokenInfoList.addAll(newTokenInfoList)
            }
            if (allTokenInfoList.isEmpty()) return

            val dbTokenInfoList = DBService.tokenInfoDao.getAllDisplayed(
               address, chainName, chainId
            )
            val dbTokenInfoArrayList = ArrayList<TokenInfo>()
            dbTokenInfoArrayList.addAll(dbTokenInfoList)
            // The rows left after this removal are displayed tokens missing from the reply. The
            // match uses TokenInfo's equals, which compares the fresh query results against the
            // objects built above.
            dbTokenInfoArrayList.removeAll(allTokenInfoList)
            if (dbTokenInfoArrayList.isNotEmpty()) {
                for (token in dbTokenInfoArrayList) {
                    if (token.address != NATIVE) {
                        token.amount = BigInteger.valueOf(0)
                    }
                }
                DBService.tokenInfoDao.updateAll(dbTokenInfoArrayList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the given token addresses on the current chain and stores each result as a
     * displayed token with the current time as its update time. The amount is parsed from text by
     * BigInteger, which throws on a non-integer value. Returns the addresses the server answered
     * for, in reply order.
     */
    suspend fun addCustomToken(address: String, tokenAddresses: List<String>): List<String> {
        val results = if (!ParticleNetwork.isEvmChain()){
            ParticleNetwork.solana.getTokensByTokenAddresses(address, tokenAddresses).result
        }else{
            ParticleNetwork.evm.getTokensByTokenAddresses(address, tokenAddresses).result
        }

        val allTokenAddresses = mutableListOf<String>()
        for (result in results) {
            DBService.splTokenDao.insert(SplToken(
                chainName = ParticleNetwork.getChainName(),
                chainId = ParticleNetwork.getChainId(),
                address = result.address,
                symbol = result.symbol,
                decimals = result.decimals,
                name = result.name,
                logoURI = result.image
            ))
            DBService.tokenInfoDao.insert(
                TokenInfo(
                    publicKey = address,
                    chainName = ParticleNetwork.getChainName(),
                    chainId = ParticleNetwork.getChainId(),
                    address = result.address,
                    tokenSymbol = result.symbol,
                    amount = BigInteger(result.amount),
                    decimals = result.decimals,
                    displayState = 1,
                    updateTime = System.currentTimeMillis(),
                    divideDecimals = BigDecimal.valueOf(10.0.pow(result.decimals)).toBigInteger(),
                )
            )
            allTokenAddresses.add(result.address)
        }
        return allTokenAddresses
    }

    /**
     * Refreshes token balances only, without touching NFTs, then rates; a null reply skips both
     * steps.
     */
    suspend fun syncTokenInfo(address: String, chainInfo: ChainInfo?) {
        val tokenResult = getTokenNFTList(address, chainInfo = chainInfo) ?: return
        updateTokenInfo(address, tokenResult, chainInfo)
        RatesLogic.updateRates(address)
    }

    /**
     * Refreshes tokens, then NFTs, then rates. If the reply is rejected, nothing is written and
     * rates are not refreshed.
     */
    suspend fun updateTokenNFTInfo(
        address: String,
        isOverwriteSelected: Boolean,
        tokenAddresses: List<String> = listOf(),
        chainInfo: ChainInfo? = null,
    ) {
        val tokenResult = getTokenNFTList(address, tokenAddresses, chainInfo) ?: return
        updateTokenInfo(address, tokenResult, chainInfo)
        // NFT info is only updated for the current chain
        if (chainInfo == null || chainInfo.id == ParticleNetwork.getChainId()) {
            // No chainInfo is passed, so the NFT rows take the current chain's name and id.
            updateNftInfo(tokenResult)
        }
        RatesLogic.updateRates(address)
    }
}
