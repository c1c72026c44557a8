/*
 * Returns the path accounts/tasks/earned_rewards/events, one segment deeper than the path
 * TasksEarnedRewardsApi returns.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * tasks events
 */
public final class TasksEventsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "accounts/tasks/earned_rewards/events";
    }

}
