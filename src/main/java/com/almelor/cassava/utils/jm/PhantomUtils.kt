/*
 * Builds the fixed-layout sign-in message for a Solana account from a nonce, an address and an
 * issue time.
 */
package com.almelor.cassava.utils.jm

object PhantomUtils {

    /**
     * Inputs are inserted as given, with no escaping or checks, and the line order and blank lines
     * never vary.
     */
    fun getMessage(nonce: String, address: String, timestamp: String): String {
        return "https://acme.example wants you to sign in with your Solana account:" +
                "\n" +
                address + "\n\nI accept the Acme Terms of Service: https://www.acme.example/Acme-Term-Of-Use.html" +
                "\n\nURI: https://acme.example" +
                "\nVersion: 1" +
                "\nNonce: " + nonce +
                "\nIssued At: " + timestamp
    }
}
