package com.mg.xyvideo.point

/** A tap on a task of the task centre, by its type number. */
class TaskClickBuilder : PointInfoBuilder("task_click") {
    fun setTaskType(type: Int): TaskClickBuilder {
        params["task_type"] = type.toString()
        return this
    }
}
