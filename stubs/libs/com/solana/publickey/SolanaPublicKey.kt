// Stand-in for the web3-solana library (not served here): only the members this app calls.
package com.solana.publickey

class SolanaPublicKey(val bytes: ByteArray) {

    fun base58(): String = Base58.encode(bytes)

    override fun equals(other: Any?) = other is SolanaPublicKey && bytes.contentEquals(other.bytes)

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = base58()

    companion object {
        fun from(base58: String) = SolanaPublicKey(Base58.decode(base58))
    }
}
