/*
 * Holds today's task summary: whether the reward can be claimed or has been claimed, its amount,
 * and the task list with progress. Parcelable covers only the three scalar fields. task_item is
 * neither written nor read, so a copy rebuilt from a Parcel returns an empty task list. TaskItem
 * supplies each row of ItemTodayTaskAdapter, which compares task_progress against task_target.
 */
package com.almelor.cassava.module.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewDailyTaskBean implements Parcelable {
    /**
     * is_claimable : true
     * is_claimed : true
     * rewards : 100
     * task_item : [{"id":1,"name":"cas","btn_text":"stringstringstring","task_target":50,"order":50}]
     */

    private boolean is_claimable;
    private boolean is_claimed;
    private int rewards;
    private List<TaskItem> task_item;

    /**
     * Reads fields in the exact order writeToParcel writes them (byte, byte, int); changing one
     * side without the other misreads every later value. Any byte other than 0 reads as true.
     */
    protected NewDailyTaskBean(Parcel in) {
        is_claimable = in.readByte() != 0;
        is_claimed = in.readByte() != 0;
        rewards = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<NewDailyTaskBean> CREATOR = new Creator<NewDailyTaskBean>() {
        @Override
        public NewDailyTaskBean createFromParcel(Parcel in) {
            return new NewDailyTaskBean(in);
        }

        @Override
        public NewDailyTaskBean[] newArray(int size) {
            return new NewDailyTaskBean[size];
        }
    };

    public boolean is_claimable() {
        return is_claimable;
    }

    public void setIs_claimable(boolean is_claimable) {
        this.is_claimable = is_claimable;
    }

    public boolean is_claimed() {
        return is_claimed;
    }

    public void setIs_claimed(boolean is_claimed) {
        this.is_claimed = is_claimed;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    /**
     * A null list returns a new empty list that is not stored, so anything added to it is lost.
     */
    public List<TaskItem> getTask_item() {
        return task_item == null ? new ArrayList<>() : task_item;
    }

    public void setTask_item(List<TaskItem> task_item) {
        this.task_item = task_item;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, to match the != 0 test on read.
        dest.writeByte((byte) (is_claimable ? 1 : 0));
        dest.writeByte((byte) (is_claimed ? 1 : 0));
        dest.writeInt(rewards);
    }

    /**
     * One daily task. Its string getters return empty text for null. task_progress over
     * task_target drives the row's counter and bar, and completed swaps the button for a check
     * mark.
     */
    public static class TaskItem {
        /**
         * id : 1
         * name : cas
         * btn_text : stringstringstring
         * task_target : 50
         * order : 50
         */

        private int id;
        private String name;
        private String btn_text;
        private int task_target;
        private int order;

        /**
         * Absent from the sample above. The adapter shows it as text such as 3/5 and as the bar's
         * progress against task_target.
         */
        private int task_progress;
        private boolean completed;

        private String target_url;
        private String task_type;

        public String getTask_type() {
            return task_type==null?"":task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBtn_text() {
            return btn_text==null?"":btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public String getTarget_url() {
            return target_url==null?"":target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public int getTask_target() {
            return task_target;
        }

        public void setTask_target(int task_target) {
            this.task_target = task_target;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getTask_progress() {
            return task_progress;
        }

        public void setTask_progress(int task_progress) {
            this.task_progress = task_progress;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }
    }

}
