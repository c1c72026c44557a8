/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "app/daily_task/claim_rewards".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class ClaimDailyTaskApi implements IRequestApi {

    @Override
    public String getApi() {
        return "app/daily_task/claim_rewards";
    }
}
