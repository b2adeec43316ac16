package com.mg.xyvideo.utils.binding

/**
 * Text formats of the list rows.
 */
object StringUtils {
    /** Counts from 10,000 up in 万 with one decimal: 12800 gives "1.3万", 9999 gives "9999". */
    @JvmStatic
    fun formatNum(num: Int): String =
        if (num < 10000) num.toString() else String.format(java.util.Locale.US, "%.1f万", num / 10000.0)
}
