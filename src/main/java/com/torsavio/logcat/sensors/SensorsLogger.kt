/*
 * Sends log entries to Sensors Analytics. start() initializes the SDK with the server URL and
 * auto-tracking, and write() tracks each entry as an event named eventName, with its params as
 * properties.
 */
package com.torsavio.logcat.sensors

import android.content.Context
import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.formatter.Formatter
import com.torsavio.logcat.logger.Logger
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

open class SensorsLogger(private val context: Context, private val serverUrl: String? = null) :
    Logger() {
    override fun start() {
        // A null or empty serverUrl leaves the SDK uninitialized.
        if (serverUrl.isNullOrEmpty()) {
            return
        }
        // 配置神策的URL
        val saConfigOptions = SAConfigOptions(serverUrl)
        //打开自动采集, 并指定追踪哪些 AutoTrack 事件
        saConfigOptions.setAutoTrackEventType(3)
        //设置完成后，初始化神策
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
    }

    @Throws(JSONException::class)
    override fun write(logcatInfo: LogcatInfo, formatter: Formatter?) {
        val properties = JSONObject()
        for ((key, value) in logcatInfo.params) {
            properties.put(key, value)
        }
        //1.事件名，2.添加的参数
        SensorsDataAPI.sharedInstance().track(logcatInfo.eventName, properties)
    }
}
