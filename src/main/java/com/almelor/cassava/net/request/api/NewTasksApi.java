/*
 * Has no fields; getApi returns the constant task_page modules path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class NewTasksApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app/modules/task_page";
    }
}
