package com.mg.xyvideo.utils

import android.content.Context

/**
 * Facts of the installed app.
 */
object ApkUtils {
    /** The channel the app was built for. */
    @JvmStatic
    fun getChannel(context: Context): String = AndroidUtils.getChannel(context)

    /** WeChat is installed on the device. */
    @JvmStatic
    fun isWeChatInstalled(context: Context?): Boolean = try {
        context?.packageManager?.getPackageInfo("com.tencent.mm", 0) != null
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }
}
