/*
 * Follows point events from their builders to the console log, the local logcat.db store and the
 * collector endpoints on the test server. A delivered event leaves no row behind. An event the
 * collector refuses stays stored until the collector accepts again.
 */
package com.mg.xyvideo.point

import android.database.sqlite.SQLiteDatabase
import com.mg.xyvideo.TestApp
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PointEventTest {

    private fun storedRows(): Int {
        // Reads the store directly: a row count of 0 means every event was delivered, and 1 means
        // one is still waiting.
        val path = RuntimeEnvironment.getApplication().getDatabasePath("logcat.db").path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM log_info", null).use { it.moveToFirst(); return it.getInt(0) }
        }
    }

    /**
     * Events the server got on the user action endpoint with the given action id.
     */
    private fun received(action: String) = server.events("api/v1/user_action")
        .filter { it.get("action_id").asString == action }

    @Test
    fun builderReportReachesConsoleAndCollector() {
        SignClickBuilder().withType(3).report()

        assertTrue(ShadowLog.getLogsForTag("Logcat").any { it.msg.contains("\"action_id\": \"sign_click\"") })
        assertTrue(waitFor { received("sign_click").isNotEmpty() })
        val event = received("sign_click").last()
        // Values arrive as strings, so withType(3) is read back as "3".
        assertEquals("3", event.get("type").asString)
        assertEquals("false", event.get("is_login").asString)
        assertEquals("2.7.4", event.get("app_version").asString)
        assertTrue(server.lastPublicInfo().isNotEmpty())
        assertTrue(waitFor { storedRows() == 0 })
    }

    @Test
    fun adEventsGoToTheAdEndpoint() {
        AdRequestBuilder().report()

        assertTrue(waitFor { server.events("api/v1/ad_action").any { it.get("action_id").asString == "ad_zone_request" } })
    }

    @Test
    fun refusedLogsStayStoredAndAreSentOnRetry() {
        server.setCollectorRefusing(true)
        try {
            TaskEntryBuilder().withSource("1").report()
            // Gives the refused send time to happen before the store is checked.
            Thread.sleep(3000)
            assertTrue(waitFor { storedRows() == 1 })
            assertTrue(received("task_entry").isEmpty())
        } finally {
            server.setCollectorRefusing(false)
        }
        assertTrue(waitFor { received("task_entry").isNotEmpty() })
        assertTrue(waitFor { storedRows() == 0 })
    }
}
