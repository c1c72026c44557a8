package com.zendetor.api.infrastructure.db.table

import com.zendetor.api.infrastructure.net.data.resp.TransResultData
import java.math.BigInteger

/**
 * One Solana transaction of the wallet [publicKey]. Table trans_info, key (publicKey, chainName,
 * chainId, mint, signature); [mint] is "" for the SOL history. [data] is stored as JSON.
 * isToOrFrom is 0 for an incoming transfer (the wallet received it) and 1 otherwise.
 */
data class TransInfo(
    val publicKey: String,
    val chainName: String,
    val chainId: Long,
    val type: String,
    val lamportsChange: Long,
    val lamportsFee: Long,
    val signature: String,
    val blockTime: Long,
    val status: Int,
    val data: TransResultData?,
    val mint: String,
    val sender: String?,
    val receiver: String?,
    val amountTransfered: BigInteger?,
    val lamportsTransfered: Long?,
    val isToOrFrom: Int = if (receiver == publicKey) 0 else 1
)
