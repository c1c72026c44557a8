// Stand-in for the SolanaKT library (not served here): only the members this app calls.
package com.solana

import com.solana.api.Api
import com.solana.networking.HttpNetworkingRouter

class Solana(val router: HttpNetworkingRouter) {
    val api = Api(router)
}
