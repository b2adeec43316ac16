/*
 * Sends one icon-click action through BuryingPoint.reportAction and checks what the test server
 * received on the insert endpoint. It checks the action id plus the channel, user, package,
 * version and app type fields.
 */
package com.mg.xyvideo.utils.statistics

import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuryingPointTest {

    @Test
    fun actionReachesTheServerWithDeviceAndUserFields() {
        BuryingPoint.reportAction(BuryingPointSub(), BuryingPoint.iconClick)

        assertTrue(waitFor { server.received("api/userBuryingPoint/insert").any { it["actionId"] == "Icon_click" } })
        // last picks the newest matching record, in case earlier tests sent the same action.
        val sent = server.received("api/userBuryingPoint/insert").last { it["actionId"] == "Icon_click" }
        assertEquals("xysp_guanwang", sent["channelId"])
        assertEquals("0", sent["userId"])
        assertEquals("com.mg.quickvideo", sent["appPackage"])
        assertEquals("2.7.4", sent["appVersion"])
        assertEquals("jssp", sent["appType"])
    }
}
