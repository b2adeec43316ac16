package com.mg.xyvideo.utils

import java.util.Calendar

/**
 * Time-of-day rules.
 */
object DateUtils {
    /** Night rest time of teens mode: from 22:00 to 6:00. */
    @JvmStatic
    fun isNightTime(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour >= 22 || hour < 6
    }
}
