/*
 * Holds one quest entry as a mutable data class, with its timing, reward, task-platform and
 * completion fields. Values are only stored, never checked.
 */
package com.almelor.cassava.bean

/**
 * Only claimed has a default, false, so every other argument must be given on construction.
 */
data class MyCompletingItemBean(
    var quest_id: Int,
    var name: String,
    var community: CompletingCommunity,
    var start_time: Long,
    var end_time: Long,
    var remaining: Long,
    var thumbnail_url: String,
    var reward_category: String,
    var reward_amount: Int,
    var task_platforms: List<CompletingTaskPlatform>,
    var status: String,
    var completed_count: Int,
    var uncompleted_count: Int,
    var reward_method: String,
    var completed: Boolean,
    var claimed: Boolean = false,
    var page_detail_url: String,
    var rewards: List<RewardSummary>,
    var task_tab: String
)
