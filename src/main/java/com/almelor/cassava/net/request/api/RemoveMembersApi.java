/*
 * Names a circle by circle_id and an account by account_id for the accounts/circle/remove path.
 * account_id is a long while circle_id is an int, so account ids above Integer.MAX_VALUE still
 * fit.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class RemoveMembersApi implements IRequestApi {

    private int circle_id;
    private long account_id;

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    @Override
    public String getApi() {
        return "accounts/circle/remove";
    }
}
