/*
 * Keeps one process-wide hub that copies each LogcatInfo out to every configured Logger, with an
 * optional Additional stage that can hold records back. init must run first; until then, log does
 * nothing because instance is null. While Additional reports pending, records pile up in
 * pendingLogcatInfo. The first log call after that passes the queued records through append and
 * dispatch in arrival order, then handles the new one.
 */
package com.torsavio.logcat

import com.torsavio.logcat.additional.Additional
import com.torsavio.logcat.logger.Logger
import java.util.Collections

class Logcat {

    private var additional: Additional? = null

    private val loggers = ArrayList<Logger>()

    private val pendingLogcatInfo = Collections.synchronizedList(ArrayList<LogcatInfo>())

    private fun setup(config: LoggerConfig) {
        additional = config.additional
        loggers.addAll(config.loggers)
        loggers.forEach { it.start() }
    }

    private fun dispatch(info: LogcatInfo) = loggers.forEach {
        // Each logger gets its own copy with a fresh extras map, so entries one logger adds or
        // removes are not seen by the others.
        it.log(info.copy(extras = HashMap(info.extras)))
    }

    companion object {
        @Volatile
        private var instance: Logcat? = null

        fun init(config: LoggerConfig) {
            // Double-checked locking on the @Volatile field; a second init is ignored and the
            // first config stays in force.
            if (instance == null) {
                synchronized(this@Companion) {
                    if (instance == null) {
                        val logcat = Logcat()
                        configure(logcat, config)
                        instance = logcat
                    }
                }
            }
        }

        fun createBuilder() = LogcatInfo.Builder()

        fun createExtendedBuilder() = extend(LogcatInfo.Builder())

        fun log(logcatInfo: LogcatInfo) {
            instance?.let { ins ->
                // Logs are buffered while the additional info is pending
                if (ins.additional?.isPending() == true) {
                    synchronized(ins.pendingLogcatInfo) {
                        ins.pendingLogcatInfo.add(logcatInfo)
                    }
                } else {
                    if (ins.pendingLogcatInfo.size != 0) {
                        synchronized(ins.pendingLogcatInfo) {
                            ins.pendingLogcatInfo.forEach { info ->
                                ins.additional?.append(info)
                                dispatchInfo(ins, info)
                            }
                            ins.pendingLogcatInfo.clear()
                        }
                    }

                    ins.additional?.append(logcatInfo)
                    dispatchInfo(ins, logcatInfo)
                }
            }
        }

        private fun configure(logcat: Logcat, config: LoggerConfig) {
            logcat.setup(config)
        }

        private fun dispatchInfo(logcat: Logcat, info: LogcatInfo) {
            logcat.dispatch(info)
        }
    }
}
