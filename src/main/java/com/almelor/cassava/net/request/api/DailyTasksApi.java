/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "accounts/onboarding/metadata".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class DailyTasksApi implements IRequestApi {

    @Override
    public String getApi() {
        return "accounts/onboarding/metadata";
    }
}
