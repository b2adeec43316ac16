package com.mg.global

import android.content.Context
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.LoginDialogBean
import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.module.main.data.UserABInfoBean
import com.mg.xyvideo.module.task.data.PopConfigInfo

/**
 * App-wide settings kept in preferences.
 */
class SharedBaseInfo private constructor() {
    private val prefs
        get() = MyApplication.getInstance().getSharedPreferences("shared_base_info", Context.MODE_PRIVATE)

    private fun string(key: String) = prefs.getString(key, "") ?: ""

    /** The push tokens the push SDKs answered with; the main screen reports them to the server. */
    var deviceToken: String
        get() = string("deviceToken")
        set(value) = prefs.edit().putString("deviceToken", value).apply()
    var huaweiPushToken: String
        get() = string("huaweiPushToken")
        set(value) = prefs.edit().putString("huaweiPushToken", value).apply()
    var vivoPushToken: String
        get() = string("vivoPushToken")
        set(value) = prefs.edit().putString("vivoPushToken", value).apply()
    var xiaomiPushToken: String
        get() = string("xiaomiPushToken")
        set(value) = prefs.edit().putString("xiaomiPushToken", value).apply()
    var oppoPushToken: String
        get() = string("oppoPushToken")
        set(value) = prefs.edit().putString("oppoPushToken", value).apply()

    /** True until the first login on this device has shown its reward. */
    var isFirstLogin: Boolean
        get() = prefs.getBoolean("isFirstLogin", true)
        set(value) = prefs.edit().putBoolean("isFirstLogin", value).apply()

    /** The login pop-up's texts and amounts, as the home screen last loaded them. */
    val loginDialogBean: LoginDialogBean?
        get() = prefs.getString("loginDialogBean", null)?.let { GSON.fromJson(it, LoginDialogBean::class.java) }

    fun setLoginDialogBean(bean: LoginDialogBean) = prefs.edit().putString("loginDialogBean", GSON.toJson(bean)).apply()

    /** When the splash ad was last armed, in ms. */
    var showSplashAdTime: Long
        get() = prefs.getLong("showSplashAdTime", 0)
        set(value) = prefs.edit().putLong("showSplashAdTime", value).apply()

    /** Minutes in the background after which the splash ad shows again; 0 turns it off. */
    val appScreenPageShowTime: Long
        get() = prefs.getLong("appScreenPageShowTime", 0)

    fun setAppScreenPageShowTime(minutes: Long) = prefs.edit().putLong("appScreenPageShowTime", minutes).apply()

    /** The bottom tabs as the splash or the main screen last loaded them. */
    var mainTabListRec: MainTabListRec?
        get() = prefs.getString("mainTabListRec", null)?.let { GSON.fromJson(it, MainTabListRec::class.java) }
        set(value) = prefs.edit().putString("mainTabListRec", GSON.toJson(value)).apply()

    /** The splash ads the last request gave. */
    var splashAd: List<ADRec25>
        get() = prefs.getString("splashAd", null)?.let { GSON.fromJson(it, Array<ADRec25>::class.java).toList() } ?: listOf()
        set(value) = prefs.edit().putString("splashAd", GSON.toJson(value)).apply()

    /** The A/B groups of this device: the start tab, the red dot and the small-video page. */
    var userABInfo: UserABInfoBean?
        get() = prefs.getString("userABInfo", null)?.let { GSON.fromJson(it, UserABInfoBean::class.java) }
        set(value) = prefs.edit().putString("userABInfo", GSON.toJson(value)).apply()
    val isUserABAppStartDefault: Boolean
        get() = userABInfo?.appStartDefault == 1
    val isUserABRedPoint: Boolean
        get() = userABInfo?.redPoint == 1
    val isUserABSMallVideo: Boolean
        get() = userABInfo?.smallVideo == 1

    /** The last tab tip the user has seen. */
    var strTips: String?
        get() = prefs.getString("strTips", null)
        set(value) = prefs.edit().putString("strTips", value).apply()

    /** A red dot waits on the "mine" tab. */
    val isSetHomeNewRedPoint: Boolean
        get() = prefs.getBoolean("homeNewRedPoint", false)

    fun setHomeNewRedPoint(show: Boolean) = prefs.edit().putBoolean("homeNewRedPoint", show).apply()

    /** When the update check last ran, in ms. */
    val timeToUpdate: Long
        get() = prefs.getLong("timeToUpdate", 0)

    fun setTimeToUpdate(time: Long) = prefs.edit().putLong("timeToUpdate", time).apply()

    /** Teens mode: the time left today, in ms. */
    val teensLastTime: Long
        get() = prefs.getLong("teensLastTime", 40 * 60 * 1000L)

    fun setTeensLastTime(time: Long) = prefs.edit().putLong("teensLastTime", time).apply()

