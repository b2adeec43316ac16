package com.mg.xyvideo.module.task.data

/** A gold claim: the task it is for, and the answer (state 1 means the gold was given). */
class FinishTaskBean(
    var taskId: Long = 0,
    var taskType: Int = 0,
    var gold: Int = 0,
    var doubleGold: Int = 0,
    var state: Int = 0,
    var taskDetailId: String = "",
    var errorMessage: String = ""
)
