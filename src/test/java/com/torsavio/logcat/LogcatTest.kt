/*
 * Tests Logcat's dispatch path: a builder's log goes to each configured logger, where an
 * interceptor may drop it and a formatter turns it into console text. Logcat is a process-wide
 * singleton, so each test first clears it through reflection. It then calls init and reads what
 * ConsoleLogger wrote under the Logcat tag. The formatter prints eventName:k, which keeps the
 * expected lines short.
 */
package com.torsavio.logcat

import com.torsavio.logcat.additional.Additional
import com.torsavio.logcat.formatter.Formatter
import com.torsavio.logcat.interceptor.Interceptor
import com.torsavio.logcat.logger.ConsoleLogger
import com.torsavio.logcat.logger.Logger
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogcatTest {
    private var pending = false
    /**
     * Event names the Additional received, in order.
     */
    private val appended = ArrayList<String>()

    private val formatter = object : Formatter {
        override fun format(eventName: String, params: Map<String, String>) = "$eventName:${params["k"]}"
    }

    @Before
    fun resetLogcat() {
        // Logcat keeps its first config for the process; each test starts from none.
        Logcat::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun console() = ShadowLog.getLogsForTag("Logcat").map { it.msg }

    private fun log(event: String, k: String) =
        Logcat.createBuilder().setActionId(event).setParams(hashMapOf("k" to k)).log()

    @Test
    fun logReachesConsoleThroughInterceptorAndFormatter() {
        Logcat.init(LoggerConfig().addLogger(ConsoleLogger()
            .setInterceptor(object : Interceptor {
                // Returning true drops the event, so only "play" reaches the console.
                override fun intercept(info: LogcatInfo, logger: Logger) = info.eventName == "drop"
            })
            .setFormatter(formatter)))

        log("drop", "1")
        log("play", "2")

        assertEquals(listOf("play:2"), console())
    }

    @Test
    fun logsBeforeInitAreDroppedAndOnlyTheFirstConfigCounts() {
        log("early", "0")
        Logcat.init(LoggerConfig().addLogger(ConsoleLogger().setFormatter(formatter)))
        // Ignored: the line logged below still comes out in the first config's format.
        Logcat.init(LoggerConfig().addLogger(ConsoleLogger()))

        log("play", "1")

        assertEquals(listOf("play:1"), console())
    }

    @Test
    fun logsWaitWhileAdditionalIsPendingThenGoInOrder() {
        Logcat.init(LoggerConfig()
            .withAdditional(object : Additional {
                override fun append(info: LogcatInfo) {
                    appended += info.eventName
                }

                // Read on every call, so flipping the field releases held logs.
                override fun isPending() = pending
            })
            .addLogger(ConsoleLogger().setFormatter(formatter)))

        pending = true
        log("a", "1")
        // While pending, the event is held back instead of printed.
        assertEquals(emptyList<String>(), console())

        pending = false
        // The first log after pending clears flushes the held event first, then this one.
        log("b", "2")
        assertEquals(listOf("a:1", "b:2"), console())
        assertEquals(listOf("a", "b"), appended)
    }
}
