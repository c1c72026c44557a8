package com.almelor.cassava.module.tokens.bean

import java.io.Serializable

//交易详情
data class TransferItemInfoBean(
    val fee_amount:String,
    val fee_symbol:String,
    val status:String
):Serializable
