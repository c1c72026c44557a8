// Stand-in for the SolanaKT library (not served here): the RPC API holder its extension calls use.
package com.solana.api

import com.solana.networking.HttpNetworkingRouter

class Api(val router: HttpNetworkingRouter)
