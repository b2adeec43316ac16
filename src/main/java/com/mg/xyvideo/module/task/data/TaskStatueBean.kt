package com.mg.xyvideo.module.task.data

/** Watch-video task states; the last three are TaskDetailBean.taskStatus values of the server. */
class TaskStatueBean {
    companion object {
        val STATUE_DEFAULT = -1
        val STATUE_WAITING_DONE = 0
        val STATUE_ALREADY_DONE = 1
        val STATUE_WATING_REWARD = 2
    }
}

/** A detail still to be done of which no video has been counted yet. */
fun checkUnstart(detail: TaskDetailBean): Boolean =
    detail.taskStatus == TaskStatueBean.STATUE_WAITING_DONE && detail.videoFinishCount == 0 && detail.videoFinishTime == 0
