package com.zendetor.api.infrastructure.net.data

/**
 * The transfer kinds enhancedSerializeTransaction builds; the wire name is the constant's name.
 */
@Suppress("EnumEntryName")
enum class SerializeTransactionParams {
    transferSol,
    transferToken;

    val value: String
        get() = name
}
