// Stand-in for the SolanaKT library (not served here): the RPC endpoint the app names.
package com.solana.networking

class RPCEndpoint(private val address: () -> String) {
    constructor(url: String) : this({ url })

    val url: String get() = address()

    companion object {
        /** System property "cassava.solana.rpc" (read on each call) overrides the public mainnet-beta node. */
        val mainnetBetaSolana: RPCEndpoint
            get() = RPCEndpoint { System.getProperty("cassava.solana.rpc") ?: "https://api.mainnet-beta.solana.com" }
    }
}
