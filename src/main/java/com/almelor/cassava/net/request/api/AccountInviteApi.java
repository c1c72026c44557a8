/*
 * Request object for accounts/referral/invites that sends offset and category as parameters under
 * those names.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * category is "Validated", "Completed" or "Pending".
 */
public final class AccountInviteApi implements IRequestApi {

    /**
     * Always sent, as 0 when never set.
     */
    private int offset;
    /**
     * Left out of the request while null.
     */
    private String category;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getApi() {
        return "accounts/referral/invites";
    }
}
