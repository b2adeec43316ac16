/*
 * Defines the base logger. Subclasses start their backend in start() and send entries in write(),
 * while log() first runs the interceptors and then picks the formatter.
 */
package com.torsavio.logcat.logger

import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.formatter.Formatter
import com.torsavio.logcat.interceptor.Interceptor
import java.io.IOException
import org.json.JSONException

/**
 * 日志记录抽象类
 */
abstract class Logger {
        /**
         * Logger-wide interceptor and formatter. Both setters return this, so calls can be
         * chained.
         */
        private var interceptor: Interceptor? = null
        private var formatter: Formatter? = null
            private val logs: ArrayList<LogcatInfo> = ArrayList()

    abstract fun start()

    fun setInterceptor(interceptor: Interceptor): Logger {
        this.interceptor = interceptor
        return this
    }

    fun setFormatter(formatter: Formatter): Logger {
        this.formatter = formatter
        return this
    }

    /**
     * 日志记录
     * @param logcatInfo 日志信息
     *
     * @throws IOException 文件流抛出的异常
     * @throws InterruptedException 中断进程时抛出的异常
     * @throws JSONException json数据解析时异常
     */
    @Throws(IOException::class, InterruptedException::class, JSONException::class)
    fun log(logcatInfo: LogcatInfo) {
        // The logger's interceptor runs before the entry's own. If either returns true, the entry
        // is dropped and write is never called.
        if (interceptor?.intercept(logcatInfo, this) == true) return
        if (logcatInfo.interceptor?.intercept(logcatInfo, this) == true) return
        // The entry's formatter wins over the logger's. If both are null, write receives null.
        write(logcatInfo, logcatInfo.formatter ?: formatter)
    }

    @Throws(IOException::class, InterruptedException::class, JSONException::class)
    abstract fun write(logcatInfo: LogcatInfo, formatter: Formatter?)
}
