/*
 * Callers build a ReqBody with the target chainId, a ReqBodyMethod value and positional params
 * (often one of the req config classes), suspend on the function whose result type fits that
 * method, and read RpcOutput.result. The URL and body are the same for every function, so picking
 * the wrong function for a method leaves the call unchanged; only the reply is decoded into the
 * wrong shape, or fails to decode.
 */
package com.zendetor.api.infrastructure.net

import com.zendetor.api.infrastructure.net.data.ReqBody
import com.zendetor.api.infrastructure.net.data.RpcOutput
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
import com.zendetor.api.infrastructure.net.data.resp.RecentBlockhashResp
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
import java.math.BigInteger
import okhttp3.ResponseBody
import org.p2p.solanaj.model.types.AccountInfo
import org.p2p.solanaj.model.types.FeesResponse
import org.p2p.solanaj.model.types.TokenAccounts
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Solana JSON-RPC: every call posts to "/solana" and the method in the body selects the work, so
 * the declared type only decides how the reply is decoded. Non-2xx replies and JSON-RPC errors
 * throw (ErrorInterceptor).
 */
interface SolanaRpcApi {
    /**
     * Returns the body undecoded, for the caller to parse.
     */
    @POST("/solana")
    suspend fun rpc(@Body reqBody: ReqBody): ResponseBody

    /**
     * A node-specific history call, paged by a TransOptBody in params; passing the oldest
     * signature of one page as before fetches the next, older page.
     */
    @POST("/solana")
    suspend fun enhancedGetTransactionsByAddress(@Body reqBody: ReqBody): RpcOutput<List<TransResult>>

    /**
     * The same body shape as getTransaction, but the result stays untyped, for callers that read
     * the raw structure instead of a TransactionResp.
     */
    @POST("/solana")
    suspend fun getTransactionRespAny(@Body reqBody: ReqBody): RpcOutput<Any?>

    /**
     * Params are the account address, then a RequestConfiguration, such as encoding set to
     * Encoding.BASE64.encoding so that account data comes back as base64 text.
     */
    @POST("/solana")
    suspend fun getAccountInfo(@Body reqBody: ReqBody): RpcOutput<AccountInfo?>

    /**
     * The balance is in lamports; reqBody.method must be getBalance, since the function name
     * itself is never sent.
     */
    @POST("/solana")
    suspend fun getBalance(@Body reqBody: ReqBody): RpcOutput<SOLBalanceInfo?>

    @POST("/solana")
    suspend fun getBlockCommitment(@Body reqBody: ReqBody): RpcOutput<BlockCommitmentResp?>

    /**
     * The rpcResp* calls decode any method whose result has that type; the names only label the shape.
     */
    @POST("/solana")
    suspend fun rpcRespBigInteger(@Body reqBody: ReqBody): RpcOutput<BigInteger?>

    /**
     * Declares the same type as rpcRespBigInteger, so both decode alike; BigInteger keeps u64
     * results, such as those of getSlot or getTransactionCount, that exceed Long.MAX_VALUE.
     */
    @POST("/solana")
    suspend fun rpcRespNullableBigInteger(@Body reqBody: ReqBody): RpcOutput<BigInteger?>

    /**
     * Fits slot-list results such as those of getBlocks and getBlocksWithLimit.
     */
    @POST("/solana")
    suspend fun rpcRespListBigInteger(@Body reqBody: ReqBody): RpcOutput<List<BigInteger>?>

    /**
     * Fits text results such as those of getGenesisHash, getSlotLeader or requestAirdrop, whose
     * result is a transaction signature.
     */
    @POST("/solana")
    suspend fun rpcRespString(@Body reqBody: ReqBody): RpcOutput<String?>

    /**
     * Fits getSlotLeaders, which returns one leader address per slot.
     */
    @POST("/solana")
    suspend fun rpcRespListString(@Body reqBody: ReqBody): RpcOutput<List<String>?>

    @POST("/solana")
    suspend fun rpcRespAny(@Body reqBody: ReqBody): RpcOutput<Any?>

    @POST("/solana")
    suspend fun getBlockProduction(@Body reqBody: ReqBody): RpcOutput<BlockProductionResp?>

    @POST("/solana")
    suspend fun getClusterNodes(@Body reqBody: ReqBody): RpcOutput<List<ClusterNodesResp>?>

    @POST("/solana")
    suspend fun getEpochInfo(@Body reqBody: ReqBody): RpcOutput<EpochInfoResp?>

    @POST("/solana")
    suspend fun getEpochSchedule(@Body reqBody: ReqBody): RpcOutput<EpochScheduleResp?>

    /**
     * Params are the base64 message, then a FeeForMessageReq; the result decodes as an untyped
     * list, so reading the fee out of it is left to the caller.
     */
    @POST("/solana")
    suspend fun getFeeForMessage(@Body reqBody: ReqBody): RpcOutput<List<Any>?>

    @POST("/solana")
    suspend fun getFees(@Body reqBody: ReqBody): RpcOutput<FeesResponse>

    @POST("/solana")
    suspend fun getHealth(@Body reqBody: ReqBody): RpcOutput<HealthResp?>

    @POST("/solana")
    suspend fun getHighestSnapshotSlot(@Body reqBody: ReqBody): RpcOutput<HighestSnapshotSlotResp?>

    @POST("/solana")
    suspend fun getIdentity(@Body reqBody: ReqBody): RpcOutput<IdentityResp?>

    @POST("/solana")
    suspend fun getInflationGovernor(@Body reqBody: ReqBody): RpcOutput<InflationGovernorResp?>

