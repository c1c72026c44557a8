/*
 * Holds the connected state: public key, account label and auth token.
 */
package com.almelor.cassava.module.test

import com.solana.publickey.SolanaPublicKey

data class Connected(
    val publicKey: SolanaPublicKey, // 公钥
    val accountLabel: String, // 账户标签
    val authToken: String): WalletConnection()
