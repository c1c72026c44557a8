/*
 * Pairs a SupplyRespValue with the SlotContext that carries its slot number.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class SupplyResp(
    val context: SlotContext,
    val value: SupplyRespValue
)
