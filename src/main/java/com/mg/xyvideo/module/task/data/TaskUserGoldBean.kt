package com.mg.xyvideo.module.task.data

/**
 * 首页-金币信息
 */
data class TaskUserGoldBean(
  val gold: Long,//金币
  val money: Double//红包
)