    /** The server counts this device as new. */
    val isNewUser: Boolean
        get() = prefs.getBoolean("isNewUser", false)

    fun setNewUser(value: Boolean) = prefs.edit().putBoolean("isNewUser", value).apply()

    /** When the permission prompt last came up, in ms, and the days between two prompts. */
    val timeToPermissionDialog: Long
        get() = prefs.getLong("timeToPermissionDialog", 0)

    fun setTimeToPermissionDialog(time: Long) = prefs.edit().putLong("timeToPermissionDialog", time).apply()
    var safetyTipsUp: Int
        get() = prefs.getInt("safetyTipsUp", 0)
        set(value) = prefs.edit().putInt("safetyTipsUp", value).apply()

    /** True until the first permission request of the main screen. */
    val isFirstRequestMainPro: Boolean
        get() = prefs.getBoolean("firstRequestMainPro", true)

    fun setFirstRequestMainPro(value: Boolean) = prefs.edit().putBoolean("firstRequestMainPro", value).apply()

    /** The device data has been uploaded after the permissions were granted. */
    val isUpload: Boolean
        get() = prefs.getBoolean("isUpload", false)

    fun setUpload(value: Boolean) = prefs.edit().putBoolean("isUpload", value).apply()

    /** The pop-up configs the server gave. */
    fun setPopConfigList(list: List<PopConfigInfo>) = prefs.edit().putString("popConfigList", GSON.toJson(list)).apply()

    /** The picture id of the resident notification's ad. */
    var notificationAd: String
        get() = string("notificationAd")
        set(value) = prefs.edit().putString("notificationAd", value).apply()
    /** When the default interstitial last showed, in ms. */
    var showAlbumTableTime: Long
        get() = prefs.getLong("showAlbumTableTime", 0)
        set(value) = prefs.edit().putLong("showAlbumTableTime", value).apply()

    /** True until an interstitial has been loaded on this device. */
    val isFirstLoadTag: Boolean
        get() = prefs.getBoolean("isFirstLoadTag", true)
    /** True until the sign-in screen's first "get gold" video has been offered. */
    val firstSign: Boolean
        get() = prefs.getBoolean("firstSign", true)

    fun setFirstSign(value: Boolean) = prefs.edit().putBoolean("firstSign", value).apply()

    /** The home rewarded-video ad positions (JSON), as the main screen last loaded them. */
    val homeVideoAdInfo: String
        get() = string("homeVideoAdInfo")

    fun setHomeVideoAdInfo(value: String) = prefs.edit().putString("homeVideoAdInfo", value).apply()

    /** Teens mode: the server's switch and the user's own; both 1 means on. */
    var netTeensModelSwitch: Int
        get() = prefs.getInt("netTeensModelSwitch", 0)
        set(value) = prefs.edit().putInt("netTeensModelSwitch", value).apply()
    var localTeensModelSwitch: Int
        get() = prefs.getInt("localTeensModelSwitch", 0)
        set(value) = prefs.edit().putInt("localTeensModelSwitch", value).apply()

    /** The home channel shown now. */
    var catId: Int
        get() = prefs.getInt("catId", 0)
        set(value) = prefs.edit().putInt("catId", value).apply()

    /** The user's home channels and the offered ones, as JSON lists of VideoCatBean. */
    fun setUserChannel(json: String) = prefs.edit().putString("userChannel", json).apply()
    val userChannel: String
        get() = string("userChannel")
    fun setRencommendChannel(json: String) = prefs.edit().putString("rencommendChannel", json).apply()
    fun getRencommendChannel(): String = string("rencommendChannel")

    /** Set by the splash when it has loaded the channels already. */
    fun hasLoadChannelFromSplash(): Boolean = prefs.getBoolean("hasLoadChannelFromSplash", false)
    fun setHasLoadChannelFromSplash(value: Boolean) = prefs.edit().putBoolean("hasLoadChannelFromSplash", value).apply()

    /** When the overlay-permission tip was last answered, in ms. */
    fun setDisplayOverPermissionCheckTime(time: Long) = prefs.edit().putLong("displayOverPermissionCheckTime", time).apply()
    fun getDisplayOverPermissionCheckTime(): Long = prefs.getLong("displayOverPermissionCheckTime", 0)

    /** True until the home screen has been scrolled once. */
    fun setFirstEntranceHome(value: Boolean) = prefs.edit().putBoolean("firstEntranceHome", value).apply()
    fun isFirstEntranceHome(): Boolean = prefs.getBoolean("firstEntranceHome", true)

    /** The dark mode the user asked for. */
    var isOpenDark: Boolean
        get() = prefs.getBoolean("isOpenDark", false)
        set(value) = prefs.edit().putBoolean("isOpenDark", value).apply()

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
