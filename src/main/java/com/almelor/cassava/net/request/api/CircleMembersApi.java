/*
 * Request holder for accounts/circle/members that names one circle by its int circle_id, which is
 * 0 until setCircle_id is called; it has no offset field.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CircleMembersApi implements IRequestApi {

    private int circle_id;

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    @Override
    public String getApi() {
        return "accounts/circle/members";
    }
}
