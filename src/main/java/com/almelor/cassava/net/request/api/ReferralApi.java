/*
 * Returns the fixed path accounts/referral from getApi, and the class declares no fields.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class ReferralApi implements IRequestApi {
    @Override
    public String getApi() {
        return "accounts/referral";
    }

}
