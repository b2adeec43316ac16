package com.mg.xyvideo.module.task.data;

import java.util.List;

/** One task group of getTaskInfo: its type and its tasks. */
public class TaskWrapBean {
    private int taskType;
    private List<TaskBean> taskList;

    public int getTaskType() {
        return taskType;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }
}
