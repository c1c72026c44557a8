package com.zendetor.api.infrastructure.net.data.resp

/**
 * EIP-1559 fees for one speed, in gwei as decimal strings (e.g. "1.5").
 */
data class EvmGasInfo(
    val maxFeePerGas: String,
    val maxPriorityFeePerGas: String
)
