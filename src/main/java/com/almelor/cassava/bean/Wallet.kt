/*
 * Holds a wallet address with its providers, bound flag and provider name.
 */
package com.almelor.cassava.bean

data class Wallet(
        var providers: List<Providers>,
        var wallet_address: String,
        var bound: Boolean,
        var provider_name: String
)
