package com.mg.xyvideo.common

import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * App-wide state and device facts.
 */
object ConstHelper {
    /** Set when the app leaves the foreground; the next resumed page may then open the splash. */
    var isNeedShowSplash = false

    /** The dark mode the screens show now (SharedBaseInfo.isOpenDark is the one asked for). */
    private var darkMode = false

    fun isDarkMode() = darkMode

    fun setDarkMode(dark: Boolean) {
        darkMode = dark
    }

    /** False once the user has closed the home top ad; its close button shows until then. */
    private var topAdShow = true

    fun canCloseTopAd(): Boolean = topAdShow

    fun setTopAdShow(show: Boolean) {
        topAdShow = show
    }

    /** A channel switch stops the video of the page left behind. */
    fun onCategoryChanged() {
        cn.jzvd.Jzvd.G()
    }

    /** A channel without a name can't be a tab. */
    fun isCategoryExcluded(context: android.content.Context, name: String?, id: Int): Boolean = name.isNullOrBlank()

    fun getImei(): String = DeviceInfoUtils.getImei(MyApplication.getInstance(), true)

    /** The device identifier the WeChat login sends in its imei field: the imei. */
    fun getLoginExtra(): String = getImei()

    private var count = 0
    private var source = ""
    private var showRedDot = true

    /** The count of videos played since the main screen opened. */
    fun setCount(count: Int) {
        this.count = count
    }

    /** Where the next video page is entered from; the main screen clears it on each tab change. */
    fun setSource(source: String) {
        this.source = source
    }

    /** The home tab's red dot is still to be shown. */
    fun isShowRedDot() = showRedDot

    fun setShowRedDot(show: Boolean) {
        showRedDot = show
    }

    /** Whole days from [from] to [to] (both in ms). */
    fun daysBetween(from: Long, to: Long): Int = TimeUnit.MILLISECONDS.toDays(to - from).toInt()

    /** [time] (ms) falls on today's date. */
    fun isSameDay(time: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
