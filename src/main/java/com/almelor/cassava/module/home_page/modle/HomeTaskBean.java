/*
 * Holds the three task lists of the home page: system, quest and social-mining tasks, each with a
 * plain getter and setter.
 */
package com.almelor.cassava.module.home_page.modle;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskBean {


    private List<SystemTasksItemBean> system_tasks;

    private List<QuestTaskItemBean> quest_tasks;

    private List<SocialMiningTasksItemBean> social_mining_tasks;

    /**
     * Each getter returns a new empty list when its field is null, so callers can iterate without
     * a null check; that empty list is not stored, so adding to it leaves the bean unchanged.
     */
    public List<SystemTasksItemBean> getSystem_tasks() {
        return system_tasks==null?new ArrayList<>():system_tasks;
    }

    public void setSystem_tasks(List<SystemTasksItemBean> system_tasks) {
        this.system_tasks = system_tasks;
    }

    public List<QuestTaskItemBean> getQuest_tasks() {
        return quest_tasks==null?new ArrayList<>():quest_tasks;
    }

    public void setQuest_tasks(List<QuestTaskItemBean> quest_tasks) {
        this.quest_tasks = quest_tasks;
    }

    public List<SocialMiningTasksItemBean> getSocial_mining_tasks() {
        return social_mining_tasks==null?new ArrayList<>():social_mining_tasks;
    }

    public void setSocial_mining_tasks(List<SocialMiningTasksItemBean> social_mining_tasks) {
        this.social_mining_tasks = social_mining_tasks;
    }
}
