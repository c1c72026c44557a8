/*
 * Pairs a list of token items with one value balance.
 */
package com.almelor.cassava.module.tokens.bean

data class TokenInfoBean(
	val items: List<TokenItemBean>,
	val value_balance: TokenValueBalance
)
