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

    /** True until the sign-in screen's first "get gold" video has been offered. */
    val firstSign2: Boolean
        get() = prefs.getBoolean("firstSign", true)

    fun setFirstSign(value: Boolean) = prefs.edit().putBoolean("firstSign", value).apply()

    /** The home rewarded-video ad positions (JSON), as the main screen last loaded them. */
    val homeVideoAdInfo2: String
        get() = string("homeVideoAdInfo")

    fun setHomeVideoAdInfo(value: String) = prefs.edit().putString("homeVideoAdInfo", value).apply()

    companion object {
        @JvmField
        val instance = SharedBaseInfo()

        @JvmStatic
        fun getInstance() = instance
    }
}
