package com.mg.xyvideo.common

import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils

/**
 * App-wide state and device facts.
 */
object ConstHelper {
    /** Set when the app leaves the foreground; the next resumed page may then open the splash. */
    var isNeedShowSplash = false

    /** The dark mode the screens show now (SharedBaseInfo.isOpenDark is the one asked for). */
    var isDarkMode = false

    /** False once the user has closed the home top ad; its close button shows until then. */
    private var topAdShow = true

    fun canCloseTopAd(): Boolean = topAdShow

    fun setTopAdShow(show: Boolean) {
        topAdShow = show
    }

    /** A channel switch stops the video of the page left behind. */
    fun onCategoryChanged() {
        // I11-PENDING cn.jzvd.Jzvd.G()
    }

    /** A channel without a name can't be a tab. */
    fun isCategoryExcluded(context: android.content.Context, name: String?, id: Int): Boolean = name.isNullOrBlank()

    fun getImei(): String = DeviceInfoUtils.getImei(MyApplication.getInstance(), true)

    /** The device identifier the WeChat login sends in its imei field: the imei. */
    fun getLoginExtra(): String = getImei()
}
