// Stand-in for the SolanaKT library (not served here): getBalance over Solana JSON-RPC.
package com.solana.api

import com.solana.core.PublicKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The account's balance in lamports, or the failure of the request. */
suspend fun Api.getBalance(account: PublicKey): Result<Long> = withContext(Dispatchers.IO) {
    runCatching {
        router.request("getBalance", listOf(account.toBase58())).asJsonObject.get("value").asLong
    }
}
