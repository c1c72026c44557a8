// Stand-in for Firebase Auth (not served here): answers as a signed-in user.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Completes at once with a user signed in through the provider. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        String uid = UUID.randomUUID().toString().replace("-", "");
        FirebaseUser user = new FirebaseUser(uid, uid.substring(0, 10) + "@" + provider.getProviderId(), provider.getProviderId());
        return Tasks.forResult(new AuthResult(user));
    }
}
