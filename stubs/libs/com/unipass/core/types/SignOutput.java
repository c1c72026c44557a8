// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class SignOutput {
    private final String signature;

    public SignOutput(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
