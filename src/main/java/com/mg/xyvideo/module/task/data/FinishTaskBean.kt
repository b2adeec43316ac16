package com.mg.xyvideo.module.task.data

/** Answer of a gold claim; state 1 means the gold was given. */
class FinishTaskBean(
    var gold: Int = 0,
    var state: Int = 0,
    var taskDetailId: String = "",
    var errorMessage: String = ""
)
