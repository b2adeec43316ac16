package com.mg.xyvideo.module.teens

/**
 * The system switches: teens mode offered (1), the days between two permission prompts and the
 * minutes in the background after which the splash ad shows again.
 */
class SwitchStatusBean(
    var teenagerModelSwitch: Int = 0,
    var safetyTipsUp: Int = 0,
    var appScreenPageShowTime: Long = 0
)
