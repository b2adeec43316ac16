package com.mg.xyvideo.module.task.view.adapter

/** The task centre's own task list: rows as in the task groups. */
class TaskMainAadapter : TaskItemAdapter()
