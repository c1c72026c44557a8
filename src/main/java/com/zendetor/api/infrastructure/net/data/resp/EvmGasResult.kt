package com.zendetor.api.infrastructure.net.data.resp

/**
 * Suggested fees at three speeds.
 */
data class EvmGasResult(
    val low: EvmGasInfo,
    val medium: EvmGasInfo,
    val high: EvmGasInfo
)
