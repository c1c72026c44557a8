/*
 * One task event: user, avatar, message, and an amount with currency and icon.
 */
package com.almelor.cassava.module.task.adapter

data class ItemEventBean(
    val amount: String,
    val avatar: String,
    val currency: String,
    val icon: String,
    val message: String,
    val username: String,
)
