package com.mg.xyvideo.utils

import com.mg.xyvideo.MyApplication

/** This many dp in pixels. */
fun Int.dp2px(): Int = (this * MyApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt()

fun dpToPx(dp: Int): Int = dp.dp2px()
