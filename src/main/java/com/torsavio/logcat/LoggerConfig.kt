/*
 * Fluent holder for the optional Additional and the loggers that Logcat.init installs; each call
 * returns the same config for chaining.
 */
package com.torsavio.logcat

import com.torsavio.logcat.additional.Additional
import com.torsavio.logcat.logger.Logger

class LoggerConfig {
    var additional: Additional? = null
    val loggers = ArrayList<Logger>()

    fun withAdditional(additional: Additional): LoggerConfig {
        this.additional = additional
        return this
    }

    fun addLogger(logger: Logger): LoggerConfig {
        loggers += logger
        return this
    }
}
