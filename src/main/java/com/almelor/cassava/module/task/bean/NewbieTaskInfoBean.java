/*
 * Pairs a quest id with an integer reward amount through plain getters and setters; both are zero
 * until set.
 */
package com.almelor.cassava.module.task.bean;

public class NewbieTaskInfoBean {

    private int quest_id;
    private int reward;

    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
