/*
 * Carries a BigInteger slot that the stake-delegation and supply responses use as their context.
 */
package com.zendetor.api.infrastructure.net.data.resp

import java.math.BigInteger

data class SlotContext(
    val slot: BigInteger
)
