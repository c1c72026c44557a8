// Stand-in for Firebase Auth (not served here): answers as a signed-in user.
package com.google.firebase.auth;

/**
 * Unlike Firebase's abstract FirebaseUser, this is a plain class whose fields are fixed when it is
 * built.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String providerId;

    FirebaseUser(String uid, String email, String providerId) {
        this.uid = uid;
        this.email = email;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", provider=" + providerId + "}";
    }
}
