/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "accounts/referral/eligibility".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CanInvitationApi implements IRequestApi {


    @Override
    public String getApi() {
        return "accounts/referral/eligibility";
    }



}
