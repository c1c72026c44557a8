/*
 * Asks accounts/tasks for a task list filtered by status and paged by offset; offset defaults to
 * 0, and status stays null until it is set.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class UserTasksListApi implements IRequestApi {

    private int offset;
    private String status;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getApi() {
        return "accounts/tasks";
    }
}
