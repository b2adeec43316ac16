/*
 * Groups a list of SignPushTaskBean tasks under one name, image and type.
 */
package com.mg.xyvideo.module.task.data

 data class SignPushTaskInfo(
    val taskImgUrl: String,
    val taskList: List<SignPushTaskBean>,
    val taskName: String,
    val taskType: Int)
