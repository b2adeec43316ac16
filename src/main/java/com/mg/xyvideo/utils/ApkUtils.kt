package com.mg.xyvideo.utils

import android.content.Context

/**
 * Facts of the installed app.
 */
object ApkUtils {
    /** The channel the app was built for. */
    @JvmStatic
    fun getChannel(context: Context): String = AndroidUtils.getChannel(context)
}
