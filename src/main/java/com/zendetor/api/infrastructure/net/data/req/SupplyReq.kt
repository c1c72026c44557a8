package com.zendetor.api.infrastructure.net.data.req

/**
 * Config of getSupply.
 * A null field means the node's default.
 */
data class SupplyReq(
    val commitment: String? = null,
    val excludeNonCirculatingAccountsList: Boolean? = null
)
