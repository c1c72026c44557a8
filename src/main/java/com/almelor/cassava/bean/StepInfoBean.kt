/*
 * Holds step state: ended flag, reward, targets and recent records; ended and reset_at are
 * mutable.
 */
package com.almelor.cassava.bean

data class StepInfoBean(
    var ended: Boolean,
    val ended_reward: String,
    val ended_steps: Int,
    val recent_records: List<RecentRecord>,
    var reset_at: Int,
    val targets: List<Target>,
    val claimed: Boolean
)
