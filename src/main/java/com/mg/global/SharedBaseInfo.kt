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

    /** The push tokens the push SDKs answered with; the main screen reports them to the server. */
    var deviceToken: String
        get() = deviceToken2
        set(value) = prefs.edit().putString("deviceToken", value).apply()
    var huaweiPushToken: String
        get() = huaweiPushToken2
        set(value) = prefs.edit().putString("huaweiPushToken", value).apply()
    var vivoPushToken: String
        get() = vivoPushToken2
        set(value) = prefs.edit().putString("vivoPushToken", value).apply()
    var xiaomiPushToken: String
        get() = xiaomiPushToken2
        set(value) = prefs.edit().putString("xiaomiPushToken", value).apply()
    var oppoPushToken: String
        get() = oppoPushToken2
        set(value) = prefs.edit().putString("oppoPushToken", value).apply()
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

    companion object {
        @JvmField
        val instance = SharedBaseInfo()

        @JvmStatic
        fun getInstance() = instance
    }
}
