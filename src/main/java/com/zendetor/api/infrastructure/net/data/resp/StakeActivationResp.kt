/*
 * Holds a stake's active and inactive amounts as BigInteger values, along with a state string.
 */
package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

data class StakeActivationResp(
    val active: BigInteger,
    val inactive: BigInteger,
    val state: String
)
