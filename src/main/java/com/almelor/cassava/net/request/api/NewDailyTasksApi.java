/*
 * Has no fields; getApi returns the constant daily task path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class NewDailyTasksApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/daily_task";
    }
}
