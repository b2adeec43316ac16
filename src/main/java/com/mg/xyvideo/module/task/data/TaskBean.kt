/*
 * Holds one task's display text, gold range, limits, progress counts and detail list as a single
 * record.
 */
package com.mg.xyvideo.module.task.data

/**
 * Only taskType and taskStatus are var and may change after construction; data-class equality and
 * hashCode include them, so changing either changes how the instance compares.
 */
data class TaskBean (
    var taskType: Int = 0,
    val buttonTxt: String,
    val buttonType: Int,
    val dayLimit: Int,
    val doubleGold: Int,

    val goldMax: Int,
    val goldMin: Int,
    val imgUrl: String,
    val intervalTime: Int,
    val taskCode: String,

    val taskContent: String,
    val taskSort: Int,
    val taskTitle: String,
    val url: String,
    val taskFinishCount: Int,
    val taskFinishDay: Int,
    val taskTotalCount: Int,
    val toDoVideoCount: Int,
    val unfinishedVideoTime: Int,
    val watchTime: Int,
    var taskStatus: Int,
    val taskDetailList: List<TaskDetailBean>,
    val taskId: Long
)
