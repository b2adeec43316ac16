package com.mg.xyvideo.common.ad

import android.widget.FrameLayout
import com.mg.global.ADName
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J41: an ad's exposure and click reach the ad-stat server, its failure the error report, its steps the ad events. */
@RunWith(RobolectricTestRunner::class)
class AdStatisticsTest {
    private val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()

    @Test
    fun exposureClickAndFailureReachTheServers() {
        fun stats() = server.received("adstat/").filter { it["adPositionId"] == "p501" && it["xId"] == "p501-2" }
        val before = stats().size
        val own = adsOf(ADName.homeVideoListBanner)[1]
        val layout = FrameLayout(activity)
        AdAllHelper.requestAd(activity, own, layout, null, RecordingListener(), arrayOf("98_creativity"))
        layout.getChildAt(0).performClick()
        assertTrue(waitFor { stats().size == before + 2 })
        // exposure "1" and click "2", sent side by side
        assertEquals(listOf("1", "2"), stats().takeLast(2).map { it["showType"] ?: "" }.sorted())
        assertTrue(stats().takeLast(2).all { it["adCode"] == "self-1" && it["adGroupId"] == "g5" })

        val empty = adsOf(ADName.taskVideoAdName())[0]
        AdAllHelper.requestAd(activity, empty, null, null, RecordingListener(), arrayOf("g_inspire_video"))
        assertTrue(waitFor { server.received("api/saveAdvertisementError").any { it["platKey"] == "guang_dian_tong" } })
        assertTrue(waitFor {
            server.events("api/v1/ad_action").any { it.get("action_id").asString == "ad_error" && it.get("ad_id").asString == "noad-gdt-video" && it.get("step").asString == "1" }
        })
        assertTrue(server.events("api/v1/ad_action").any { it.get("action_id").asString == "ad_zone_show" && it.get("ad_id").asString == "self-1" })
    }
}
