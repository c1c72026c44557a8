package com.almelor.cassava.bean

//{"accepted":true}
data class TransferResultBean(
        val accepted: Boolean
)
