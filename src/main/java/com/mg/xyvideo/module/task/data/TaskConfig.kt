/*
 * Carries task reward and rule settings, each defaulted so TaskConfig() needs no arguments.
 */
package com.mg.xyvideo.module.task.data

import com.mg.xyvideo.common.AppConfig

data class TaskConfig(
    val rewardGold: Int = 28,
    val ruleImgUrl: String = "",
    val ruleJumpUrl: String = AppConfig.h5BaseUrl + "/XY/TaskRule.html"
) {
}
