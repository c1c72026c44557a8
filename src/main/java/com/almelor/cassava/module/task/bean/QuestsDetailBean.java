package com.almelor.cassava.module.task.bean;

import com.almelor.cassava.bean.SocialUserInfo;

import java.util.List;

/**
 * The tasks of one quest.
 */
public class QuestsDetailBean {
    private List<TasksDTO> tasks;

    public List<TasksDTO> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksDTO> tasks) {
        this.tasks = tasks;
    }

    /**
     * time is a local countdown; socialUserInfo is filled in by the app, not the server.
     */
    public static class TasksDTO {
        private int task_id;
        private String task_type;
        private String name;
        private String app_icon_url;
        private String reference_url;
        private String status;
        private int time;
        private TemplateDTO template;
        private SocialUserInfo socialUserInfo;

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

        public String getApp_icon_url() {
            return app_icon_url;
        }

        public void setApp_icon_url(String app_icon_url) {
            this.app_icon_url = app_icon_url;
        }

        public String getReference_url() {
            return reference_url;
        }

        public void setReference_url(String reference_url) {
            this.reference_url = reference_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public TemplateDTO getTemplate() {
            return template;
        }

        public void setTemplate(TemplateDTO template) {
            this.template = template;
        }

        public SocialUserInfo getSocialUserInfo() {
            return socialUserInfo;
        }

        public void setSocialUserInfo(SocialUserInfo socialUserInfo) {
            this.socialUserInfo = socialUserInfo;
        }

        public static class TemplateDTO {
            private String platform_code;

            public String getPlatform_code() {
                return platform_code;
            }

            public void setPlatform_code(String platform_code) {
                this.platform_code = platform_code;
            }
        }
    }
}
