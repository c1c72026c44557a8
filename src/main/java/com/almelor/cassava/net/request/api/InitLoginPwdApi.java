/*
 * Request holder for account/password/init that groups a password, an email and a code as strings;
 * getApi returns the fixed path, and the class stores the three values as given, with no checks
 * and no transformation.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class InitLoginPwdApi implements IRequestApi {

    private String password;
    private String email;
    /**
     * Sits beside email and password; nothing here checks its format or length.
     */
    private String code;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "account/password/init";
    }
}
