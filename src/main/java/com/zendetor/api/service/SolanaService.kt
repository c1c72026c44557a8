/*
 * Wraps the Solana JSON-RPC endpoint and a set of enhanced server methods behind suspend
 * functions. Most methods build a ReqBody from the chain id current in ParticleNetwork, a request
 * id from RequestIdGenerator, a method name and a positional params list, send it through
 * SolanaRpcApi, and unwrap the result field of the RpcOutput. The transaction-history and
 * token/NFT methods work differently: they fetch from the server, write rows through DBService
 * DAOs, and then read the answer back from the database, which acts as a cache keyed by address,
 * chain name and chain id. The token list is loaded through CommonApi and SplTokenService rather
 * than the RPC client. Chain name and id are read at call time, so each request follows whatever
 * chain ParticleNetwork holds when it runs.
 */
package com.zendetor.api.service

import android.text.TextUtils

import com.zendetor.api.RequestIdGenerator
import com.zendetor.api.solana
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.net.CommonApi
import com.zendetor.api.infrastructure.net.SolanaRpcApi
import com.zendetor.api.infrastructure.net.data.Encoding
import com.zendetor.api.infrastructure.net.data.ReqBody
import com.zendetor.api.infrastructure.net.data.ReqBodyMethod
import com.zendetor.api.infrastructure.net.data.RequestConfiguration
import com.zendetor.api.infrastructure.net.data.RpcOutput
import com.zendetor.api.infrastructure.net.data.SerializeSOLTransReq
import com.zendetor.api.infrastructure.net.data.SerializeTokenTransReq
import com.zendetor.api.infrastructure.net.data.SerializeTransactionParams
import com.zendetor.api.infrastructure.net.data.TransOptBody
import com.zendetor.api.infrastructure.net.data.req.BlockProductionReq
import com.zendetor.api.infrastructure.net.data.req.BlockhashReq
import com.zendetor.api.infrastructure.net.data.req.CommitmentInfo
import com.zendetor.api.infrastructure.net.data.req.EpochInfoReq
import com.zendetor.api.infrastructure.net.data.req.FeeForMessageReq
import com.zendetor.api.infrastructure.net.data.req.InflationRewardReq
import com.zendetor.api.infrastructure.net.data.req.LargestAccountsReq
import com.zendetor.api.infrastructure.net.data.req.LatestBlockhashReq
import com.zendetor.api.infrastructure.net.data.req.LeaderScheduleReq
import com.zendetor.api.infrastructure.net.data.req.SignatureStatusesReq
import com.zendetor.api.infrastructure.net.data.req.SignaturesForAddressReq
import com.zendetor.api.infrastructure.net.data.req.SlotReq
import com.zendetor.api.infrastructure.net.data.req.StakeActivationReq
import com.zendetor.api.infrastructure.net.data.req.SupplyReq
import com.zendetor.api.infrastructure.net.data.req.TokenAccountsByDelegateReq
import com.zendetor.api.infrastructure.net.data.req.TransactionCountReq
import com.zendetor.api.infrastructure.net.data.req.TransactionReq
import com.zendetor.api.infrastructure.net.data.req.VoteAccountsReq
import com.zendetor.api.infrastructure.net.data.resp.BlockCommitmentResp
import com.zendetor.api.infrastructure.net.data.resp.BlockProductionResp
import com.zendetor.api.infrastructure.net.data.resp.BlockhashResp
import com.zendetor.api.infrastructure.net.data.resp.ClusterNodesResp
import com.zendetor.api.infrastructure.net.data.resp.CustomTokenResult
import com.zendetor.api.infrastructure.net.data.resp.EpochInfoResp
import com.zendetor.api.infrastructure.net.data.resp.EpochScheduleResp
import com.zendetor.api.infrastructure.net.data.resp.HealthResp
import com.zendetor.api.infrastructure.net.data.resp.HighestSnapshotSlotResp
import com.zendetor.api.infrastructure.net.data.resp.IdentityResp
import com.zendetor.api.infrastructure.net.data.resp.InflationGovernorResp
import com.zendetor.api.infrastructure.net.data.resp.InflationRateResp
import com.zendetor.api.infrastructure.net.data.resp.LargestAccountsResp
import com.zendetor.api.infrastructure.net.data.resp.LatestBlockhashResp
import com.zendetor.api.infrastructure.net.data.resp.PerformanceSampleResp
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoSOL
import com.zendetor.api.infrastructure.net.data.resp.QuoteTrans
import com.zendetor.api.infrastructure.net.data.resp.RateResult
import com.zendetor.api.infrastructure.net.data.resp.SOLBalanceInfo
import com.zendetor.api.infrastructure.net.data.resp.SerializeTransResult
import com.zendetor.api.infrastructure.net.data.resp.SignatureStatusesResp
import com.zendetor.api.infrastructure.net.data.resp.SignaturesForAddressResp
import com.zendetor.api.infrastructure.net.data.resp.SolanaVersion
import com.zendetor.api.infrastructure.net.data.resp.StakeActivationResp
import com.zendetor.api.infrastructure.net.data.resp.StakeMinimumDelegationResp
import com.zendetor.api.infrastructure.net.data.resp.SupplyResp
import com.zendetor.api.infrastructure.net.data.resp.TokenAccountBalanceResp
import com.zendetor.api.infrastructure.net.data.resp.TokenAccountsByDelegateResp
import com.zendetor.api.infrastructure.net.data.resp.TokenLargestAccountsResp
import com.zendetor.api.infrastructure.net.data.resp.TokenResult
import com.zendetor.api.infrastructure.net.data.resp.TokenSupplyResp
import com.zendetor.api.infrastructure.net.data.resp.TransResult
import com.zendetor.api.infrastructure.net.data.resp.TransactionResp
import com.zendetor.api.infrastructure.net.data.resp.VoteAccountsResp
import com.zendetor.api.logic.TokenNFTListLogic
import com.zendetor.api.service.data.TokenNFTResult
import com.zendetor.base.ParticleNetwork

