/*
 * Sends one referral_id to accounts/referral/unlock_bonus; it is an int, so an unset id goes out
 * as 0.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class UnlockBonusApi implements IRequestApi {

    private int referral_id;

    public int getReferral_id() {
        return referral_id;
    }

    public void setReferral_id(int referral_id) {
        this.referral_id = referral_id;
    }

    @Override
    public String getApi() {
        return "accounts/referral/unlock_bonus";
    }
}
