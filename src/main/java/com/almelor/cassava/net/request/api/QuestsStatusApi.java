/*
 * Holds one quest_id, which is 0 until set, for the constant userquest path. The setter returns
 * void, so calls cannot be chained.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class QuestsStatusApi implements IRequestApi {
    private int quest_id;
    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }

    @Override
    public String getApi() {
        return "quests/userquest";
    }
}
