package com.mg.xyvideo.utils

import android.content.Context

/** Screen sizes the ad requests ask for. */
object UIUtils {
    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    /** The screen width in dp. */
    @JvmStatic
    fun getScreenWidthDp(context: Context?): Float =
        context?.resources?.displayMetrics?.let { it.widthPixels / it.density } ?: 0f

    /** The width in dp of an ad box inset 10 dp on each side. */
    @JvmStatic
    fun getAdWidth(context: Context): Float = getScreenWidthDp(context) - 20
}
