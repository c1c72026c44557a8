// Stand-in for the SDK maker's core module, which is not in this project: unsigned EVM transactions (hex strings) for a wallet to sign.
package com.zendetor.base.model

interface ITxData

/** Legacy transaction (type 0x0). */
data class TxData(
    val gasPrice: String,
    val nonce: String?,
    val gasLimit: String,
    val from: String,
    val to: String,
    val value: String?,
    val input: String,
    val chainId: String,
    val action: String?
) : ITxData

/** Access-list transaction (type 0x1). */
data class AccessListEIP2930TxData(
    val gasPrice: String,
    val accessList: List<Any>?,
    val nonce: String?,
    val gasLimit: String,
    val from: String,
    val to: String,
    val value: String,
    val input: String,
    val chainId: String,
    val action: String?
) : ITxData

/** Fee-market transaction (type 0x2). */
data class FeeMarketEIP1559TxData(
    val maxPriorityFeePerGas: String,
    val maxFeePerGas: String,
    val nonce: String?,
    val gasLimit: String,
    val from: String,
    val to: String,
    val value: String,
    val input: String,
    val chainId: String,
    val action: String?
) : ITxData
