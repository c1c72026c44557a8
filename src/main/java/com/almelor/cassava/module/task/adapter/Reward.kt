/*
 * One reward entry: an amount, currency and icon, all as strings.
 */
package com.almelor.cassava.module.task.adapter

data class Reward(
    val amount: String,
    val currency: String,
    val icon: String,
)
