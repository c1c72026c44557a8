package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * Transactions and slots counted over one sample period.
 */
data class PerformanceSampleResp(
    val slot: BigInteger,
    val numTransactions: BigInteger,
    val numSlots: BigInteger,
    val samplePeriodSecs: Int
)
