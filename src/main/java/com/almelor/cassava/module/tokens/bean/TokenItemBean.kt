/*
 * Describes one token's amounts, names, addresses, icons and exchange rate.
 */
package com.almelor.cassava.module.tokens.bean

import java.io.Serializable

/**
 * Serializable, so it fits in a Bundle; every field is var.
 */
data class TokenItemBean(
	var amount: String,
	var decimals: Int,
	var logo_url: String,
	var name: String,
	var symbol: String,
	var token_addr: String,
	var value_amount: String,
	var value_symbol: String,
	var contract_addr: String,
	var icon_url: String,
	var exchange_rate: Double,
	var is_native_token: Boolean,
) : Serializable
