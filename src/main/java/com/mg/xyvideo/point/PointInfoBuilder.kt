/*
 * Base for analytics event builders. A subclass fixes the event id, and callers add fields to the
 * shared params map through chained with-methods. report then runs fillDefaults, which adds the
 * common fields and passes the whole map to LogcatInfo for logging. The companion keeps
 * activityTitleMap and the current and previous page names in AppLifecycle in step, and
 * fillDefaults reads those names.
 */
package com.mg.xyvideo.point

import android.app.Activity
import com.torsavio.logcat.LogcatInfo
import com.mg.xyvideo.module.login.UserInfoStore

abstract class PointInfoBuilder(private val eventId: String) {
    val params = HashMap<String, String>()

    companion object {
        const val DEFAULT_CODE_16 = "16"
        const val TYPE_ONE_INT = 1
        const val TYPE_TWO_INT = 2
        const val TYPE_THREE_INT = 3

        const val CODE_1 = "1"
        const val CODE_2 = "2"
        const val CODE_3 = "3"
        const val CODE_4 = "4"
        const val CODE_5 = "5"
        const val CODE_6 = "6"
        const val CODE_7 = "7"
        const val CODE_8 = "8"
        const val CODE_9 = "9"
        const val CODE_10 = "10"
        const val CODE_11 = "11"
        const val CODE_12 = "12"
        const val CODE_13 = "13"
        const val CODE_14 = "14"
        const val CODE_15 = "15"

        // Titles shift only when AppLifecycle's current title equals this activity's stored title.
        // For example, with the map holding X to A and pageTitle A, calling this for X with B
        // leaves pageUrl A, pageTitle B and the map holding X to B. In any other case only the map
        // and the verify call change.
        fun putPageTitle(activityName: String, pageTitle: String) {
            val currentTitle = activityTitleMap[activityName] ?: ""

            if (AppLifecycle.pageTitle == currentTitle) {
                AppLifecycle.pageUrl = currentTitle
                AppLifecycle.pageTitle = pageTitle
            }

            activityTitleMap[activityName] = pageTitle
            AppLifecycle.verifyActivityName(activityName, pageTitle)
        }

        fun getPageTitle(activity: Activity): String {
            return activity.getPageTitle()
        }

        fun getFromPageTitle(activity: Activity): String {
            return activity.getFromPageTitle() ?: ""
        }

        fun trackPageTitle(pageTitle: String) {
            // Does nothing.
        }
    }

    fun withLastView(value: String): PointInfoBuilder {
        params["last_view"] = value
        return this
    }

    fun withView(value: String): PointInfoBuilder {
        params["view"] = value
        return this
    }

    /**
     * 创建埋点时默认填充进去的参数
     */
    open fun fillDefaults() {
        // These keys are rewritten on every call, so any value set earlier under them is replaced.
        params["action_id"] = eventId
        params["change_channel"] = AppLifecycle.changeChannel ?: ""
        params["is_login"] = UserInfoStore.checkLogin().toString()
        params["uuid"] = UserInfoStore.getTouristId()
        params["creat_time"] = AppLifecycle.getNowTime()
        params["app_version"] = "2.7.4"

        // last_view and view are filled only when they are missing or empty, so withLastView and
        // withView must be called before report for their values to be kept.
        if (params["last_view"].isNullOrEmpty()) {
            params["last_view"] = AppLifecycle.pageUrl
        }

        if (params["view"].isNullOrEmpty()) {
            params["view"] = AppLifecycle.pageTitle
        }

        LogcatInfo.Builder().setActionId(eventId)
                .setParams(params)
                .log()
    }

    /**
     * Overriding fillDefaults in a subclass also changes what report does.
     */
    fun report() = fillDefaults()

}
