package com.zendetor.api.infrastructure.net.data.req

/**
 * Config of getLeaderSchedule; [identity] limits it to one validator.
 * A null field means the node's default.
 */
data class LeaderScheduleReq(
    val commitment: String? = null,
    val identity: String? = null
)
