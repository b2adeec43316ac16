package com.torsavio.logcat.logger

import android.util.Log
import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.formatter.Formatter

/**
 * Writes each event to the Android log under the tag "Logcat".
 */
class ConsoleLogger : Logger() {
    override fun start() {
    }

    override fun write(logcatInfo: LogcatInfo, formatter: Formatter?) {
        Log.i("Logcat", formatter?.format(logcatInfo.eventName, logcatInfo.params)
            ?: "${logcatInfo.eventName} ${logcatInfo.params}")
    }
}
