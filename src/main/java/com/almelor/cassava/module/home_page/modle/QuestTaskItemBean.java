package com.almelor.cassava.module.home_page.modle;

/**
 * A quest task of HomeTaskBean. time is a local countdown in seconds, not from the server.
 */
public class QuestTaskItemBean {
    private int quest_id;
    private int task_id;
    private String task_type;
    private String name;
    private String task_icon_url;
    private String reference_url;
    private boolean completed;
    private int time;
    private Template template;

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

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTask_icon_url() {
        return task_icon_url;
    }

    public void setTask_icon_url(String task_icon_url) {
        this.task_icon_url = task_icon_url;
    }

    public String getReference_url() {
        return reference_url;
    }

    public void setReference_url(String reference_url) {
        this.reference_url = reference_url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public static class Template {
        private String platform_code;
        private String base_reward;

        public String getPlatform_code() {
            return platform_code;
        }

        public void setPlatform_code(String platform_code) {
            this.platform_code = platform_code;
        }

        public String getBase_reward() {
            return base_reward;
        }

        public void setBase_reward(String base_reward) {
            this.base_reward = base_reward;
        }
    }
}
