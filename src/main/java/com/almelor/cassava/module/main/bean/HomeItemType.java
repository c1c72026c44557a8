package com.almelor.cassava.module.main.bean;

/**
 * The adapters compare the server type text with name(), so renaming a constant breaks matching.
 */
public enum HomeItemType {
    normal,//默认
    move,
    daily_task,//今日任务
    newbie_task,//新手任务
    limited_time_active,//限时活动
    checkin,//签到
    tasks,//任务列表
    harvest,
    friends//邀请好友
}
