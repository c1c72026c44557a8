/*
 * Recovers the Ethereum address that produced a hex signature. It handles either a plain message
 * signed with the standard Ethereum message prefix, or EIP-712 typed data given as JSON. Both
 * paths split the signature into v, r and s, recover the public key and return its checksummed
 * address. verifySignature compares a given address with the prefixed-message recovery only.
 */
package com.alvalix.common.eip4361

import java.security.SignatureException
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric

object Web3jSignatureVerifier {

    // ======================== public api ================================
    @Throws(SignatureException::class)
    fun recoverAddressFromSignature(signedMessage: String, originalMessage: String): String {
        return getAddressUsedToSignHashedPrefixedMessage(signedMessage, originalMessage)
    }

    @Throws(SignatureException::class)
    fun recoverAddressFromTypeDataSignature(signedMessage: String, originalMessage: String): String {
        // Hashes the message as EIP-712 typed structured data, giving the domain-separated digest.
        return getAddressUsedToSignHashedMessage(signedMessage, originalMessage)
    }

    @Throws(SignatureException::class)
    fun verifySignature(
        address: String,
        signedMessage: String,
        originalMessage: String
    ): Boolean {
        // The recovered address is checksummed and mixed-case, so the comparison ignores case. A
        // 0x address in all lower case still matches.
        return address.equals(
            recoverAddressFromSignature(
                signedMessage,
                originalMessage
            ), true
        )
    }

    // ====================== private api ===========================
    @Throws(SignatureException::class)
    private fun getAddressUsedToSignHashedMessage(
        signedHash: String,
        originalMessage: String
    ): String {
        val signatureData = getSignatureData(signedHash)
        val pubKey = Sign.signedMessageHashToKey(
            StructuredDataEncoder(originalMessage).hashStructuredData(),
            signatureData
        )
        // Keys.getAddress takes the public key as hex and derives the 20-byte address from it.
        // toChecksumAddress then applies mixed-case checksum casing.
        val address = Keys.getAddress(pubKey.toString(16))
        return Keys.toChecksumAddress(address)
    }

    @Throws(SignatureException::class)
    private fun getAddressUsedToSignHashedPrefixedMessage(
        signedHash: String,
        originalMessage: String
    ): String {
        val signatureData = getSignatureData(signedHash)
        // web3j prepends the Ethereum signed-message header and the message length before hashing.
        // The message bytes come from Kotlin's toByteArray, which uses UTF-8.
        val pubKey = Sign.signedPrefixedMessageToKey(
            originalMessage.toByteArray(),
            signatureData
        )
        val address = Keys.getAddress(pubKey.toString(16))
        return Keys.toChecksumAddress(address)
    }

    private fun getSignatureData(signedHash: String): Sign.SignatureData {
        // The input is expected as "0x" plus 130 hex digits. r takes chars 0–65 including "0x", s
        // takes 66–129 and v takes 130–131, e.g. "...1b" gives v = 27. A string shorter than 132
        // chars throws StringIndexOutOfBoundsException, not SignatureException.
        val r = signedHash.substring(0, 66)
        val s = signedHash.substring(66, 130)
        val v = signedHash.substring(130, 132)

        return Sign.SignatureData(
            Numeric.hexStringToByteArray(v)[0],
            Numeric.hexStringToByteArray(r),
            Numeric.hexStringToByteArray(s)
        )
    }
}
