/*
 * Immutable token metadata; only name, uri and sellerFeeBasisPoints must be given, and the rest
 * have defaults.
 */
package com.almelor.cassava.module.solana

import com.solana.publickey.SolanaPublicKey

data class Metadata(
    val name: String,
    val symbol: String = "",
    val uri: String,
    val sellerFeeBasisPoints: Int,
    val creators: List<SolanaPublicKey>? = null,
    val collection: SolanaPublicKey? = null,
    val isMutable: Boolean = true,
)
