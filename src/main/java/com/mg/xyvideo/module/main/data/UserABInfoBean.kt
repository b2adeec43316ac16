package com.mg.xyvideo.module.main.data

/**
 * The A/B groups of a device (1 = the test group): the start tab, the tab red dot and the
 * small-video page.
 */
class UserABInfoBean(
    var appStartDefault: Int = 0,
    var redPoint: Int = 0,
    var smallVideo: Int = 0
)
