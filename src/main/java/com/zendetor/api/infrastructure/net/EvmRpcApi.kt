/*
 * Declares Retrofit endpoints for JSON-RPC style calls, and all of them POST to the same
 * /evm-chain path. Because the path starts with a slash, it resolves against the base URL's host
 * and drops any path segment the base URL has. Only the ReqBody contents distinguish one remote
 * call from another. The Kotlin method therefore only decides what type the reply is converted to.
 * rpc returns the raw body, while every other method parses the reply into RpcOutput with a
 * per-call result type. As suspend functions with body return types, each one throws HttpException
 * on a non-2xx reply.
 */
package com.zendetor.api.infrastructure.net

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zendetor.api.infrastructure.net.data.ReqBody
import com.zendetor.api.infrastructure.net.data.RpcOutput
import com.zendetor.api.infrastructure.net.data.resp.ApprovedInfo
import com.zendetor.api.infrastructure.net.data.resp.BlockByHashInfo
import com.zendetor.api.infrastructure.net.data.resp.BridgeApproveResult
import com.zendetor.api.infrastructure.net.data.resp.BridgeGetQuoteResp
import com.zendetor.api.infrastructure.net.data.resp.BridgeHistory
import com.zendetor.api.infrastructure.net.data.resp.BridgeSupportedToken
import com.zendetor.api.infrastructure.net.data.resp.CompileSolidityResp
import com.zendetor.api.infrastructure.net.data.resp.CustomTokenResult
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.api.infrastructure.net.data.resp.EvmTransResult
import com.zendetor.api.infrastructure.net.data.resp.ParticleGetSwapResp
import com.zendetor.api.infrastructure.net.data.resp.QuoteInfoEVM
import com.zendetor.api.infrastructure.net.data.resp.RateResult
import com.zendetor.api.infrastructure.net.data.resp.TokenResult
import com.zendetor.api.infrastructure.net.data.resp.TransactionByHashInfo
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface EvmRpcApi {

    /**
     * Returns the unparsed ResponseBody, so the caller must read and close it and do its own
     * decoding.
     */
    @POST("/evm-chain")
    suspend fun rpc(
        @Body
        reqBody: ReqBody
    ): ResponseBody

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleBridgeGetTokens(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<List<BridgeSupportedToken>>

    @POST("/evm-chain")
    suspend fun particleBridgeCheckApprove(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<BridgeApproveResult>

    /**
     * The result stays a JsonObject, so callers read its fields by name instead of through a typed
     * model.
     */
    @POST("/evm-chain")
    suspend fun particleSwapCreateOrder(
        @Body
        reqBody: ReqBody
    ): RpcOutput<JsonObject>

    /**
     * JsonElement accepts any JSON shape for the result: object, array or primitive.
     */
    @POST("/evm-chain")
    suspend fun particleSwapSubmitOrder(
        @Body
        reqBody: ReqBody
    ): RpcOutput<JsonElement>

    @POST("/evm-chain")
    suspend fun particleSwapGetSwap(
        @Body
        reqBody: ReqBody
    ): RpcOutput<ParticleGetSwapResp>

    @POST("/evm-chain")
    suspend fun particleBridgeGetQuote(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<BridgeGetQuoteResp>

    @POST("/evm-chain")
    suspend fun particleBridgeStatus(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<JsonElement>

    @POST("/evm-chain")
    suspend fun particleBridgeHistory(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<List<BridgeHistory>>

    @POST("/evm-chain")
    suspend fun particleDidGetAddress(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<String>

    @POST("/evm-chain")
    suspend fun particleDidGetDID(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<List<String>>

    /**
     * This method and the particleResp*FunctionCall variants below share a path and a body type.
     * They differ only in what they decode the result to: String, Boolean, Any, List<String> or
     * String again.
     */
    @POST("/evm-chain")
    suspend fun particleAbiEncodeFunctionCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<String>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleRespStringFunctionCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<String>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleRespBoolFunctionCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<Boolean>

    /**
     * Any leaves the result untyped, so callers must check its runtime type before using it.
     */
    @POST("/evm-chain")
    suspend fun particleRespAnyFunctionCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<Any>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleRespListStringFunctionCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<List<String>>

    /**
     * Declared exactly like particleRespStringFunctionCall. The hex form exists only in the name,
     * so callers must parse the string themselves.
     */
    @POST("/evm-chain")
    suspend fun particleRespHexStringFunctionCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<String>

    /**
     * Same signature as particleAbiEncodeFunctionCall. Which remote method runs depends entirely
     * on the ReqBody passed in.
     */
    @POST("/evm-chain")
    suspend fun ethCall(
        @Body
        reqBody: ReqBody
    )   : RpcOutput<String>

    /**
     * Gson leaves result null when a reply has none, whatever the declared type.
     */
    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleSuggestedGasFees(
        @Body
        reqBody: ReqBody
    ): RpcOutput<EvmGasResult>

    /**
     * The nullable Any lets a null result through and leaves the receipt untyped, so callers must
     * inspect its structure themselves.
     */
    @POST("/evm-chain")
    suspend fun getTransactionReceipt(
        @Body
        reqBody: ReqBody
    ): RpcOutput<Any?>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleGetTokensAndNFTs(
        @Body
        reqBody: ReqBody
    ): RpcOutput<TokenResult>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleGetTokensByTokenAddresses(
        @Body
        reqBody: ReqBody
    ): RpcOutput<List<CustomTokenResult>>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun enhancedGetPrice(
        @Body
        reqBody: ReqBody
    ): RpcOutput<List<RateResult>>

    /**
     * The nullable type argument makes a missing result explicit in the signature, so callers have
     * to handle null before use.
     */
    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun ethCompileSolidity(
        @Body
        reqBody: ReqBody
    ): RpcOutput<CompileSolidityResp?>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun ethGetTransaction(
        @Body
        reqBody: ReqBody
    ): RpcOutput<TransactionByHashInfo?>

    /**
     * Unlike ethGetTransaction, the type argument here is non-null. As the note on
     * particleSuggestedGasFees says, result can still arrive null, so callers should not rely on
     * the declared nullability.
     */
    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun ethGetBlockByHash(
        @Body
        reqBody: ReqBody
    ): RpcOutput<BlockByHashInfo>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleGetBalance(
        @Body
        reqBody: ReqBody
    ): RpcOutput<String>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleGetTransactionsByAddress(
        @Body
        reqBody: ReqBody
    ): RpcOutput<List<EvmTransResult>>

    @SuppressWarnings("unused")
    @POST("/evm-chain")
    suspend fun particleGetQuote(
        @Body
        reqBody: ReqBody
    ): RpcOutput<QuoteInfoEVM>

    /**
     * Decodes to ApprovedInfo. The bridge approval check above, particleBridgeCheckApprove,
     * decodes to BridgeApproveResult instead, so the two replies are read through different
     * models.
     */
    @POST("/evm-chain")
    suspend fun swapCheckApprove(
        @Body
        reqBody: ReqBody
    ): RpcOutput<ApprovedInfo>
}
