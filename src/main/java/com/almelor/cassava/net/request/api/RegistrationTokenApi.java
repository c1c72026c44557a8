/*
 * Sends one push token to account/push_token/register; UnRegistrationTokenApi has the same
 * one-field shape but targets account/push_token/unregister.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * token is the FCM registration token.
 */
public final class RegistrationTokenApi implements IRequestApi {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getApi() {
        return "account/push_token/register";
    }
}
