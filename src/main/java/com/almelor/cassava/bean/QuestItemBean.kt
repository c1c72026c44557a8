/*
 * Holds one quest's fields, with its community, task platforms and reward summaries nested as
 * other bean types.
 */
package com.almelor.cassava.bean

/**
 * Every property is a mutable var, and data class equality compares all eighteen constructor
 * properties.
 */
data class QuestItemBean(
    var quest_id: Int,
    var name: String,
    var community: Community,
    var start_time: Long,
    var end_time: Long,
    var remaining: Long,
    var thumbnail_url: String,
    var reward_category: String,
    var reward_amount: Int,
    var task_platforms: List<TaskPlatform>,
    var number_of_winners: Int,
    var number_of_rewards: Int,
    var number_of_participants: Int,
    var reward_method: String,
    var status: String,
    var stage: Int,
    var page_detail_url: String,
    var rewards: List<RewardSummary>,
)
