// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class LoginOption {
    private final ConnectType connectType;
    private final boolean authorize;
    private final boolean returnEmail;
    private final boolean forceLogin;

    public LoginOption(ConnectType connectType, boolean authorize, boolean returnEmail, boolean forceLogin) {
        this.connectType = connectType;
        this.authorize = authorize;
        this.returnEmail = returnEmail;
        this.forceLogin = forceLogin;
    }
}
