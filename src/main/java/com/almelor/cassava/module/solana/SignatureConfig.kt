/*
 * Maps a numeric signature type to its lengths; get returns ED25519 for type 2 and null otherwise.
 */
package com.almelor.cassava.module.solana

enum class SignatureConfig(val signatureType: Short, val signatureLength: Int, val ownerLength: Int) {
    ED25519(2, 64, 32);

    companion object {
        operator fun get(type: Int) = when(type) {
            ED25519.signatureType.toInt() -> ED25519
            else -> null
        }
    }
}
