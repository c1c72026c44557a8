package com.zendetor.api.infrastructure.db.table

/**
 * An address the wallet [publicKey] sent to on a chain, with the time of the last send (table
 * address_info).
 */
data class AddressInfo(
    val publicKey: String,
    val chainName: String,
    val address: String,
    val lastSendTime: Long
)
