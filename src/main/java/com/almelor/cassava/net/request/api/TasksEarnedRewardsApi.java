/*
 * Returns the path accounts/tasks/earned_rewards; TasksEventsApi uses a path one segment below
 * this one.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * 任务奖励币类型
 */
public final class TasksEarnedRewardsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "accounts/tasks/earned_rewards";
    }

}
