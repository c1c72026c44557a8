/*
 * A step count paired with reward text, amount and symbol, all strings.
 */
package com.almelor.cassava.bean

data class Target(
    val reward: String,
    val steps: Int,
    val reward_amount: String,
    val reward_symbol: String
)
