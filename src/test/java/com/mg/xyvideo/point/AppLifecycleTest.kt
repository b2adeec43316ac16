/*
 * Runs the launch activity through a pause, a timed wait on the main looper and a resume. It then
 * reads the session events the console logger wrote under the Logcat tag. Each test pins one pause
 * length: 1 s reports nothing, 4 s gives an end and a restart, and 40 s gives two ends and a fresh
 * start.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.module.common.SplashAct
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppLifecycleTest {

    /** The start and end events the console logger printed, as "App_start 4/1" or "App_end 1". */
    private fun sessionEvents() = ShadowLog.getLogsForTag("Logcat").map { it.msg }
        .filter { it.contains("\"App_") }
        .map { msg ->
            fun value(key: String) = Regex("\"$key\": \"([^\"]*)\"").find(msg)?.groupValues?.get(1)
            if (value("action_id") == "App_start") "App_start ${value("start_type")}/${value("source")}"
            else "App_end ${value("end_type")}"
        }

    @Test
    fun backgroundThenReturnReportsEndAndRestart() {
        val activity = Robolectric.buildActivity(SplashAct::class.java).setup()
        activity.pause()
        // Advances the main looper's clock, so delayed tasks that fall due within the pause run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        activity.resume()

        assertEquals(listOf("App_start 4/1", "App_end 1", "App_start 3/2"), sessionEvents())
    }

    @Test
    fun longPauseEndsTheAppOnce() {
        val activity = Robolectric.buildActivity(SplashAct::class.java).setup()
        activity.pause()
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS)
        activity.resume()

        assertEquals(listOf("App_start 4/1", "App_end 1", "App_end 2", "App_start 4/1"), sessionEvents())
    }

    @Test
    fun shortPauseReportsNothing() {
        val activity = Robolectric.buildActivity(SplashAct::class.java).setup()
        activity.pause()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.resume()

        assertEquals(listOf("App_start 4/1"), sessionEvents())
    }
}
