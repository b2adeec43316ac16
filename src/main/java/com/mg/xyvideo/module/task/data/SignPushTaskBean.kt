/*
 * Holds one task's display text, reward, limit, timing and status values as read-only properties,
 * together with its SignTaskDetailBean entries.
 */
package com.mg.xyvideo.module.task.data


data class SignPushTaskBean(
    val buttonTxt: String,
    val buttonType: Int,
    val dayLimit: Int,
    val doubleGold: Int,
    val goldMin: Int,
    val imgUrl: String,
    val intervalTime: Int,
    val taskCode: String,
    val taskContent: String,
    val taskDetailList: List<SignTaskDetailBean>,
    val taskFinishCount: Int,
    val taskFinishDay: Int,
    val taskId: Long,
    val taskSort: Int,
    val taskStatus: Int,
    val taskTitle: String,
    val toDoVideoCount: Int,
    val unfinishedVideoTime: Int,
    val url: String,
    val watchTime: Int)
