/*
 * Holds a monetary amount together with its symbol, both kept as strings.
 */
package com.almelor.cassava.module.tokens.bean

data class TokenValueBalance(
    val value_amount: String,
    val value_symbol: String,
)
