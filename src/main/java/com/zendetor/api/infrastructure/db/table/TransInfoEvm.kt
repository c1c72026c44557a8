package com.zendetor.api.infrastructure.db.table

import com.google.gson.JsonElement

/**
 * One EVM transaction of the wallet [publicKey]. Table trans_info_evm, key (publicKey, chainName,
 * chainId, hash); [timestamp] 0 marks a pending one. deserializedData is stored as JSON.
 */
data class TransInfoEvm(
    val publicKey: String,
    val chainName: String,
    val chainId: Long,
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
