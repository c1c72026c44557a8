/*
 * Registers or unregisters this device's Firebase Cloud Messaging token with the app's server.
 * Each method asks FirebaseMessaging for the current token asynchronously. Only when the task
 * yields a non-blank token does it build the matching token API request and post it through
 * EasyHttp, passing along the given lifecycle owner. The two methods share no state and need no
 * call order, and every outcome (success, failure or exception) ends only in a log line.
 */
package com.almelor.cassava.utils;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.RegistrationTokenApi;
import com.almelor.cassava.net.request.api.UnRegistrationTokenApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseMessageUtils {

    /**
     * 注册token
     */
    public static void initFireToken(LifecycleOwner lifecycleOwner) {
        // getToken returns at once and the rest runs later in the completion listener, so the
        // caller never learns whether registration happened.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        try {
                            // getResult throws on a failed task, and the outer catch turns that
                            // into a log entry; isSpace also treats a null or whitespace-only
                            // token as nothing to send.
                            if (task == null || StringUtils.isSpace(task.getResult())) {
                                return;
                            }
                            RegistrationTokenApi registrationTokenApi = new RegistrationTokenApi();
                            registrationTokenApi.setToken(task.getResult());
                            // The lifecycle owner from the caller is handed to EasyHttp's post
                            // builder together with the request, rather than being kept by this
                            // static helper.
                            EasyHttp.post(lifecycleOwner)
                                    .api(registrationTokenApi)
                                    .request(new OnHttpListener<HttpData<Object>>() {
                                        @Override
                                        public void onSucceed(HttpData result) {
                                            // The server reply is only logged; nothing is stored
                                            // or returned to the caller.
                                            Log.e("===============", result.getData().toString());
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            Log.e("===============", e.getMessage());
                                        }
                                    });
                        } catch (Exception e) {
                            // Catches anything thrown while reading the task or building the
                            // request, so a token problem never propagates out of the listener.
                            Log.e("===============", "register token failed", e);
                        }

                    }
                });
    }

    /**
     * un注册token
     */
    public static void unFireToken(LifecycleOwner lifecycleOwner) {
        // Follows the same flow as initFireToken, but puts the token into UnRegistrationTokenApi.
        // It sends whatever token FirebaseMessaging holds now, which matches the registered one
        // only if the token has not changed since registration.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        try {
                            // A failed task or a blank token silently skips the unregister
                            // request.
                            if (task == null || StringUtils.isSpace(task.getResult())) {
                                return;
                            }
                            UnRegistrationTokenApi unRegistrationTokenApi = new UnRegistrationTokenApi();
                            unRegistrationTokenApi.setToken(task.getResult());
                            EasyHttp.post(lifecycleOwner)
                                    .api(unRegistrationTokenApi)
                                    .request(new OnHttpListener<HttpData<Object>>() {
                                        @Override
                                        public void onSucceed(HttpData result) {
                                            // As with registration, success and failure here are
                                            // only logged.
                                            Log.e("===============", result.getData().toString());
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            Log.e("===============", e.getMessage());
                                        }
                                    });
                        } catch (Exception e) {
                            // Any exception while unregistering is logged here and goes no
                            // further.
                            Log.e("===============", "unregister token failed", e);
                        }

                    }
                });
    }
}
