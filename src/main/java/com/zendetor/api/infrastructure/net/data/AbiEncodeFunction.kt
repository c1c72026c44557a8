package com.zendetor.api.infrastructure.net.data

/**
 * Standard token calls the node's ABI encoder knows by name; the wire name is the constant's name.
 */
@Suppress("EnumEntryName")
enum class AbiEncodeFunction {
    erc20Transfer,
    erc20Approve,
    erc20TransferFrom,
    erc721SafeTransferFrom,
    erc1155SafeTransferFrom;

    val value: String
        get() = name
}
