/*
 * Only getters are declared, so the shown code only reads these fields. getTaskList can be null,
 * which WatchVideoTaskLayout guards against before taking its first task.
 */
package com.mg.xyvideo.module.task.data;

import java.util.List;

/** One task group: its type, name, picture and tasks. */
public class TaskWrapBean {
    private int taskType;
    private List<TaskBean> taskList;
    private String taskName;
    private String taskImgUrl;

    public int getTaskType() {
        return taskType;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskImgUrl() {
        return taskImgUrl;
    }
}
