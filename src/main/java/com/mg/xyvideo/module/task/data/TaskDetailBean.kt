package com.mg.xyvideo.module.task.data

/**
 * 个人任务详情
 */
data class TaskDetailBean(
  val rewardGold: Int,//金币
  val rewardTitle: String,//"10次视频,    有效视频时长10s+"
  var taskStatus: Int,//	奖励状态 1.已领取 0.未到领取时间 2.待领取
  var sort: Int,
  val videoCount: Int,//视频数量
  val videoTime: Int,//视频总时长
  val taskDetailList: String,//唯标识
  val taskDetailId: Long,//唯一id
  var videoFinishCount: Int,//完成视频数量
  var videoFinishTime: Int//视频有效时长
)