import java.math.BigInteger

import network.particle.chains.ChainInfo

import okhttp3.ResponseBody

import org.p2p.solanaj.model.types.AccountInfo
import org.p2p.solanaj.model.types.ConfigObjects
import org.p2p.solanaj.model.types.FeesResponse
import org.p2p.solanaj.model.types.TokenAccounts
import org.p2p.solanaj.programs.TokenProgram

/**
 * Implements ChainService for Solana. It holds only the two injected API clients and no mutable
 * fields of its own, so all shared state lives in ParticleNetwork and the DBService tables.
 */
class SolanaService(private val solanaApi: SolanaRpcApi, private val commonApi: CommonApi) :
    ChainService {
    // fetch the transactions from the server and cache them in the db
    private suspend fun fetchTransData2Db(address: String, transBody: TransOptBody?, mint: String = "") {
        // TextUtils.isEmpty treats null and "" alike. A non-empty mint selects the token-transfer
        // history for that mint, while the default "" selects the full history of the address.
        val transResults = if (!TextUtils.isEmpty(mint)) {
            ParticleNetwork.solana.getTokenTransactionsFromServer(address, mint, transBody)
        } else {
            ParticleNetwork.solana.getTransactionsByAddressFromServer(address, transBody)
        }

        val transactionInfos = mutableListOf<TransInfo>()
        // The result is force-unwrapped, so an RpcOutput whose result is null throws a
        // NullPointerException here and nothing is written to the database.
        for (result in transResults.result!!) {
            // Sender and receiver start as empty strings and are replaced by whatever result.data
            // holds, which may be null. They are read before the mint filter below, so skipped
            // entries are still read.
            var sender: String? = ""
            var receiver: String? = ""
            result.data.let { it ->
                sender = it.sender
                receiver = it.receiver
            }
            // With a mint given, only entries whose type is exactly "transfer-token" are kept, so
            // any other type in a token query is dropped. Without a mint, entries of every type
            // are kept.
            if (!TextUtils.isEmpty(mint) && result.type != "transfer-token"){
                continue
            }
            // Each row is stamped with the queried address and the current chain name and id.
            // These are the same keys that getAllTokenTrans and getAllSolTrans receive in the
            // read-back methods. The mint is stored as passed, which is "" for plain history.
            val transInfo = TransInfo(
                address,
                ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(),
                result.type, result.lamportsChange, result.lamportsFee,
                result.signature, result.blockTime, result.status, result.data, mint, sender, receiver, result.data.amountTransfered, result.data.lamportsTransfered
            )
            transactionInfos.add(transInfo)
        }

        // If the server returned no entries, or the filter dropped all of them, the method returns
        // early and insertAll is never called with an empty list.
        if(transactionInfos.size <= 0){
            return
        }

        // The whole batch is written in a single insertAll call.
        DBService.getTransDao().insertAll(transactionInfos)
    }

    private suspend fun getTokenTransactionsFromServer(
        address: String,
        mint: String,
        body: TransOptBody? = null
    ): RpcOutput<List<TransResult>> {
        // The address and mint travel together as one object in the first position.
        val paramsMap = mapOf(
            "address" to address,
            "mint" to mint
        )

        // The options object, when present, becomes a second element, so the server receives
        // either [{address, mint}] or [{address, mint}, body].
        val params = if (body != null) { arrayListOf(paramsMap, body) } else { arrayListOf(paramsMap) }

        // Token history goes through the same enhancedGetTransactionsByAddress client call as
        // plain history; only the method name in the body differs.
        return solanaApi.enhancedGetTransactionsByAddress(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0", ReqBodyMethod.enhancedGetTokenTransactionsByAddress.toString(),
                params = params
            )
        )
    }

    private suspend fun getTransactionsByAddressFromServer(address: String, body: TransOptBody? = null): RpcOutput<List<TransResult>> {
        // Unlike the token variant, the address is passed bare and body always fills the second
        // slot. Without options, the list is therefore [address, null].
        return solanaApi.enhancedGetTransactionsByAddress(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0", ReqBodyMethod.enhancedGetTransactionsByAddress.toString(),
                params = arrayListOf(address, body)
            )
        )
    }
    /**
     * @param address String
     * @param tokenAddresses List<String>
     * @return List<String>
     */
    suspend fun addCustomTokens(
        address: String,
        tokenAddresses: List<String>
    ): List<String> {
        // Delegates entirely to TokenNFTListLogic and returns its list unchanged.
        return TokenNFTListLogic.addCustomToken(address, tokenAddresses)
    }

    //check transaction confirmed
    suspend fun checkTransactionConfirmed(
        transaction: String,
        commitment: String = "confirmed"
    ): Boolean {
        // Queries getTransaction at the given commitment level, which defaults to "confirmed".
        val body =
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                ReqBodyMethod.getTransaction.value,
                params = listOf(transaction, mapOf("commitment" to commitment))
            )
        val res = solanaApi.getTransactionRespAny(body)
        // A non-null result counts as confirmed. The node returns null for a signature it cannot
        // see at that commitment, so false means "not found yet". A transaction that landed but
        // failed also returns a result, so true does not mean it succeeded.
        return res.result != null
    }

    suspend fun getAccountInfo(account: String): AccountInfo? {
        // Asks for base64 encoding, so account data comes back as base64 text. The overload
        // further down lets the caller supply its own configuration instead.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            params = listOf(
                account,
                RequestConfiguration(encoding = Encoding.BASE64.encoding)
            ),
            method = ReqBodyMethod.getAccountInfo.value
        )

        val res = solanaApi.getAccountInfo(body)
        return res.result
    }

    //getBalance
    suspend fun getBalance(pubKey: String): SOLBalanceInfo? {
        // The balance is always read at the fixed "confirmed" commitment; callers cannot change
        // it.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBalance.value,
            params = listOf(pubKey, mapOf("commitment" to "confirmed"))
        )
        val res = solanaApi.getBalance(body)
        return res.result
    }


    suspend fun getBlockCommitment(
        blockId: BigInteger
    ): BlockCommitmentResp? {
        // The block id is sent as the only positional argument.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBlockCommitment.value,
            params = listOf(blockId)

        )

        val res = solanaApi.getBlockCommitment(body)
        return res.result
    }

    suspend fun getBlockHeight(commitment: String? = null, minContextSlot: Int? = null): BigInteger? {
        // filterValues drops null entries. For example, getBlockHeight("finalized") sends
        // [{"commitment":"finalized"}], and a call with no arguments sends [{}].
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBlockHeight.value,
            params = listOf(mapOf("commitment" to commitment, "minContextSlot" to minContextSlot).filterValues { it != null })
        )
        val res = solanaApi.rpcRespBigInteger(body)
        return res.result
    }

    //getBlockProduction
    suspend fun getBlockProduction(req: BlockProductionReq?): BlockProductionResp? {
        // A null req is still placed in the list, so the params become [null].
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBlockProduction.value,
            params = listOf(req)
        )

        val res = solanaApi.getBlockProduction(body)
        return res.result
    }

    suspend fun getBlockTime(block: BigInteger): BigInteger? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBlockTime.value,
            params = listOf(block)
        )
        // Uses the nullable BigInteger response type because the node answers null when it has no
        // time recorded for the block.
        val res = solanaApi.rpcRespNullableBigInteger(body)
        return res.result
    }

    suspend fun getBlocks(startSlot: BigInteger, endSlot: BigInteger? = null, commitmentInfo: CommitmentInfo? = null): List<BigInteger>? {
        // Null endSlot or commitmentInfo stay in the list as null elements, which keeps later
        // arguments in their positions. For example, getBlocks(100) builds [100, null, null].
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBlocks.value,
            params = listOf(startSlot, endSlot, commitmentInfo)
        )
        val res = solanaApi.rpcRespListBigInteger(body)
        return res.result
    }

    suspend fun getBlocksWithLimit(startSlot: BigInteger, limit: BigInteger, commitmentInfo: CommitmentInfo?): List<BigInteger>? {
        // The limit takes the second position, where getBlocks puts its end slot.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getBlocksWithLimit.value,
            params = listOf(startSlot, limit, commitmentInfo)
        )

        val res = solanaApi.rpcRespListBigInteger(body)
        return res.result
    }

    //getClusterNodes
    suspend fun getClusterNodes(): List<ClusterNodesResp>? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getClusterNodes.value,
            params = listOf()
        )

        val res = solanaApi.getClusterNodes(body)
        return res.result
    }

    //getEpochInfo
    suspend fun getEpochInfo(req: EpochInfoReq? = null): EpochInfoResp? {
        // With the default null req, the params are [null]. The same pattern applies to every
        // optional req or commitment argument in this class.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getEpochInfo.value,
            params = listOf(req)
        )
        val res = solanaApi.getEpochInfo(body)
        return res.result
    }

    //getEpochSchedule
    suspend fun getEpochSchedule(): EpochScheduleResp? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            ReqBodyMethod.getEpochSchedule.value,
            params = listOf()
        )

        val res = solanaApi.getEpochSchedule(body)
        return res.result
    }

    suspend fun getFeeForMessage(message: String, req: FeeForMessageReq? = null): List<Any>? {
        // The result is returned as a raw List<Any> with no typed parsing.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            method = ReqBodyMethod.getFeeForMessage.value,
            params = listOf(message, req)
        )

        val res = solanaApi.getFeeForMessage(body)
        return res.result
    }

    /**
     * Returns the whole RpcOutput, leaving error handling to the caller. The method name is a
     * literal string rather than a ReqBodyMethod entry, and no params list is passed.
     */
    suspend fun getFees(): RpcOutput<FeesResponse> {
        return solanaApi.getFees(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                method = "getFees"
            )
        )
    }

    suspend fun getFirstAvailableBlock(): BigInteger? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            ReqBodyMethod.getFirstAvailableBlock.value,
            params = listOf()
        )

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result
    }

    suspend fun getGenesisHash(): String? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getGenesisHash.value, params = listOf())

        val res = solanaApi.rpcRespString(body)
        return res.result
    }


    suspend fun getHealth(): HealthResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getHealth.value, params = listOf())

        val res = solanaApi.getHealth(body)
        return res.result
    }

    suspend fun getHighestSnapshotSlot(): HighestSnapshotSlotResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getHighestSnapshotSlot.value, params = listOf())

        val res = solanaApi.getHighestSnapshotSlot(body)
        return res.result
    }

    suspend fun getIdentity(): IdentityResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getIdentity.value, params = listOf())

        val res = solanaApi.getIdentity(body)
        return res.result
    }


    suspend fun getInflationGovernor(commitmentInfo: CommitmentInfo? = null): InflationGovernorResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getInflationGovernor.value, params = listOf(commitmentInfo))

        val res = solanaApi.getInflationGovernor(body)
        return res.result
    }

    suspend fun getInflationRate(): InflationRateResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getInflationRate.value, params = listOf())

        val res = solanaApi.getInflationRate(body)
        return res.result
    }


    suspend fun getInflationReward(addresses: List<String>, req: InflationRewardReq? = null): List<Any>? {
        // The whole address list is a single positional argument, followed by the optional request
        // object.
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getInflationReward.value, params = listOf(addresses, req))

        val res = solanaApi.getInflationReward(body)
        return res.result
    }

    suspend fun getLargestAccounts(req: LargestAccountsReq? = null): LargestAccountsResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getLargestAccounts.value, params = listOf(req))

        val res = solanaApi.getLargestAccounts(body)
        return res.result
    }


    suspend fun getLatestBlockhash(req: LatestBlockhashReq? = null): LatestBlockhashResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getLatestBlockhash.value, params = listOf(req))

        val res = solanaApi.getLatestBlockhash(body)
        return res.result
    }


    /**
     * Both arguments are optional and stay in place as nulls. The result comes back as Any, so
     * callers must cast it themselves.
     */
    suspend fun getLeaderSchedule(leader: BigInteger? = null, req: LeaderScheduleReq? = null): Any? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getLeaderSchedule.value, params = listOf(leader, req))

        val res = solanaApi.rpcRespAny(body)
        return res.result
    }


    suspend fun getMaxRetransmitSlot(): BigInteger? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getMaxRetransmitSlot.value, params = listOf())

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result
    }


    suspend fun getMaxShredInsertSlot(): BigInteger? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getMaxShredInsertSlot.value, params = listOf())

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result
    }


    /**
     * Returns the whole RpcOutput. dataLength is the account data size in bytes whose rent-exempt
     * minimum is requested. The no-argument overload at the end of the class instead fixes it to 0
     * and unwraps the result.
     */
    suspend fun getMinimumBalanceForRentExemption(dataLength: Long): RpcOutput<Long> {
        return solanaApi.getMinimumBalanceForRentExemption(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                method = "getMinimumBalanceForRentExemption",
                params = listOf(dataLength)
            )
        )
    }

    suspend fun getMultipleAccounts() {

    }

    suspend fun getPrice(addresses: List<String>, currencies: List<String>): RpcOutput<List<RateResult>> {
        // Addresses and currencies go as two separate positional lists, in that order.
        return solanaApi.enhancedGetPrice(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                ReqBodyMethod.enhancedGetPrice.value,
                params = arrayListOf(addresses, currencies)
            )
        )
    }

    suspend fun getProgramAccounts() {

    }

    suspend fun getQuote(
        pubKey: String,
        inputMint: String,
        outputMint: String,
        amount: BigInteger
    ): RpcOutput<List<QuoteInfoSOL>> {

        // The public key comes first, then one options map. The amount is sent as its decimal
        // string, so a BigInteger of 1000000 is sent as "1000000".
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            ReqBodyMethod.swapGetQuote.value,
            listOf(
                pubKey,
                mapOf(
                    "inputMint" to inputMint,
                    "outputMint" to outputMint,
                    "amount" to amount.toString()
                )
            )
        )

        // Returns the whole RpcOutput, so an error response reaches the caller rather than being
        // turned into null.
        return solanaApi.swapGetQuote(body)
    }

    suspend fun getRecentBlockHash(commitment: String = "finalized"): String {

        // The commitment is wrapped in solanaj's ConfigObjects.Commitment. Its default of
        // "finalized" is stricter than the "confirmed" default used elsewhere in this class.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            params = listOf(ConfigObjects.Commitment(commitment)),
            method = "getRecentBlockhash"
        )

        // Only the recentBlockhash string is returned; the rest of the result is discarded.
        return solanaApi.getRecentBlockHash(body).result.recentBlockhash

    }


    suspend fun getRecentPerformanceSamples(limit: Int): List<PerformanceSampleResp>? {
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            ReqBodyMethod.getRecentPerformanceSamples.value,
            params = listOf(limit)
        )
        val res = solanaApi.getRecentPerformanceSamples(body)
        return res.result
    }


    suspend fun getSignatureStatuses(signatures: List<String>, req: SignatureStatusesReq? = null): SignatureStatusesResp? {
        // All signatures are sent as one list argument, followed by the optional request object.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0", ReqBodyMethod.getSignatureStatuses.value,
            params = listOf(signatures, req)
        )
        val res = solanaApi.getSignatureStatuses(body)
        return res.result
    }


    suspend fun getSignaturesForAddress(address: String, req: SignaturesForAddressReq? = null): List<SignaturesForAddressResp>? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getSignaturesForAddress.value, params = listOf(address, req))

        val res = solanaApi.getSignaturesForAddress(body)
        return res.result
    }


    suspend fun getSlot(req: SlotReq? = null): BigInteger? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getSlot.value, params = listOf(req))

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result
    }

    suspend fun getSlotLeader(req: SlotReq? = null): String? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getSlotLeader.value, params = listOf(req))

        val res = solanaApi.rpcRespString(body)
        return res.result
    }

    suspend fun getSlotLeaders(startSlot: BigInteger, limit: Int): List<String>? {
        // startSlot and limit are sent positionally, and the leaders come back as a list of
        // strings.
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getSlotLeaders.value, params = listOf(startSlot, limit))

        val res = solanaApi.rpcRespListString(body)
        return res.result
    }

    suspend fun getStakeActivation(pubKey: String, req: StakeActivationReq? = null): StakeActivationResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getStakeActivation.value, params = listOf(pubKey, req))

        val res = solanaApi.getStakeActivation(body)
        return res.result
    }

    suspend fun getStakeMinimumDelegation(commitmentInfo: CommitmentInfo? = null): StakeMinimumDelegationResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getStakeMinimumDelegation.value, params = listOf(commitmentInfo))

        val res = solanaApi.getStakeMinimumDelegation(body)
        return res.result
    }

    suspend fun getSupply(req: SupplyReq? = null): SupplyResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getSupply.value, params = listOf(req))

        val res = solanaApi.getSupply(body)
        return res.result
    }


    suspend fun getTokenAccountBalance(pubKey: String, commitment: CommitmentInfo? = null): TokenAccountBalanceResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getTokenAccountBalance.value, params = listOf(pubKey, commitment))

        val res = solanaApi.getTokenAccountBalance(body)
        return res.result
    }

    suspend fun getTokenAccountsByDelegate(
        pubKey: String,
        mint: String,
        programId: String,
        req: TokenAccountsByDelegateReq? = null
    ): TokenAccountsByDelegateResp? {
        // The second argument is a filter map that carries both the mint and the program id.
        val body = ReqBody(
            ParticleNetwork.getChainId(),
            RequestIdGenerator.generate("randomUUID().toString()"),
            "2.0",
            ReqBodyMethod.getTokenAccountsByDelegate.value,
            params = listOf(
                pubKey,
                mapOf("mint" to mint, "programId" to programId),
                req
            )
        )
        val res = solanaApi.getTokenAccountsByDelegate(body)
        return res.result
    }

    suspend fun getTokenAccountsByOwner(owner: String): RpcOutput<TokenAccounts> {
        // Restricts the query to accounts owned by the token program id taken from solanaj's
        // TokenProgram, encoded in base58.
        val tokenParam = hashMapOf("programId" to TokenProgram.PROGRAM_ID.toBase58())
        // jsonParsed encoding makes the node return decoded token data, which the TokenAccounts
        // model then holds. The commitment is fixed at "confirmed".
        val configObject = hashMapOf("encoding" to "jsonParsed", "commitment" to "confirmed")
        return solanaApi.getTokenAccountsByOwner(
            ReqBody(
                chainId = ParticleNetwork.getChainId(),
                id = RequestIdGenerator.generate("randomUUID().toString()"),
                method = "getTokenAccountsByOwner",
                params = listOf(owner, tokenParam, configObject)
            )
        )
    }

    suspend fun getTokenLargestAccounts(pubKey: String, commitmentInfo: CommitmentInfo? = null): TokenLargestAccountsResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getTokenLargestAccounts.value, params = listOf(pubKey, commitmentInfo))

        val res = solanaApi.getTokenLargestAccounts(body)
        return res.result
    }

    override suspend fun getTokenList(chainInfo: ChainInfo?): List<SplToken> {
        try {
            // The list URL is the base from the system property cassava.sdk.solana.tokenlist if
            // set, otherwise the built-in base, followed by /token-list/<chain name>.json. A
            // different chain name therefore loads a different file.
            val tokenList =
                commonApi.getTokenList(
                    (System.getProperty("cassava.sdk.solana.tokenlist") ?: "https://static.wallet-sdk.example") +
                        "/token-list/" + ParticleNetwork.getChainName() + ".json",
                )
            // Existing rows for this chain name are deleted before the fresh list is inserted, so
            // tokens missing from the new list do not remain.
            DBService.getSplTokenDao().deleteByChainName(ParticleNetwork.getChainName())
            SplTokenService.insertSplToken(tokenList, chainInfo)
            // The result is read back from the database rather than returned from the download, so
            // the caller sees the rows as SplTokenService stored them.
            return DBService.getSplTokenDao().getTokenList(ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        } catch (e: Exception) {
        }
        // Reached when any exception is thrown inside the try block. The caller then receives
        // whatever the table currently holds for this chain, which may be an empty list.
        return DBService.getSplTokenDao().getTokenList(ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
    }


    //getTokenSupply
    suspend fun getTokenSupply(pubKey: String, commitmentInfo: CommitmentInfo? = null): TokenSupplyResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getTokenSupply.value, params = listOf(pubKey, commitmentInfo))

        val res = solanaApi.getTokenSupply(body)
        return res.result

    }

    suspend fun getTokenTransactionsByAddress(address: String, mint: String, transBody: TransOptBody?): MutableList<TransInfo>? {
        // Fetches and caches first, then answers from the database. The returned list therefore
        // includes rows cached by earlier calls under the same address, chain and mint.
        fetchTransData2Db(address, transBody, mint)
        return DBService.getTransDao().getAllTokenTrans(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), mint)
    }

    suspend fun getTokenTransactionsByAddressFromDB(address: String, mint: String): List<TransInfo> {
        // Reads only the cached rows and makes no network call, so the result is empty until
        // getTokenTransactionsByAddress has fetched at least once.
        return DBService.getTransDao().getAllTokenTrans(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId(), mint)
    }
    //refresh token nfts, then read them from db
    override suspend fun getTokensAndNFTs(address: String): TokenNFTResult {
        // The second argument is passed as true. Whatever this call writes is then read back
        // through the two DAOs below.
        TokenNFTListLogic.updateTokenNFTInfo(address, true)
        val tokenList = DBService.getTokenInfoDao().getAllTokenInfo(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        // The NFT query takes only the chain name and id, while the token query above also filters
        // by address.
        val nftList = DBService.getNftInfoDao().getAll(ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        return TokenNFTResult(tokenList, nftList)
    }

    override suspend fun getTokensAndNFTsFromDB(address: String): TokenNFTResult {
        // Reads the same tables as getTokensAndNFTs but skips the refresh step, so the result
        // reflects the last update.
        val tokenList = DBService.getTokenInfoDao().getAllTokenInfo(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        val nftList = DBService.getNftInfoDao().getAll(ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
        return TokenNFTResult(tokenList, nftList)
    }

    //get token nft from server
    suspend fun getTokensAndNFTsFromServer(address: String, chainInfo: ChainInfo? = null): RpcOutput<TokenResult> {

        // Asks the server to parse metadata URIs.
        val paramsMap = mutableMapOf("parseMetadataUri" to true)
        return solanaApi.enhancedGetTokensAndNFTs(
            ReqBody(
                chainInfo?.id ?: ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                method = ReqBodyMethod.enhancedGetTokensAndNFTs.toString(),
                params = arrayListOf(address, paramsMap)
            )
        )
    }


    suspend fun getTokensByTokenAddresses(pubKey: String, tokenAddresses: List<String>): RpcOutput<List<CustomTokenResult>> {

        // The public key and the full list of token addresses are sent as two positional
        // arguments.
        return solanaApi.enhancedGetTokensByTokenAddresses(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                ReqBodyMethod.enhancedGetTokensByTokenAddresses.value,
                params = listOf(pubKey, tokenAddresses)
            )
        )
    }

    suspend fun getTransaction(signature: String, req: TransactionReq? = null): TransactionResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getTransaction.value, params = listOf(signature, req))

        val res = solanaApi.getTransaction(body)
        return res.result
    }

    suspend fun getTransactionCount(req: TransactionCountReq? = null): BigInteger? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getTransactionCount.value, params = listOf(req))

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result
    }

    //getTransactionsByAddress
    suspend fun getTransactionsByAddress(address: String, transBody: TransOptBody?): MutableList<TransInfo>? {
        // Same fetch-then-read flow as the token variant, but with no mint, so every entry type is
        // cached. The read goes through getAllSolTrans.
        fetchTransData2Db(address, transBody)
        return DBService.getTransDao().getAllSolTrans(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
    }

    suspend fun getTransactionsByAddressFromDB(address: String): MutableList<TransInfo> {
        // Reads only what earlier fetches cached and makes no network call.
        return DBService.getTransDao().getAllSolTrans(address, ParticleNetwork.getChainName(), ParticleNetwork.getChainId())
    }

    //getVersion
    suspend fun getVersion(): SolanaVersion? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getVersion.value, params = listOf())

        val res = solanaApi.getVersion(body)
        return res.result
    }

    //getVoteAccounts
    suspend fun getVoteAccounts(req: VoteAccountsReq? = null): VoteAccountsResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getVoteAccounts.value, params = listOf(req))

        val res = solanaApi.getVoteAccounts(body)
        return res.result
    }

    //isBlockhashValid
    suspend fun isBlockhashValid(blockhash: String, req: BlockhashReq? = null): BlockhashResp? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.isBlockhashValid.value, params = listOf(blockhash, req))

        val res = solanaApi.isBlockhashValid(body)
        return res.result
    }

    //minimumLedgerSlot
    suspend fun minimumLedgerSlot(): BigInteger? {
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.minimumLedgerSlot.value, params = listOf())

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result

    }

    suspend fun requestAirdrop(pubKey: String, lamports: BigInteger, commitmentInfo: CommitmentInfo? = null): String? {
        // The lamports amount is sent as a BigInteger. The returned string is the result field of
        // the response, or null.
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.requestAirdrop.value, params = listOf(pubKey, lamports, commitmentInfo))

        val res = solanaApi.rpcRespString(body)
        return res.result

    }

    //rpc
    override
    suspend fun rpc(method: String, params: List<Any>?): ResponseBody {
        // A generic passthrough for any method name. A null params list becomes an empty list, and
        // the raw ResponseBody is returned unparsed for the caller to read.
        return solanaApi.rpc(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                method = method,
                params = params ?: emptyList()
            )
        )
    }

    suspend fun sendTransaction(transaction: String, encoding: String = "base64", preflightCommitment: String = "confirmed"): String? {
        // Defaults to base64 encoding and "confirmed" preflight commitment. The transaction string
        // must match the chosen encoding.
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.sendTransaction.value, params = listOf(transaction, mapOf("encoding" to encoding, "preflightCommitment" to preflightCommitment)))

        // Returns the result string, which is the transaction signature, or null if the response
        // has no result.
        val res = solanaApi.sendTransactions(body)
        return res.result

    }

    suspend fun serializeTransaction(solTransReq: SerializeSOLTransReq): RpcOutput<SerializeTransResult> {
        // The transferSol tag in the first slot tells the server how to read solTransReq. The
        // token overload below sends transferToken with its own request type.
        return solanaApi.enhancedSerializeTransaction(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                ReqBodyMethod.enhancedSerializeTransaction.value,
                params = arrayListOf(
                    SerializeTransactionParams.transferSol.value,
                    solTransReq
                )
            )
        )
    }

    suspend fun swapGetTransactions(pubKey: String, quoteInfoSOL: QuoteInfoSOL): List<QuoteTrans>? {
        // The quote, typically one returned by getQuote, is sent back as-is along with the public
        // key.
        val body = ReqBody(ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.swapGetTransactions.value, params = listOf(pubKey, quoteInfoSOL))

        val res = solanaApi.swapGetTransactions(body)
        return res.result

    }

    //Enhanced JSON-RPC API
    //serializeTransaction
    suspend fun serializeTransaction(tokenTransReq: SerializeTokenTransReq): RpcOutput<SerializeTransResult> {
        // Mirrors the SOL overload; only the tag and the request type differ, and Kotlin picks the
        // overload from the argument type.
        return solanaApi.enhancedSerializeTransaction(
            ReqBody(
                ParticleNetwork.getChainId(),
                RequestIdGenerator.generate("randomUUID().toString()"),
                "2.0",
                ReqBodyMethod.enhancedSerializeTransaction.value,
                params = arrayListOf(
                    SerializeTransactionParams.transferToken.value,
                    tokenTransReq
                )
            )
        )
    }


    suspend fun getAccountInfo(account: String, requestConfiguration: RequestConfiguration? = null): AccountInfo? {
        // Unlike the earlier overload, the configuration comes from the caller. When it is null,
        // the params are [account, null] and the encoding is left to the node.
        val body = ReqBody(
            ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), method = ReqBodyMethod.getAccountInfo.value,
            params = listOf(
                account,
                requestConfiguration
            )
        )

        val res = solanaApi.getAccountInfo(body)

        return res.result
    }

    suspend fun getMinimumBalanceForRentExemption(): BigInteger? {
        // The data length is fixed to 0, so this asks for the minimum balance of an account with
        // no data. The result is unwrapped as BigInteger rather than the Long used by the other
        // overload.
        val body = ReqBody(
            ParticleNetwork.getChainId(), RequestIdGenerator.generate("randomUUID().toString()"), "2.0", ReqBodyMethod.getMinimumBalanceForRentExemption.value, params = listOf(0)
        )

        val res = solanaApi.rpcRespBigInteger(body)
        return res.result

    }
}
