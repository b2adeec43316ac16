package com.mg.xyvideo.common

import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils

/**
 * App-wide state and device facts.
 */
object ConstHelper {
    /** Set when the app leaves the foreground; the next resumed page may then open the splash. */
    var isNeedShowSplash = false

    fun getImei(): String = DeviceInfoUtils.getImei(MyApplication.getInstance(), true)

    /** The device identifier the WeChat login sends in its imei field: the imei. */
    fun getLoginExtra(): String = getImei()
}
