package com.torsavio.logcat

import com.torsavio.logcat.formatter.Formatter
import com.torsavio.logcat.interceptor.Interceptor

/**
 * One log event: its name, its params and extras for the loggers. An interceptor or formatter set
 * here overrides the logger's own.
 */
data class LogcatInfo(
    val eventName: String,
    val params: Map<String, String> = HashMap(),
    val extras: Map<String, Any?> = HashMap(),
    val interceptor: Interceptor? = null,
    val formatter: Formatter? = null,
    val time: Long = System.currentTimeMillis()
) {
    class Builder {
        private var actionId = ""
        private var params: Map<String, String> = HashMap()
        private val extras = HashMap<String, Any?>()

        fun setActionId(actionId: String): Builder {
            this.actionId = actionId
            return this
        }

        fun setParams(params: HashMap<String, String>): Builder {
            this.params = params
            return this
        }

        fun putExtra(key: String, value: Any?): Builder {
            extras[key] = value
            return this
        }

        fun build() = LogcatInfo(actionId, HashMap(params), HashMap(extras))

        fun log() = Logcat.log(build())
    }
}

/**
 * Adds the extras every extended log carries: the app's process and the calling thread.
 */
fun extend(builder: LogcatInfo.Builder): LogcatInfo.Builder =
    builder.putExtra("app", android.os.Process.myPid().toString())
        .putExtra("thread", Thread.currentThread().id)
