package com.mg.xyvideo.module.task.data

/**
 * 当前用户提现类型
 */
data class WithdrawType(
  val aliFlag: Int,//0 0.否 1.是
  val wechatFlag: Int
)
