/*
 * Builds task_entry events that add only a source field.
 */
package com.mg.xyvideo.point

/**
 * 任务入口
 *
 */
class TaskEntryBuilder : PointInfoBuilder("task_entry") {

    fun withSource(source: String): PointInfoBuilder {
        params["source"] = source
        return this
    }

}
