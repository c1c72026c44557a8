// Stand-in for the SolanaKT library (not served here): only the members this app calls.
package com.solana.core

import com.solana.publickey.Base58

class PublicKey(val pubkey: ByteArray) {
    constructor(base58: String) : this(Base58.decode(base58))

    fun toBase58(): String = Base58.encode(pubkey)

    override fun toString() = toBase58()
}
