package com.almelor.cassava.module.task.bean;

/**
 * status is "COMPLETED" once the server has seen the task done.
 */
public class CheckTaskStatusBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
