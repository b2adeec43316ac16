/*
 * One task detail entry: reward, sort, status, and video count and time, each paired with its
 * finished value.
 */
package com.mg.xyvideo.module.task.data

data class SignTaskDetailBean (
    val rewardGold: Int,
    val rewardTitle: String,
    val sort: Int,
    val taskDetailId: Long,
    val taskStatus: Int,
    val videoCount: Int,
    val videoFinishCount: Int,
    val videoFinishTime: Int,
    val videoTime: Int)
