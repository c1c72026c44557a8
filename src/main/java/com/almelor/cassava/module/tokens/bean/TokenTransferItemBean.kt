package com.almelor.cassava.module.tokens.bean

import java.io.Serializable

//交易记录
data class TokenTransferItemBean(
    val amount: String,
    val from_addr: String,
    val logo_url: String,
    val symbol: String,
    val to_addr: String,
    val txn_hash: String,
    val txn_url: String,
    val type: String,
    val unix_time: Int,
):Serializable
