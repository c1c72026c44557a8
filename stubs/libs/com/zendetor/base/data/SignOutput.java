// Stand-in for the SDK maker's core module, which is not in this project: a signing result (Java, so Kotlin reads both .signature and getSignature()).
package com.zendetor.base.data;

public class SignOutput {
  /** The signature bytes in standard Base64. */
  private final String signature;

  public SignOutput(String signature) {
    this.signature = signature;
  }

  public String getSignature() {
    return signature;
  }
}
