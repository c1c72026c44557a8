// Stand-in for the SDK maker's core module, which is not in this project: Base58 (Bitcoin alphabet) codec.
package com.zendetor.base.utils;

import java.math.BigInteger;
import java.util.Arrays;

public final class Base58Utils {
  private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
  private static final BigInteger BASE = BigInteger.valueOf(58);

  private Base58Utils() {
  }

  /** Encodes bytes; null and empty input give "". Each leading zero byte becomes a '1'. */
  public static String encode(byte[] input) {
    if (input == null || input.length == 0) {
      return "";
    }
    int zeros = 0;
    while (zeros < input.length && input[zeros] == 0) {
      zeros++;
    }
    StringBuilder sb = new StringBuilder();
    BigInteger value = new BigInteger(1, input);
    while (value.signum() > 0) {
      BigInteger[] qr = value.divideAndRemainder(BASE);
      sb.append(ALPHABET.charAt(qr[1].intValue()));
      value = qr[0];
    }
    for (int i = 0; i < zeros; i++) {
      sb.append('1');
    }
    return sb.reverse().toString();
  }

  /** Decodes Base58 text; throws IllegalArgumentException on a character outside the alphabet. */
  public static byte[] decode(String input) {
    int zeros = 0;
    while (zeros < input.length() && input.charAt(zeros) == '1') {
      zeros++;
    }
    BigInteger value = BigInteger.ZERO;
    for (int i = zeros; i < input.length(); i++) {
      int digit = ALPHABET.indexOf(input.charAt(i));
      if (digit < 0) {
        throw new IllegalArgumentException("Not a Base58 character: " + input.charAt(i));
      }
      value = value.multiply(BASE).add(BigInteger.valueOf(digit));
    }
    byte[] bytes = value.signum() == 0 ? new byte[0] : value.toByteArray();
    // toByteArray may add a sign byte in front
    if (bytes.length > 1 && bytes[0] == 0) {
      bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
    }
    byte[] out = new byte[zeros + bytes.length];
    System.arraycopy(bytes, 0, out, zeros, bytes.length);
    return out;
  }
}
