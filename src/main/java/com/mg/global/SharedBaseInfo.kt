package com.mg.global

import android.content.Context
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.home.data.LoginDialogBean

/**
 * App-wide settings kept in preferences. Reads use the "2" names, writes the plain ones.
 */
class SharedBaseInfo private constructor() {
    private val prefs
        get() = MyApplication.getInstance().getSharedPreferences("shared_base_info", Context.MODE_PRIVATE)

    private fun string(key: String) = prefs.getString(key, "") ?: ""

    val deviceToken2: String
        get() = string("deviceToken")
    val huaweiPushToken2: String
        get() = string("huaweiPushToken")
    val vivoPushToken2: String
        get() = string("vivoPushToken")
    val xiaomiPushToken2: String
        get() = string("xiaomiPushToken")
    val oppoPushToken2: String
        get() = string("oppoPushToken")

    /** True until the first login on this device has shown its reward. */
    var isFirstLogin: Boolean
        get() = prefs.getBoolean("isFirstLogin", true)
        set(value) = prefs.edit().putBoolean("isFirstLogin", value).apply()
    val isFirstLogin2: Boolean
        get() = isFirstLogin

    /** The login pop-up's texts and amounts, as the home screen last loaded them. */
    val loginDialogBean2: LoginDialogBean?
        get() = prefs.getString("loginDialogBean", null)?.let { GSON.fromJson(it, LoginDialogBean::class.java) }

    fun setLoginDialogBean(bean: LoginDialogBean) = prefs.edit().putString("loginDialogBean", GSON.toJson(bean)).apply()

    /** When the splash ad was last armed, in ms. */
    var showSplashAdTime: Long
        get() = prefs.getLong("showSplashAdTime", 0)
        set(value) = prefs.edit().putLong("showSplashAdTime", value).apply()
    val showSplashAdTime2: Long
        get() = showSplashAdTime

    /** Minutes in the background after which the splash ad shows again; 0 turns it off. */
    val appScreenPageShowTime2: Long
        get() = prefs.getLong("appScreenPageShowTime", 0)

    /** Teens mode: the server's switch and the user's own; both 1 means on. */
    var netTeensModelSwitch: Int
        get() = prefs.getInt("netTeensModelSwitch", 0)
        set(value) = prefs.edit().putInt("netTeensModelSwitch", value).apply()
    val netTeensModelSwitch2: Int
        get() = netTeensModelSwitch
    var localTeensModelSwitch: Int
        get() = prefs.getInt("localTeensModelSwitch", 0)
        set(value) = prefs.edit().putInt("localTeensModelSwitch", value).apply()
    val localTeensModelSwitch2: Int
        get() = localTeensModelSwitch

    /** The home channel shown now. */
    var catId: Int
        get() = prefs.getInt("catId", 0)
        set(value) = prefs.edit().putInt("catId", value).apply()

    /** The user's home channels and the offered ones, as JSON lists of VideoCatBean. */
    fun setUserChannel(json: String) = prefs.edit().putString("userChannel", json).apply()
    fun getUserChannel2(): String = string("userChannel")
    fun setRencommendChannel(json: String) = prefs.edit().putString("rencommendChannel", json).apply()
    fun getRencommendChannel2(): String = string("rencommendChannel")

    /** Set by the splash when it has loaded the channels already. */
    fun hasLoadChannelFromSplash(): Boolean = prefs.getBoolean("hasLoadChannelFromSplash", false)
    fun setHasLoadChannelFromSplash(value: Boolean) = prefs.edit().putBoolean("hasLoadChannelFromSplash", value).apply()

    /** When the overlay-permission tip was last answered, in ms. */
    fun setDisplayOverPermissionCheckTime(time: Long) = prefs.edit().putLong("displayOverPermissionCheckTime", time).apply()
    fun getDisplayOverPermissionCheckTime2(): Long = prefs.getLong("displayOverPermissionCheckTime", 0)

    /** True until the home screen has been scrolled once. */
    fun setFirstEntranceHome(value: Boolean) = prefs.edit().putBoolean("firstEntranceHome", value).apply()
    fun isFirstEntranceHome2(): Boolean = prefs.getBoolean("firstEntranceHome", true)

    /** The dark mode the user asked for. */
    var isOpenDark: Boolean
        get() = prefs.getBoolean("isOpenDark", false)
        set(value) = prefs.edit().putBoolean("isOpenDark", value).apply()
    /** When the default interstitial last showed, in ms. */
    var showAlbumTableTime: Long
        get() = prefs.getLong("showAlbumTableTime", 0)
        set(value) = prefs.edit().putLong("showAlbumTableTime", value).apply()

    /** True until an interstitial has been loaded on this device. */
    val isFirstLoadTag: Boolean
        get() = prefs.getBoolean("isFirstLoadTag", true)

    companion object {
        @JvmField
        val instance = SharedBaseInfo()

        @JvmStatic
        fun getInstance() = instance

        /** Least time between two loads of a channel's interstitial ad. */
        const val CATEGORY_AD_INTERVAL = 30 * 60 * 1000L

        /** Calls back when a load last made at [loadTime] (0 for never) is due again. */
        @JvmStatic
        fun checkLoadTime(loadTime: Long?, callback: (Boolean) -> Unit) {
            if (System.currentTimeMillis() - (loadTime ?: 0L) >= CATEGORY_AD_INTERVAL) callback(true)
        }
    }
}
