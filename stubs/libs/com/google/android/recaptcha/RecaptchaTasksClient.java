// Stand-in for the reCAPTCHA Enterprise client (not served here): hands out local tokens.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class RecaptchaTasksClient {
    private final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    /** A fresh token naming the site key and action; nothing checks it here. */
    public Task<String> executeTask(RecaptchaAction action, long timeoutMillis) {
        return Tasks.forResult(siteKey + "." + action.getAction() + "." + UUID.randomUUID());
    }
}
