/*
 * Holds one process-wide reCAPTCHA tasks client. initializeRecaptchaClient asks the reCAPTCHA
 * library for a client, using the site key in the google_recaptcha string resource, and stores it
 * when the task succeeds. getRecaptchaTasksClient returns whatever has been stored, which is null
 * until the first success.
 */
package com.almelor.cassava.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.almelor.cassava.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;

public class RecaptchaUtils {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object.
     */
    private volatile static RecaptchaUtils instance;

    private RecaptchaTasksClient recaptchaTasksClient;

    // 私有构造函数，避免外部直接创建实例
    private RecaptchaUtils() {}

    // 获取单例实例
    public static RecaptchaUtils getInstance() {
        if (instance == null) {
            synchronized (RecaptchaUtils.class) {
                if (instance == null) {
                    instance = new RecaptchaUtils();
                }
            }
        }
        return instance;
    }


    public void initializeRecaptchaClient(Application application, Activity activity) {
        Recaptcha.getTasksClient(application, application.getString(R.string.google_recaptcha))
                .addOnSuccessListener(activity, new OnSuccessListener<RecaptchaTasksClient>() {
                    @Override
                    public void onSuccess(RecaptchaTasksClient recaptchaTasksClient) {
                        RecaptchaUtils.this.recaptchaTasksClient = recaptchaTasksClient;
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failure is only logged; the previous client, or null, stays in place.
                        Log.e("banner_log",e.getMessage());
                        Log.e("banner_log",e.getLocalizedMessage());
                    }
                });
    }

    public RecaptchaTasksClient getRecaptchaTasksClient(){
        return recaptchaTasksClient;
    }

}
