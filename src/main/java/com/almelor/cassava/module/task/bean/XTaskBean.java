package com.almelor.cassava.module.task.bean;

import java.util.List;

/**
 * The decrypted social-mining task answer of MiningTaskListApi: the distributed tasks, of which
 * XTaskIndexActivity shows the names.
 */
public class XTaskBean {
    private List<TasksDTO> tasks;

    public List<TasksDTO> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksDTO> tasks) {
        this.tasks = tasks;
    }

    public static class TasksDTO {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
