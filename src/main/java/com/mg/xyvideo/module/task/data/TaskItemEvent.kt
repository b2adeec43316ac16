package com.mg.xyvideo.module.task.data

import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on a task row: the list and the row. */
class TaskItemEvent(val adapter: BaseQuickAdapter<*, *>, val position: Int)
