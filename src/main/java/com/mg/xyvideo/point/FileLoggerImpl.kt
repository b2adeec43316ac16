/*
 * Turns each logged event into a stored record and uploads stored batches over HTTP, deleting a
 * batch only after the server confirms it. toLogInfo tags events whose names start with ad_ with
 * code 2 and all others with 1, and keeps the formatted JSON as the record's content.
 * createWriteTask returns a Runnable that parses a batch's records into one JSON array and posts
 * it to the ad or user endpoint chosen by the batch's type code, with the public info header from
 * AppLifecycle. Any failure schedules a retry of the same batch 2 s later.
 */
package com.mg.xyvideo.point

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torsavio.logcat.LogInfo
import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.du98.FileLogger
import com.torsavio.logcat.formatter.Formatter
import com.mg.xyvideo.common.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileLoggerImpl(context: Context) : FileLogger(context) {

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val gson: Gson = Gson()

    /**
     * The content is an empty string when formatter is null.
     */
    override fun toLogInfo(logcatInfo: LogcatInfo, formatter: Formatter?): LogInfo {
        return LogInfo(
            0,
            if (logcatInfo.eventName.startsWith("ad_")) {
                2
            } else {
                1
            },
            logcatInfo.eventName,
            formatter?.format(logcatInfo.eventName, logcatInfo.params) ?: "",
            logcatInfo.time,
            null,
            null
        )
    }

    override fun createWriteTask(fileInfo: FileInfo): Runnable {
        return Runnable {
            val log = StringBuilder()
            try {
                val events = JsonArray()
                for (logInfo in fileInfo.logInfoList) {
                    events.add(gson.fromJson(logInfo.content, JsonObject::class.java))
                }

                // Type code 2, the code toLogInfo gives ad_ events, goes to the ad endpoint; every
                // other code goes to the user endpoint.
                val urlString = AppConfig.adCollBaseUrl + if (fileInfo.typeCode == 2) "api/v1/ad_action" else "api/v1/user_action"
                log.append(urlString).append(" ").append(events.toString()).append(" -->")
                val request = Request.Builder()
                    .url(urlString)
                    .addHeader("Public-Info", buildPublicInfo())
                    .post(
                        FormBody.Builder()
                            .add("event", events.toString())
                            .build()
                    )
                    .build()
                // execute() blocks the running thread for the whole call, bounded by the 30 s
                // timeouts set on httpClient.
                val response: Response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    // A batch counts as delivered only when the HTTP call succeeds and the body's
                    // JSON code is 200. A missing code or a non-JSON body throws, and the catch
                    // below retries as well.
                    val code: JsonElement = gson.fromJson(response.body()!!.string(), JsonObject::class.java)
                        .get("code")
                    if (code.asInt == 200) {
                        log.append("success")
                        deleteLogs(fileInfo)
                    } else {
                        log.append("failure")
                        scheduleRetry(TimeUnit.SECONDS.toMillis(2), fileInfo)
                    }
                } else {
                    response.close()
                    log.append("failure")
                    scheduleRetry(TimeUnit.SECONDS.toMillis(2), fileInfo)
                }
            } catch (e: Exception) {
                log.append("failure")
                scheduleRetry(TimeUnit.SECONDS.toMillis(2), fileInfo)
            }

            // The printed line holds the URL, the event array and, after -->, the result.
            println(log)
        }
    }

    private fun buildPublicInfo(): String {
        return AppLifecycle.buildPublicInfo()
    }
}
