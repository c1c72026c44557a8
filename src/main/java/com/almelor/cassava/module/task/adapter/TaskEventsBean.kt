package com.almelor.cassava.module.task.adapter

/**
 * 任务动态bean
 */
data class TaskEventsBean(
    val items: List<ItemEventBean>,
)
