/*
 * Fixes Signer's type and length properties to SignatureConfig.ED25519; subclasses supply
 * publicKey and sign.
 */
package com.almelor.cassava.module.solana

abstract class Ed25519Signer : Signer {
    override val signatureType: Short = SignatureConfig.ED25519.signatureType
    override val signatureLength: Int = SignatureConfig.ED25519.signatureLength
    override val ownerLength: Int = SignatureConfig.ED25519.ownerLength
}
