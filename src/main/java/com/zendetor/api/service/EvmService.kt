/*
 * Exposes EVM chain operations as suspend functions. Each one builds a JSON-RPC 2.0 ReqBody with a
 * chain id, a random request id, a method name and positional params, sends it through EvmRpcApi,
 * and usually returns the unwrapped result. The ERC helpers, readContract and writeContract all
 * encode call data through abiEncodeFunctionCall, then hand it to ethCall or createTransaction.
 * The token, NFT and transaction methods first refresh DBService tables from the server and then
 * read those tables back, so the database is the state they share and the fetch must finish before
 * the read. The chain id comes from ParticleNetwork unless a ChainInfo or an explicit chainId is
 * passed, as the bridge and DID calls do.
 */
package com.zendetor.api.service

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.net.CommonApi
import com.zendetor.api.infrastructure.net.EvmRpcApi
import com.zendetor.api.infrastructure.net.data.AbiEncodeFunction
import com.zendetor.api.infrastructure.net.data.EvmReqBodyMethod
import com.zendetor.api.infrastructure.net.data.ReqBody
import com.zendetor.api.infrastructure.net.data.RpcOutput
import com.zendetor.api.infrastructure.net.data.resp.ApprovedInfo
import com.zendetor.api.infrastructure.net.data.resp.BlockByHashInfo
import com.zendetor.api.infrastructure.net.data.resp.BridgeApproveResult
import com.zendetor.api.infrastructure.net.data.resp.BridgeGetQuoteResp
import com.zendetor.api.infrastructure.net.data.resp.BridgeHistory
import com.zendetor.api.infrastructure.net.data.resp.BridgeSupportedToken
import com.zendetor.api.infrastructure.net.data.resp.CustomTokenResult
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.api.infrastructure.net.data.resp.EvmTransResult
import com.zendetor.api.infrastructure.net.data.resp.ParticleGetSwapResp
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoEVM
import com.zendetor.api.infrastructure.net.data.resp.RateResult
import com.zendetor.api.infrastructure.net.data.resp.TokenResult
import com.zendetor.api.infrastructure.net.data.resp.TransactionByHashInfo
import com.zendetor.api.logic.TokenNFTListLogic
import com.zendetor.api.logic.TransactionCreator
import com.zendetor.api.service.data.ContractParams
import com.zendetor.api.service.data.TokenNFTResult
import com.zendetor.api.service.data.TransGasFeeMode
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isEvmNativeAddress
import com.zendetor.base.model.ITxData
import com.zendetor.base.model.TxAction
import com.zendetor.base.utils.prefixedHexToBigInteger
import network.particle.chains.ChainInfo
import okhttp3.ResponseBody
import org.json.JSONException
import java.io.IOException
import java.math.BigInteger
import java.util.UUID

/**
 * Implements ChainService for EVM chains. evmApi carries every JSON-RPC call, and commonApi is
 * used only for the token-list download in getTokenList.
 */
class EvmService(private val evmApi: EvmRpcApi, private val commonApi: CommonApi) : ChainService {
    /**
     * Replaces the cached transaction rows with the server's list for address. Each EvmTransResult
     * is mapped field by field into a TransInfoEvm tagged with the current chain name and id.
     */
    private suspend fun fetchTransData2Db(address: String) {
        val rpcOutput = getTransactionsByAddressFromServer(address)
        val transactionsList = rpcOutput.result

        val transInfoEvmList = mutableListOf<TransInfoEvm>()
        for (transaction in transactionsList) {
            // The owner address and the transaction hash are uppercased before storing, so hex
            // that differs only in letter case becomes one stored value. The from and to fields
            // are kept exactly as the server sent them.
            val transInfoEvm = TransInfoEvm(
                address.uppercase(),
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(),
                transaction.from,
                transaction.to,
                transaction.hash.uppercase(),
                transaction.value,
                transaction.data,
                transaction.gasLimit,
                transaction.gasSpent,
                transaction.gasPrice,
                transaction.fees,
                transaction.type,
                transaction.nonce,
                transaction.maxPriorityFeePerGas,
                transaction.maxFeePerGas,
                transaction.timestamp,
                transaction.status,
                transaction.deserializedData
            )
            transInfoEvmList.add(transInfoEvm)
        }
        // An empty server list returns here before any delete, so the previously cached rows
        // survive when the server has nothing for this address.
        if (transInfoEvmList.isEmpty()) {
            return
        }

        // The delete runs first and the insert second, as two separate DAO calls. An exception
        // from insertAll therefore leaves the table as the delete left it.
        DBService.evmTransDao.deleteAllTempTrans()
        DBService.evmTransDao.insertAll(transInfoEvmList)
    }

