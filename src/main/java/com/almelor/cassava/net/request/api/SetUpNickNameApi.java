/*
 * Sends a single nick_name string to account/nick_name; it stays null until setNick_name is
 * called, and this class does not check it.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class SetUpNickNameApi implements IRequestApi {

    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String getApi() {
        return "account/nick_name";
    }
}
