// Stand-in for the web3-solana library (not served here): its base58 codec (Bitcoin alphabet), also used by the SolanaKT stand-in.
package com.solana.publickey

import java.math.BigInteger

internal object Base58 {
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
    private val BASE = BigInteger.valueOf(58)

    fun encode(input: ByteArray): String {
        val sb = StringBuilder()
        var n = BigInteger(1, input)
        while (n.signum() > 0) {
            val qr = n.divideAndRemainder(BASE)
            sb.append(ALPHABET[qr[1].toInt()])
            n = qr[0]
        }
        // Each leading zero byte is one leading '1'.
        for (b in input) if (b.toInt() == 0) sb.append('1') else break
        return sb.reverse().toString()
    }

    fun decode(input: String): ByteArray {
        var n = BigInteger.ZERO
        for (c in input) {
            val digit = ALPHABET.indexOf(c)
            require(digit >= 0) { "Invalid base58 character '$c'" }
            n = n.multiply(BASE).add(BigInteger.valueOf(digit.toLong()))
        }
        val body = n.toByteArray().let { if (it.size > 1 && it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
        val zeros = input.takeWhile { it == '1' }.length
        return ByteArray(zeros) + (if (n.signum() == 0) ByteArray(0) else body)
    }
}
