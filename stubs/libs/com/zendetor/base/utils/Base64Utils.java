// Stand-in for the SDK maker's core module, which is not in this project: standard Base64 (RFC 4648, padded).
package com.zendetor.base.utils;

import java.util.Base64;
import java.util.regex.Pattern;

public final class Base64Utils {
  private static final Pattern BASE64 =
      Pattern.compile("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

  private Base64Utils() {
  }

  /** True for non-empty, correctly padded standard Base64 text. */
  public static boolean isBase64(String s) {
    return s != null && !s.isEmpty() && BASE64.matcher(s).matches();
  }

  public static byte[] decode(String s) {
    return Base64.getDecoder().decode(s);
  }
}
