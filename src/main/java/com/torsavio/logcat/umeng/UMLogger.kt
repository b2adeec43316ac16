package com.torsavio.logcat.umeng

import android.content.Context
import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.formatter.Formatter
import com.torsavio.logcat.logger.Logger
import com.umeng.analytics.MobclickAgent

/**
 * Counts each event in Umeng analytics under its event name, with its params as attributes.
 */
class UMLogger(private val context: Context) : Logger() {
    override fun start() {
    }

    override fun write(logcatInfo: LogcatInfo, formatter: Formatter?) {
        MobclickAgent.onEvent(context, logcatInfo.eventName, logcatInfo.params)
    }
}
