/*
 * Contract for a suspending message signer that exposes its public key and signature sizes.
 */
package com.almelor.cassava.module.solana

interface Signer {
    val publicKey: ByteArray
    val signatureType: Short
    val signatureLength: Int
    val ownerLength: Int
    suspend fun sign(message: ByteArray): ByteArray
}
