package com.torsavio.logcat.additional

import com.torsavio.logcat.LogcatInfo

/**
 * Adds shared info to each log before it is dispatched. While it is pending, Logcat buffers logs.
 */
interface Additional {
    fun append(info: LogcatInfo)

    fun isPending(): Boolean = false
}
