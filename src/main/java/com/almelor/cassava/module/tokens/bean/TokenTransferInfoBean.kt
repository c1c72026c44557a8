/*
 * Groups transfer items with an address, a token balance and URL.
 */
package com.almelor.cassava.module.tokens.bean

data class TokenTransferInfoBean(
	val items: List<TokenTransferItemBean>,
	val my_address: String,
	val token_balance: TokenItemBean,
	val txn_url: String
)
