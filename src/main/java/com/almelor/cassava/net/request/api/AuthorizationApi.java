/*
 * Request descriptor for the fixed path "social_mining/authorization" that holds a user id, a
 * platform code and an is_auth flag, each set through a plain setter.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class AuthorizationApi implements IRequestApi {

    private String user_id;
    private String platform_code;
    private boolean is_auth;

    public String getUser_id() {
        // A null field is returned as an empty string, so callers never get null here even if the
        // setter was never called; getPlatform_code below does the same.
        return user_id ==null?"":user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPlatform_code() {
        return platform_code ==null?"":platform_code;
    }

    public void setPlatform_code(String platform_code) {
        this.platform_code = platform_code;
    }

    public boolean is_auth() {
        return is_auth;
    }

    public void setIs_auth(boolean is_auth) {
        this.is_auth = is_auth;
    }

    @Override
    public String getApi() {
        return "social_mining/authorization";
    }
}
