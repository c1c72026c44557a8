// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class LoginOutput {
    private final UserInfo userInfo;

    public LoginOutput(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
