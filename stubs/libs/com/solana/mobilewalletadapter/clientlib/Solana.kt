// Stand-in for the Solana Mobile Wallet Adapter client library (not served here): the blockchains a session targets.
package com.solana.mobilewalletadapter.clientlib

class Blockchain(val name: String, val cluster: String)

object Solana {
    val Mainnet = Blockchain("solana", "mainnet")
}
