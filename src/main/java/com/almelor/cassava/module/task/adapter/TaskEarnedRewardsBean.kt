package com.almelor.cassava.module.task.adapter

/**
 * 任务完成之后的奖励bean
 */
data class TaskEarnedRewardsBean(
    val info: String,
    val rewards: List<Reward>,
)