    @POST("/solana")
    suspend fun getInflationRate(@Body reqBody: ReqBody): RpcOutput<InflationRateResp?>

    /**
     * Params are a list of addresses, then an InflationRewardReq; the result has one untyped entry
     * per address, in the same order.
     */
    @POST("/solana")
    suspend fun getInflationReward(@Body reqBody: ReqBody): RpcOutput<List<Any>?>

    @POST("/solana")
    suspend fun getLargestAccounts(@Body reqBody: ReqBody): RpcOutput<LargestAccountsResp?>

    @POST("/solana")
    suspend fun getLatestBlockhash(@Body reqBody: ReqBody): RpcOutput<LatestBlockhashResp?>

    /**
     * The param is the account data length in bytes; the result is the lamports an account of that
     * size must hold to be rent-exempt.
     */
    @POST("/solana")
    suspend fun getMinimumBalanceForRentExemption(@Body reqBody: ReqBody): RpcOutput<Long>

    @POST("/solana")
    suspend fun getRecentBlockHash(@Body reqBody: ReqBody): RpcOutput<RecentBlockhashResp>

    @POST("/solana")
    suspend fun getRecentPerformanceSamples(@Body reqBody: ReqBody): RpcOutput<List<PerformanceSampleResp>?>

    /**
     * Params are a list of signatures, then a SignatureStatusesReq; statuses come back in the same
     * order as the signatures.
     */
    @POST("/solana")
    suspend fun getSignatureStatuses(@Body reqBody: ReqBody): RpcOutput<SignatureStatusesResp?>

    /**
     * Params are the address, then a SignaturesForAddressReq; entries run newest first, so the
     * last entry's signature is the before of the next page.
     */
    @POST("/solana")
    suspend fun getSignaturesForAddress(@Body reqBody: ReqBody): RpcOutput<List<SignaturesForAddressResp>?>

    @POST("/solana")
    suspend fun getStakeActivation(@Body reqBody: ReqBody): RpcOutput<StakeActivationResp?>

    @POST("/solana")
    suspend fun getStakeMinimumDelegation(@Body reqBody: ReqBody): RpcOutput<StakeMinimumDelegationResp?>

    @POST("/solana")
    suspend fun getSupply(@Body reqBody: ReqBody): RpcOutput<SupplyResp?>

    @POST("/solana")
    suspend fun getTokenAccountBalance(@Body reqBody: ReqBody): RpcOutput<TokenAccountBalanceResp?>

    @POST("/solana")
    suspend fun getTokenAccountsByDelegate(@Body reqBody: ReqBody): RpcOutput<TokenAccountsByDelegateResp?>

    /**
     * Params are the owner, a filter object holding a mint or programId, then a config; the reply
     * is decoded into solanaj's TokenAccounts.
     */
    @POST("/solana")
    suspend fun getTokenAccountsByOwner(@Body reqBody: ReqBody): RpcOutput<TokenAccounts>

    @POST("/solana")
    suspend fun getTokenLargestAccounts(@Body reqBody: ReqBody): RpcOutput<TokenLargestAccountsResp?>

    @POST("/solana")
    suspend fun getTokenSupply(@Body reqBody: ReqBody): RpcOutput<TokenSupplyResp?>

    /**
     * Params are the signature, then a TransactionReq; if maxSupportedTransactionVersion is unset,
     * the node answers a versioned transaction with an error, and that error throws.
     */
    @POST("/solana")
    suspend fun getTransaction(@Body reqBody: ReqBody): RpcOutput<TransactionResp?>

    @POST("/solana")
    suspend fun getVersion(@Body reqBody: ReqBody): RpcOutput<SolanaVersion?>

    @POST("/solana")
    suspend fun getVoteAccounts(@Body reqBody: ReqBody): RpcOutput<VoteAccountsResp?>

    /**
     * Params are the blockhash, then a BlockhashReq.
     */
    @POST("/solana")
    suspend fun isBlockhashValid(@Body reqBody: ReqBody): RpcOutput<BlockhashResp?>

    /**
     * Only reqBody.method picks the node method, so the body must say sendTransaction whatever
     * this function is called; the result is the transaction signature as text.
     */
    @POST("/solana")
    suspend fun sendTransactions(@Body reqBody: ReqBody): RpcOutput<String?>

    @POST("/solana")
    suspend fun enhancedGetTokensAndNFTs(@Body reqBody: ReqBody): RpcOutput<TokenResult>

    @POST("/solana")
    suspend fun enhancedGetTokensByTokenAddresses(@Body reqBody: ReqBody): RpcOutput<List<CustomTokenResult>>

    @POST("/solana")
    suspend fun enhancedGetPrice(@Body reqBody: ReqBody): RpcOutput<List<RateResult>>

    /**
     * Params carry a SerializeTransactionParams value naming the transfer kind and a
     * SerializeSOLTransReq or SerializeTokenTransReq, whose amounts are BigInteger in the smallest
     * unit.
     */
    @POST("/solana")
    suspend fun enhancedSerializeTransaction(@Body reqBody: ReqBody): RpcOutput<SerializeTransResult>

    @POST("/solana")
    suspend fun swapGetQuote(@Body reqBody: ReqBody): RpcOutput<List<QuoteInfoSOL>>

    /**
     * Unlike swapGetQuote, the result is nullable, so callers must handle a reply that carries no
     * transactions.
     */
    @POST("/solana")
    suspend fun swapGetTransactions(@Body reqBody: ReqBody): RpcOutput<List<QuoteTrans>?>
}
