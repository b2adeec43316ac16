// Stand-in for wittyneko base library's date extensions.
package com.wittyneko.base.utils

import java.util.Calendar
import java.util.Date

/** Whole calendar days from [b] to [a] (e.g. yesterday 23:59 to today 00:01 is 1). */
fun dateDiff(a: Date, b: Date): Int {
    fun day(d: Date) = Calendar.getInstance().apply {
        time = d
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return Math.round((day(a) - day(b)) / (24 * 60 * 60 * 1000.0)).toInt()
}
