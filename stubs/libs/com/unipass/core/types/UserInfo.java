// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class UserInfo {
    private final String address;
    private final String email;
    private final boolean newborn;
    private final String message;
    private final String signature;

    public UserInfo(String address, String email, boolean newborn, String message, String signature) {
        this.address = address;
        this.email = email;
        this.newborn = newborn;
        this.message = message;
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public boolean getNewborn() {
        return newborn;
    }

    public String getMessage() {
        return message;
    }

    public String getSignature() {
        return signature;
    }
}
