package com.zendetor.api.infrastructure.net.data.resp

import com.google.gson.JsonElement

/**
 * One EVM transaction of a wallet's history. Amounts and gas values are the node's strings;
 * [timestamp] is 0 while the transaction is pending. deserializedData is the decoded call, as read.
 */
data class EvmTransResult(
    val from: String,
    val to: String,
    val hash: String,
    val value: String,
    val data: String,
    val gasLimit: String,
    val gasSpent: String,
    val gasPrice: String,
    val fees: String,
    val type: String,
    val nonce: String,
    val maxPriorityFeePerGas: String?,
    val maxFeePerGas: String?,
    val timestamp: Long,
    val status: Int,
    val deserializedData: JsonElement?
)
