package com.torsavio.logcat.interceptor

import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.logger.Logger

/**
 * Returning true drops the event before the logger writes it.
 */
interface Interceptor {
    fun intercept(info: LogcatInfo, logger: Logger): Boolean
}
