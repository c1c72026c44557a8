// Stand-in for the SolanaKT library (not served here): the RPC endpoint the app names.
package com.solana.networking

class RPCEndpoint(val url: String) {
    companion object {
        /** System property "cassava.solana.rpc" overrides the public mainnet-beta node. */
        val mainnetBetaSolana: RPCEndpoint
            get() = RPCEndpoint(System.getProperty("cassava.solana.rpc") ?: "https://api.mainnet-beta.solana.com")
    }
}
