/*
 * Request holder for quests/task/check that names one task inside one quest by two int ids; both
 * stay 0 until their setters are called, and getApi returns the path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CheckTaskStatusApi implements IRequestApi {

    private int quest_id;
    private int task_id;

    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    @Override
    public String getApi() {
        return "quests/task/check";
    }
}
