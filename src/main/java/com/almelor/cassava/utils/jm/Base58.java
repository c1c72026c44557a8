/*
 * Converts bytes to and from Base58 by treating the bytes as one unsigned big integer and
 * repeatedly dividing or multiplying it by 58. Leading zero bytes and leading '1' characters are
 * counted separately, because the number itself drops them.
 */
package com.almelor.cassava.utils.jm;

import java.math.BigInteger;

/**
 * Base58 with the Bitcoin alphabet (used for Solana keys and signatures); leading zero bytes
 * become leading '1's.
 */
public class Base58 {

    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final BigInteger BASE = BigInteger.valueOf(58);

    public static String encode(byte[] input) {
        int zeros = 0;
        while (zeros < input.length && input[zeros] == 0) {
            zeros++;
        }
        StringBuilder sb = new StringBuilder();
        // Signum 1 reads the bytes as unsigned, so a high first byte can't make the number
        // negative; empty or all-zero input gives zero, and the loop adds no digits.
        BigInteger n = new BigInteger(1, input);
        while (n.signum() > 0) {
            BigInteger[] qr = n.divideAndRemainder(BASE);
            // Digits come out least significant first, which is why the builder is reversed at the
            // end; for example [0, 58] gives "21" for 58, then a '1' for the zero byte, so "121".
            sb.append(ALPHABET.charAt(qr[1].intValue()));
            n = qr[0];
        }
        for (int i = 0; i < zeros; i++) {
            sb.append('1');
        }
        return sb.reverse().toString();
    }

    /**
     * Throws IllegalArgumentException on a character outside the alphabet.
     */
    public static byte[] decode(String input) {
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        while (zeros < input.length() && input.charAt(zeros) == '1') {
            zeros++;
        }
        for (int i = 0; i < input.length(); i++) {
            int digit = ALPHABET.indexOf(input.charAt(i));
            if (digit < 0) {
                throw new IllegalArgumentException("Invalid Base58 character: " + input.charAt(i));
            }
            n = n.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        // For zero, toByteArray returns a single 0 byte, so start is moved past it and only the
        // leading '1's become output bytes; "11" decodes to two zero bytes.
        byte[] bytes = n.toByteArray();
        // toByteArray may add a sign byte in front.
        int start = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        if (n.signum() == 0) {
            start = bytes.length;
        }
        byte[] out = new byte[zeros + bytes.length - start];
        System.arraycopy(bytes, start, out, zeros, bytes.length - start);
        return out;
    }
}
