/*
 * Request for "quests/claim_rewards" that carries one private int quest_id through a getter and
 * setter; it is 0 until set.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class ClaimRewardTaskApi implements IRequestApi {
    private int quest_id;

    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }

    @Override
    public String getApi() {
        return "quests/claim_rewards";
    }
}
