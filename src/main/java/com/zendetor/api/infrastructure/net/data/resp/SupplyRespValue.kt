package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

/**
 * Lamport supply; nonCirculatingAccounts is empty when the request excluded the list.
 */
data class SupplyRespValue(
    val total: BigInteger,
    val circulating: BigInteger,
    val nonCirculating: BigInteger,
    val nonCirculatingAccounts: List<String>
)
