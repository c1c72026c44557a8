/*
 * Describes a quest's state together with the state of each of its tasks. QuestDTO holds three
 * independent booleans for claimed, completed and claimable, and TasksStatusDTO carries ids,
 * status strings and an untyped extra for one task. No method here relates the flags to each other
 * or to the tasks, so any consistency between them depends on whatever fills the object.
 */
package com.almelor.cassava.module.task.bean;

import java.util.List;

public class QuestsStatusBean {

    private QuestDTO quest;
    /**
     * Null until setTasks is called; the list is stored and returned as the same reference.
     */
    private List<TasksStatusDTO> tasks;

    public QuestDTO getQuest() {
        return quest;
    }

    public void setQuest(QuestDTO quest) {
        this.quest = quest;
    }

    public List<TasksStatusDTO> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksStatusDTO> tasks) {
        this.tasks = tasks;
    }

    public static class QuestDTO {

        private boolean claimed;
        private boolean completed;
        private boolean claimable;

        public boolean isClaimed() {
            return claimed;
        }

        public void setClaimed(boolean claimed) {
            this.claimed = claimed;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public boolean isClaimable() {
            return claimable;
        }

        public void setClaimable(boolean claimable) {
            this.claimable = claimable;
        }
    }

    public static class TasksStatusDTO {

        /**
         * Declared as Object, so its shape is not fixed here and a reader must check its runtime
         * type before casting.
         */
        private Object extra;
        private int task_id;
        /**
         * A second id kept separately from task_id; the two are stored independently and never
         * compared here.
         */
        private int user_task_id;
        private String status;
        private String review_status;

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public int getUser_task_id() {
            return user_task_id;
        }

        public void setUser_task_id(int user_task_id) {
            this.user_task_id = user_task_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReview_status() {
            return review_status;
        }

        public void setReview_status(String review_status) {
            this.review_status = review_status;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }
    }
}
