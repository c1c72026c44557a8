package com.zendetor.api.infrastructure.net.data.resp

/**
 * One Solana transaction of a wallet's history; lamport amounts are signed changes of the wallet.
 */
data class TransResult(
    val type: String,
    val lamportsChange: Long,
    val lamportsFee: Long,
    val signature: String,
    val blockTime: Long,
    val status: Int,
    val data: TransResultData
)
