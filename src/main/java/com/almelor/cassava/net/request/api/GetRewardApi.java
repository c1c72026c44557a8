/*
 * Carries no fields; getApi returns the one constant referral rewards path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class GetRewardApi implements IRequestApi {


    @Override
    public String getApi() {
        return "accounts/referral/rewards";
    }
}