    /**
     * Calls the particle transactions-by-address method on the current chain. The address is the
     * only positional parameter and is sent unchanged, not uppercased.
     */
    private suspend fun getTransactionsByAddressFromServer(address: String): RpcOutput<List<EvmTransResult>> {
        return evmApi!!.particleGetTransactionsByAddress(
            ReqBody(
                ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleGetTransactionsByAddress.value,
                arrayListOf(address)
            )
        )
    }


    /**
     * Asks the server to ABI-encode a contract call. The params list is [contractAddress, method,
     * params], and json is added as a fourth element only when it is non-empty. For example
     * ("0xC", "transfer", [to, "5"]) sends three elements, while passing an ABI JSON string sends
     * four.
     */
    suspend fun abiEncodeFunctionCall(
        contractAddress: String,
        method: String,
        params: List<Any>,
        json: String = ""
    ): String {
        val list = mutableListOf<Any>(contractAddress, method, params)
        if (!TextUtils.isEmpty(json)) {
            list.add(json)
        }
        // Every request in this class is built this way: the chain id, a fresh random UUID as the
        // JSON-RPC id so the reply can be matched, protocol version "2.0", the method name, then
        // the positional params.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.particleAbiEncodeFunctionCall.value,
            list
        )
        // Returns the encoded call-data string taken from the result field of the reply.
        return evmApi!!.particleAbiEncodeFunctionCall(body).result
    }




    /**
     * Delegates to TokenNFTListLogic.addCustomToken and returns its list unchanged.
     */
    suspend fun addCustomTokens(address: String, tokenAddresses: List<String>):List<String>{
        return TokenNFTListLogic.addCustomToken(address, tokenAddresses)
    }


    /*
     transaction     transaction hash
     @return     true if the transaction has a receipt
     */
    suspend fun checkTransactionConfirmed(transaction: String): Boolean {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetTransactionReceipt.value,
            listOf(transaction)
        )
        // The node returns a receipt only once the transaction is in a block. A pending or unknown
        // hash gives a null result and therefore false.
        val rpcOutput = evmApi!!.getTransactionReceipt(body)
        return rpcOutput.result !== null
    }

    /**
     * Builds transaction data through TransactionCreator.createTrans, sending a null value as
     * "0x0". A null return from the creator becomes an IllegalArgumentException naming the type.
     * For example, if the creator returns null for type "0x1", the message reads "Unsupported
     * transaction type 0x1".
     */
    @Throws(IOException::class, JSONException::class)
    suspend fun createTransaction(
        from: String,
        to: String? = null,
        value: String? = null,
        contractParams: ContractParams? = null,
        type: String = "0x2",
        nonce: String = "0x0",
        gasFeeLevel: TransGasFeeMode = TransGasFeeMode.medium,
        action: String = TxAction.normal.toString(),
        abiEncodeData: String? = null
    ): ITxData {
        return TransactionCreator.createTrans(
            from,
            to,
            value?:"0x0",
            contractParams,
            type,
            nonce,
            gasFeeLevel,
            action,
            abiEncodeData) ?: throw IllegalArgumentException("Unsupported transaction type $type")
    }


    /**
     * Encodes an ERC-1155 safeTransferFrom with the params in order from, to, id, amount, data. It
     * goes through the list overload of abiEncodeFunctionCall, so only encoded data is returned
     * and nothing is sent.
     */
    suspend fun erc1155SafeTransferFrom(
        contractAddress: String,
        from: String,
        to: String,
        id: String,
        amount: BigInteger,
        data: String
    ): String {
        // BigInteger.toString() gives base 10, so an amount of 10^18 is sent as
        // "1000000000000000000", not as hex.
        val abiEncodeParams = arrayListOf(from, to, id, amount.toString(), data)
        return abiEncodeFunctionCall(
            arrayListOf<Any>(
                contractAddress,
                AbiEncodeFunction.erc1155SafeTransferFrom.value,
                abiEncodeParams
            ))
    }


    /**
     * Encodes an ERC-20 approve with params [spender, amount], the amount as a decimal string. The
     * contract address and the function key come first in the outer list.
     */
    suspend fun erc20Approve(
        contractAddress: String,
        spender: String,
        amount: BigInteger
    ): String {
        val abiEncodeParams = arrayListOf(spender, amount.toString())
        return abiEncodeFunctionCall(
            arrayListOf<Any>(
                contractAddress,
                AbiEncodeFunction.erc20Approve.value,
                abiEncodeParams
            )
        )
    }

    /**
     * Encodes an ERC-20 transfer with params [to, amount as decimal]. It returns call data only;
     * building and sending the transaction is left to createTransaction.
     */
    suspend fun erc20Transfer(
        contractAddress: String,
        to: String,
        amount: BigInteger
    ): String {
        val abiEncodeParams = arrayListOf(to, amount.toString())
        return abiEncodeFunctionCall(
            arrayListOf<Any>(
                contractAddress,
                AbiEncodeFunction.erc20Transfer.value,
                abiEncodeParams
            )
        )
    }

    /**
     * Encodes an ERC-20 transferFrom with params in order from, to, amount. The amount is a
     * decimal string, as in the other helpers.
     */
    suspend fun erc20TransferFrom(
        contractAddress: String,
        from: String,
        to: String,
        amount: BigInteger
    ): String {
        val abiEncodeParams = arrayListOf(from, to, amount.toString())
        return abiEncodeFunctionCall(
            arrayListOf<Any>(
                contractAddress,
                AbiEncodeFunction.erc20TransferFrom.value,
                abiEncodeParams
            ))
    }


    /**
     * Encodes an ERC-721 safeTransferFrom. The tokenId string is passed as given, with no
     * conversion between decimal and hex.
     */
    suspend fun erc721SafeTransferFrom(
        contractAddress: String,
        from: String,
        to: String,
        tokenId: String
    ): String {
        val abiEncodeParams = arrayListOf(from, to, tokenId)
        return abiEncodeFunctionCall(
            arrayListOf<Any>(
                contractAddress,
                AbiEncodeFunction.erc721SafeTransferFrom.value,
                abiEncodeParams
            ))
    }


    /**
     * Returns the latest block number as the node's raw hex string. Callers convert it, for
     * example with prefixedHexToBigInteger as getBalance does.
     */
    suspend fun ethBlockNumber(): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethBlockNumber.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }



    /**
     * Performs a read-only eth_call with a {to, data} object against the "latest" block. No from,
     * gas or value is sent, and the block cannot be chosen here.
     */
    suspend fun ethCall(
        contractAddress: String, data: String): String {
        val map = mapOf("to" to contractAddress, "data" to data)
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethCall.value,
            listOf(map, "latest")
        )
        return evmApi!!.ethCall(body).result
    }


    /**
     * Returns the node's gas price in wei as a hex string, with no conversion.
     */
    suspend fun ethGasPrice(): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGasPrice.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }


    /**
     * Returns the balance in wei as hex. blockParams defaults to "latest" and can be a hex block
     * number or another block tag.
     */
    suspend fun ethGetBalance(
        address: String, blockParams:String = "latest"
    ): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetBalance.value,
            listOf(address, blockParams)
        )
        return evmApi!!.particleGetBalance(body).result
    }

    /**
     * fullTransactionObjects is forwarded as a JSON boolean. When true the node returns full
     * transaction objects; when false it returns only their hashes.
     */
    suspend fun ethGetBlockByHash(
        blockhash: String, fullTransactionObjects: Boolean): BlockByHashInfo {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetBlockByHash.value,
            listOf(blockhash, fullTransactionObjects)
        )
        return evmApi!!.ethGetBlockByHash(body).result
    }


    /*
    `block` is the block identifier. (hex value (e.g."0x4AC04Fb") or "earliest", `"pending"`, `"latest"`.)
     */
    suspend fun ethGetBlockByNumber(
        block: String, fullTransactionObjects: Boolean): BlockByHashInfo {
        // The reply is decoded through the same ethGetBlockByHash endpoint as the by-hash lookup,
        // so both return BlockByHashInfo.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetBlockByNumber.value,
            listOf(block, fullTransactionObjects)
        )
        return evmApi!!.ethGetBlockByHash(body).result
    }

    /**
     * Returns the transaction count of the block as a hex string, for example "0x10" for sixteen.
     */
    suspend fun ethGetBlockTransactionCountByHash(
        hashBlock: String): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetBlockTransactionCountByHash.value,
            listOf(hashBlock)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }

    /**
     * Same as the by-hash count, but block is a hex number or a tag such as "latest".
     */
    suspend fun ethGetBlockTransactionCountByNumber(
        block: String): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetBlockTransactionCountByNumber.value,
            listOf(block)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }

    /**
     * Returns the deployed bytecode as hex. Accounts without code yield "0x". Unlike the other
     * getters, block has no default here.
     */
    suspend fun ethGetCode(
        address: String, block: String): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetCode.value,
            listOf(address, block)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }


    /**
     * position is the storage slot as a hex quantity; the returned word is a 32-byte hex string.
     */
    suspend fun ethGetStorageAt(address: String,
                                position: String,
                                block: String = "latest"): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetStorageAt.value,
            listOf(address, position, block)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }

    /**
     * The result is nullable, so a block or index with no transaction comes back as null rather
     * than throwing.
     */
    suspend fun ethGetTransactionByBlockHashAndIndex(blockHash: String,
                                                     transactionIndex: String): TransactionByHashInfo? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetTransactionByBlockHashAndIndex.value,
            listOf(blockHash, transactionIndex)
        )
        return evmApi!!.ethGetTransaction(body).result
    }


    /**
     * transactionIndex is a hex quantity, so the first transaction in the block is "0x0".
     */
    suspend fun ethGetTransactionByBlockNumberAndIndex(blockHash: String,
                                                       transactionIndex: String): TransactionByHashInfo? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetTransactionByBlockNumberAndIndex.value,
            listOf(blockHash, transactionIndex)
        )
        return evmApi!!.ethGetTransaction(body).result
    }


    /**
     * Returns null while the node does not know the hash.
     */
    suspend fun ethGetTransactionByHash(transactionHash: String
                                                      ): TransactionByHashInfo? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetTransactionByHash.value,
            listOf(transactionHash)
        )
        return evmApi!!.ethGetTransaction(body).result
    }


    /**
     * The count at "latest" covers mined transactions only, so it equals the next nonce when
     * nothing is pending.
     */
    suspend fun ethGetTransactionCount(address: String, block: String = "latest"): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetTransactionCount.value,
            listOf(address, block)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }


    /**
     * Returns the receipt untyped as Any?, or null while the transaction is unknown or pending.
     * checkTransactionConfirmed makes the same call and only tests for null.
     */
    suspend fun ethGetTransactionReceipt(transactionHash: String): Any? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetTransactionReceipt.value,
            listOf(transactionHash)
        )
        return evmApi!!.getTransactionReceipt(body).result
    }


    /**
     * Uncle blocks are decoded with the same BlockByHashInfo shape and endpoint as ordinary
     * blocks.
     */
    suspend fun ethGetUncleByBlockHashAndIndex(blockHash: String, uncleIndex: String): BlockByHashInfo {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetUncleByBlockHashAndIndex.value,
            listOf(blockHash, uncleIndex)
        )
        return evmApi!!.ethGetBlockByHash(body).result
    }


    /**
     * The method name is given here as a literal string rather than taken from EvmReqBodyMethod.
     */
    suspend fun ethGetUncleByBlockNumberAndIndex(block: String, uncleIndex: String): BlockByHashInfo {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            "eth_getUncleByBlockNumberAndIndex",
            listOf(block, uncleIndex)
        )
        return evmApi!!.ethGetBlockByHash(body).result
    }

    /**
     * Returns the uncle count of the block as a hex string.
     */
    suspend fun ethGetUncleCountByBlockHash(hashBlock: String): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetUncleCountByBlockHash.value,
            listOf(hashBlock)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }

    /**
     * Returns the uncle count for a hex block number or tag, as a hex string.
     */
    suspend fun ethGetUncleCountByBlockNumber(block: String): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetUncleCountByBlockNumber.value,
            listOf(block)
        )
        return evmApi!!.particleRespHexStringFunctionCall(body).result
    }

    /**
     * Decoded as a list of strings from the node's work-package array.
     */
    suspend fun ethGetWork(): List<String> {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetWork.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespListStringFunctionCall(body).result
    }

    /**
     * True when the node reports that it is mining.
     */
    suspend fun ethMining(): Boolean {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethMining.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespBoolFunctionCall(body).result
    }

    /**
     * Returned as the node's plain string, not parsed as a number.
     */
    suspend fun ethProtocolVersion(): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethProtocolVersion.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespStringFunctionCall(body).result
    }

    /**
     * Returns whether the node accepted the submitted hashrate.
     */
    suspend fun ethSubmitHashrate(hashrate: String, randomId: String): Boolean {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethSubmitHashrate.value,
            listOf(hashrate, randomId)
        )
        return evmApi!!.particleRespBoolFunctionCall(body).result
    }

    /**
     * Returns whether the node accepted the proof-of-work solution.
     */
    suspend fun ethSubmitWork(nonce: String, powHash: String, mixDigest: String): Boolean {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethSubmitWork.value,
            listOf(nonce, powHash, mixDigest)
        )
        return evmApi!!.particleRespBoolFunctionCall(body).result
    }

    /**
     * eth_syncing answers either false or a progress object, so the result is typed Any? to carry
     * either form.
     */
    suspend fun ethSyncing(): Any? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethSyncing.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespAnyFunctionCall(body).result
    }

    /**
     * Converts the hex balance to a BigInteger; for example "0x3e8" becomes 1000.
     */
    @Deprecated("use ethGetBalance", ReplaceWith("ethGetBalance(pubKey)"))
    suspend fun getBalance(address: String): BigInteger {
        return ethGetBalance(address).prefixedHexToBigInteger()
    }


    /*
   address: token address, native token addresses are sent as "native"
    */
    suspend fun getPrice(
        addresses: List<String>,
        currencies: List<String>,
        chainInfo: ChainInfo? = null
    ): RpcOutput<List<RateResult>> {
        // A passed ChainInfo overrides the current chain for this request only.
        val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()
        // Native addresses, as recognised by isEvmNativeAddress, are renamed to "native" and all
        // others pass unchanged in their original order. For example [native, "0xA"] becomes
        // ["native", "0xA"].
        val mappedAddresses = addresses.map { address ->
            if (address.isEvmNativeAddress()) "native" else address
        }

        // Params are the address list then the currency list, each as a nested array. The whole
        // RpcOutput is returned, not only its result.
        return evmApi!!.enhancedGetPrice(
            ReqBody(
                chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleGetPrice.value,
                arrayListOf<Any>(mappedAddresses, currencies)
            )
        )
    }


    /**
     * Requests a swap quote on the current chain. The provider defaults to "1inch", and version
     * "v2" is always sent.
     */
    suspend fun getQuote(
        address: String,
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: BigInteger,
        provider: String = "1inch"
    ): RpcOutput<QuoteInfoEVM> {

        // A new options map is built for each call, with the amount as a decimal string. It is
        // sent as the second positional param after address.
        val infoMap = mutableMapOf<String, Any>()
        infoMap["fromTokenAddress"] = fromTokenAddress
        infoMap["toTokenAddress"] = toTokenAddress
        infoMap["amount"] = amount.toString()
        infoMap["provider"] = provider
        infoMap["version"] = "v2"
        return evmApi!!.particleGetQuote(
            ReqBody(ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleSwapGetQuote.value,
                arrayListOf<Any>(address, infoMap)
            )
        )

    }


    /**
     * Downloads the token list for a chain, replaces that chain's cached SplToken rows, and
     * returns the rows read back from the database. On any failure it returns whatever is cached.
     */
    override suspend fun getTokenList(chainInfo:ChainInfo?): List<SplToken> {

        // 根据chainInfo参数确定chainName和chainId
        val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
        val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()

        try {
            // The base URL comes from the system property "cassava.sdk.evm.tokenlist" when set,
            // otherwise from the default. The path appends /token-list/<chainName>.json; for chain
            // name "ethereum" that is .../token-list/ethereum.json.
            val url = (System.getProperty("cassava.sdk.evm.tokenlist") ?: "https://static.tokenlist.example") + "/token-list/$chainName.json"
            val items = commonApi.getTokenList(url)
            // The chain's rows are deleted before the new items are inserted. If insertSplToken
            // throws after the delete, the catch falls through to the same read, which then finds
            // no rows for that chain.
            DBService.splTokenDao.deleteByChainName(chainName)
            SplTokenService.insertSplToken(items, chainInfo)
            // 从数据库中获取对应链的数据
            return DBService.splTokenDao.getTokenList(chainName, chainId)
        } catch (e: Exception) {
            // Any exception, network or database, is only printed; control then reaches the cached
            // read below.
            e.printStackTrace()

        }
        // 如果API请求失败，从数据库中获取当前链的数据
        return DBService.splTokenDao.getTokenList(chainName, chainId)
    }

    /**
     * Uses the current chain and an empty token-address list, so only the default token set is
     * refreshed.
     */
    override suspend fun getTokensAndNFTs(address: String): TokenNFTResult {
        return getTokensAndNFTsWithTokenAddress(address)
    }

    /**
     * Reads only from the database, with no network call. Tokens are filtered by address, chain
     * name and id; NFTs are filtered by chain name and id only.
     */
    override suspend fun getTokensAndNFTsFromDB(address: String): TokenNFTResult{
        val tokenList = DBService.tokenInfoDao.getAllTokenInfo(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        val nftList =  DBService.nftInfoDao.getAll(ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        return TokenNFTResult(tokenList, nftList)
    }

    /**
     * Server-only fetch with params [address, tokenAddresses]. A passed ChainInfo overrides the
     * chain id.
     */
    internal suspend fun getTokensAndNFTsFromServer(address: String, tokenAddresses: List<String> = emptyList(), chainInfo: ChainInfo? = null): RpcOutput<TokenResult> {
        val chainId = chainInfo?.id ?: ParticleNetwork.getChainId()
        return evmApi!!.particleGetTokensAndNFTs(
            ReqBody(chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleGetTokensAndNFTs.value,
                arrayListOf<Any>(address, tokenAddresses)
            )
        )
    }



    /**
     * Refreshes through updateTokenNFTInfo and then reads the tables. The update must complete
     * first so the reads see its rows. The chain name is lowercased only when it comes from
     * chainInfo.
     */
    suspend fun getTokensAndNFTsWithTokenAddress(address: String, tokenAddresses: List<String> = emptyList(), chainInfo: ChainInfo? = null):TokenNFTResult{
        TokenNFTListLogic.updateTokenNFTInfo(address, true, tokenAddresses, chainInfo)
        val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
        val chainId = chainInfo?.id?:ParticleNetwork.getChainId()
        val tokenList = DBService.tokenInfoDao.getAllTokenInfo(address, chainName, chainId)
        val nftList =  DBService.nftInfoDao.getAll(chainName, chainId)
        return TokenNFTResult(tokenList, nftList)
    }

    /**
     * Hits the server directly and touches no table. The params are [address, tokenAddresses].
     */
    suspend fun getTokensByTokenAddresses(address: String, tokenAddresses: List<String>): RpcOutput<List<CustomTokenResult>> {
        return evmApi!!.particleGetTokensByTokenAddresses(
            ReqBody(
                ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleGetTokensByTokenAddresses.value,
                arrayListOf<Any>(address, tokenAddresses)
            )
        )
    }


    /**
     * Same refresh-then-read pattern, but through syncTokenInfo. The NFT read is filtered by chain
     * only.
     */
    suspend fun getTokensWithAddress(address: String, chainInfo: ChainInfo?): TokenNFTResult {
        TokenNFTListLogic.syncTokenInfo(address, chainInfo)
        val chainName = chainInfo?.name?.lowercase() ?: ParticleNetwork.getChainName()
        val chainId = chainInfo?.id?:ParticleNetwork.getChainId()
        val tokenResultList = DBService.tokenInfoDao.getAllTokenInfo(address, chainName, chainId)
        val nftResultList = DBService.nftInfoDao.getAll(chainName, chainId)
        return TokenNFTResult(tokenResultList, nftResultList)
    }


    /**
     * Fetches first, then reads. If the fetch throws, the exception propagates and the cache is
     * not read.
     */
    suspend fun getTransactionsByAddress(address: String): List<TransInfoEvm> {
        fetchTransData2Db(address)
        return DBService.evmTransDao.getAllEvmTrans(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
    }

    /**
     * Returns only cached rows, with no network call.
     */
    suspend fun getTransactionsByAddressFromDB(address: String): List<TransInfoEvm> {
        return DBService.evmTransDao.getAllEvmTrans(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
    }




    /**
     * Returns the network id as a decimal string, unlike the hex quantities above.
     */
    suspend fun netVersion(): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.netVersion.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespStringFunctionCall(body).result
    }

    //              bridge               ----------------------start-------------------------------------------------
    suspend fun particleBridgeCheckApprove(pubAddress: String, chainId: Long, tokenAddress: String, amount: BigInteger):RpcOutput<BridgeApproveResult> {
        // The request targets the chainId argument instead of the current chain. The provider is
        // fixed to "lifi", and the amount is sent as a decimal string.
        val infoMap = mutableMapOf<String, Any>()
        infoMap["tokenAddress"] = tokenAddress
        infoMap["amount"] = amount.toString()
        infoMap["provider"] = "lifi"
        return evmApi!!.particleBridgeCheckApprove(
            ReqBody(
                chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleBridgeCheckApprove.value,
                listOf(pubAddress,infoMap)
            )
        )
    }

    /**
     * Builds a bridge quote. The request is addressed to fromChainId, and the destination chain
     * travels in the options map.
     */
    suspend fun particleBridgeGetQuote(
        pubAddress: String,
        fromChainId:Long,
        fromTokenAddress: String,
        toChainId:Long,
        toTokenAddress: String,
        amount: BigInteger,
        slippage:Float): RpcOutput<BridgeGetQuoteResp> {

        val infoMap = mutableMapOf<String, Any>()
        infoMap["toChainId"] = toChainId
        // Native addresses are replaced by the fixed all-e address literal, and every other
        // address is sent as given. Both directions get the same rule.
        infoMap["fromTokenAddress"] = if(fromTokenAddress.isEvmNativeAddress()) "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" else fromTokenAddress
        infoMap["toTokenAddress"] = if(toTokenAddress.isEvmNativeAddress()) "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" else toTokenAddress
        infoMap["amount"] = amount.toString()
        infoMap["slippage"] = slippage
        // toChainId goes out as a JSON number and slippage as the Float's numeric value. Both are
        // positional after pubAddress.
        return evmApi!!.particleBridgeGetQuote(
            ReqBody(fromChainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleBridgeGetQuote.value,
                listOf(pubAddress,infoMap)
            )
        )

    }

    /**
     * Lists the bridge-supported tokens for chainId, with empty params, unwrapping the result.
     */
    suspend fun particleBridgeGetTokens(chainId:Long): List<BridgeSupportedToken> {
        val body = ReqBody(
            chainId,
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.particleBridgeGetTokens.value,
            emptyList<Any>()
        )
        return evmApi!!.particleBridgeGetTokens(body).result
    }

    /**
     * Bridge history for pubAddress on chainId, returned as the whole RpcOutput.
     */
    suspend fun particleBridgeHistory(pubAddress: String,chainId:Long): RpcOutput<List<BridgeHistory>> {
        return evmApi!!.particleBridgeHistory(
            ReqBody(chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleBridgeHistory.value,
                listOf(pubAddress)
            )
        )
    }

    /**
     * Status is looked up by transaction signature. It comes back as an untyped JsonElement
     * because its shape is not modelled here.
     */
    suspend fun particleBridgeStatus(signature: String,chainId:Long): RpcOutput<JsonElement> {
        return evmApi!!.particleBridgeStatus(
            ReqBody(chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleBridgeStatus.value,
                listOf(signature)
            )
        )
    }

//              bridge                ---------------------end--------------------------------------------------


//              didView                ---------------------start--------------------------------------------------
    suspend fun particleDidGetAddress(pubAddress: String, chainId: Long): RpcOutput<String> {
        // Single-parameter DID lookup on the given chainId, returning the whole RpcOutput.
        return evmApi!!.particleDidGetAddress(
            ReqBody(chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleDidGetAddress.value,
                listOf(pubAddress)
            )
        )

    }

    /**
     * Returns the DID strings for pubAddress on chainId.
     */
    suspend fun particleDidGetDID(pubAddress: String, chainId: Long): RpcOutput<List<String>> {
        return evmApi!!.particleDidGetDID(
            ReqBody(chainId,
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleDidGetDID.value,
                listOf(pubAddress)
            )
        )

    }

//              did                ---------------------end--------------------------------------------------

//              swap                ---------------------start--------------------------------------------------

    suspend fun particleSwapCreateOrder(
        address: String,
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: BigInteger
    ): RpcOutput<JsonObject> {

        // The options map has no provider or slippage entries, unlike particleSwapGetSwap. The
        // order is returned untyped as a JsonObject, the same type particleSwapSubmitOrder
        // accepts.
        val infoMap = mutableMapOf<String, Any>()
        infoMap["fromTokenAddress"] = fromTokenAddress
        infoMap["toTokenAddress"] = toTokenAddress
        infoMap["amount"] = amount.toString()
        infoMap["version"] = "v2"
        return evmApi!!.particleSwapCreateOrder(
            ReqBody(
                ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleSwapCreateOrder.value,
                arrayListOf<Any>(address, infoMap)
            )
        )
    }

    /**
     * Unwraps .result before returning, whereas getQuote returns the full RpcOutput.
     */
    suspend fun particleSwapGetSwap(
        address: String,
        inputMint: String,
        outMint: String,
        amount: BigInteger,
        slippage:Float,
        provider:String = "1inch"
    ): ParticleGetSwapResp {

        // The mint parameters are sent under the fromTokenAddress and toTokenAddress keys, and
        // slippage as the Float's numeric value.
        val infoMap = mutableMapOf<String, Any>()
        infoMap["fromTokenAddress"] = inputMint
        infoMap["toTokenAddress"] = outMint
        infoMap["amount"] = amount.toString()
        infoMap["slippage"] = slippage
        infoMap["provider"] = provider
        infoMap["version"] = "v2"

        return evmApi!!.particleSwapGetSwap(
            ReqBody(
                ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleSwapGetSwap.value,
                arrayListOf<Any>(address, infoMap)
            )
        ).result
    }

    /**
     * The order object is forwarded as given, as the second positional param.
     */
    suspend fun particleSwapSubmitOrder(address: String,order:JsonObject): RpcOutput<JsonElement> {
        return evmApi!!.particleSwapSubmitOrder(
            ReqBody(
                ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                EvmReqBodyMethod.particleSwapSubmitOrder.value,
                arrayListOf<Any>(address, order)
            )
        )
    }




    /**
     * Encodes the call with the method name prefixed "custom_" and then runs ethCall at "latest".
     * For example "balanceOf" is encoded as "custom_balanceOf". The raw hex return data comes back
     * undecoded.
     */
    suspend fun readContract(contractAddress: String,
                             method: String,
                             params: List<Any>,
                             json: String = ""): String {

        // json is forwarded, so the ABI string reaches the encoder only when it is non-empty.
        val abiEncodeData = abiEncodeFunctionCall(contractAddress, "custom_$method", params, json)
        return ethCall(contractAddress, abiEncodeData)
    }

    /**
     * Passthrough for any method name, with null params sent as an empty list. The reply is the
     * raw OkHttp ResponseBody, which the caller must close after reading.
     */
    override suspend fun rpc(method: String, params: List<Any>?): ResponseBody {
        return evmApi.rpc(
            ReqBody(
                ParticleNetwork.getChainId(),
                UUID.randomUUID().toString(),
                "2.0",
                method,
                params ?: emptyList()
            )
        )
    }


    /**
     * No params list is given here, so ReqBody's own default applies.
     */
    suspend fun suggestedGasFees(): RpcOutput<EvmGasResult> {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.particleSuggestedGasFees.value
        )
        return evmApi!!.particleSuggestedGasFees(body)
    }

    /**
     * Unlike getQuote, the provider has no default and must be passed. The amount is sent as a
     * decimal string with version "v2".
     */
    suspend fun swapCheckApprove(
        address: String,
        tokenAddress:String,
        amount:BigInteger,
        provider:String
    ): ApprovedInfo {

        val amountStr = amount.toString()
        val infoMap = mutableMapOf<String, Any>()
        infoMap["tokenAddress"] = tokenAddress
        infoMap["amount"] = amountStr
        infoMap["provider"] = provider
        infoMap["version"] = "v2"

        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.particleSwapCheckApprove.value,
            listOf(address, infoMap)
        )
        return evmApi!!.swapCheckApprove(body).result
    }



    /**
     * Returns the node's client version string.
     */
    suspend fun web3ClientVersion(): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.web3ClientVersion.value,
            emptyList<Any>()
        )
        return evmApi!!.particleRespStringFunctionCall(body).result
    }

    /**
     * web3_sha3 expects hex-encoded input and returns its Keccak-256 hash as hex.
     */
    suspend fun web3Sha3(data: String): String {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.web3Sha3.value,
            listOf(data)
        )
        return evmApi!!.particleRespStringFunctionCall(body).result
    }

    /**
     * Encodes the contract call and wraps it in transaction data through createTransaction. A null
     * abiJsonString becomes "", so no ABI element is added to the encode request.
     */
    @Throws(IOException::class, JSONException::class)
    suspend fun writeContract(
        from: String,
        contractParams: ContractParams
    ): ITxData {
        val data =  abiEncodeFunctionCall(contractParams.contractAddress, contractParams.method, contractParams.params, contractParams.abiJsonString?: "")
        // Uses type "0x2" when the current chain supports EIP-1559 and "0x0" otherwise. It sends
        // value "0x0", so no native token is transferred, and uses the high gas-fee level with
        // nonce "0x0".
        return createTransaction(from, contractParams.contractAddress, "0x0", contractParams, type = if(ParticleNetwork.getChainInfo().isEIP1559Supported()) "0x2" else "0x0", nonce = "0x0", gasFeeLevel = TransGasFeeMode.high, action = TxAction.normal.toString(), abiEncodeData = data)
    }

    /**
     * Low-level encoder that takes a ready positional list, so callers must order it as
     * [contractAddress, method, params] with an optional json element last.
     */
    suspend fun abiEncodeFunctionCall(params: List<Any>):String{
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.particleAbiEncodeFunctionCall.value,
            params
        )
        return evmApi!!.particleAbiEncodeFunctionCall(body).result
    }

    /**
     * Overload that takes raw params, for example ["latest", false]. It is decoded like the typed
     * version.
     */
    suspend fun ethGetBlockByNumber(params: List<Any>): BlockByHashInfo {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            UUID.randomUUID().toString(),
            "2.0",
            EvmReqBodyMethod.ethGetBlockByNumber.value,
            params
        )
        return evmApi!!.ethGetBlockByHash(body).result
    }


}
