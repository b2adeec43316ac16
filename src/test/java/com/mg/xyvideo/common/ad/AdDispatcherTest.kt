/*
 * Drives AdAllHelper.requestAd with ads fetched from the test server for real positions, then
 * checks each ad's listener calls, the views it fills and the ad_action events the server records.
 * The first test requests three ads of one position in turn, one per helper, with the same
 * allowed-type list. The second shows that a request may rewrite an ad's type in place. It also
 * shows that a type outside the allowed list ends in unSupportAdType alone, with no request event.
 * Both tests read the shared server's event log, so they pick out events by ad id rather than
 * counting them.
 */
package com.mg.xyvideo.common.ad

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mg.global.ADName
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.point.PointFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J36: the dispatcher routes each ad of a position to its helper and reports the request and the click. */
@RunWith(RobolectricTestRunner::class)
class AdDispatcherTest {
    private val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
    /**
     * Allowed types handed to every request in the first test; an ad whose type is missing here is
     * refused.
     */
    private val types = arrayOf("11", "98_creativity", "c_flow")

    /**
     * Events pile up on the shared server across requests, so callers narrow them further by ad
     * id.
     */
    private fun adEvents(action: String) = server.events("api/v1/ad_action").filter { it.get("action_id").asString == action }

    @Test
    fun eachAdOfAPositionRendersThroughItsHelperAndReportsRequestAndClick() {
        // The position's list must hold these three ads in this order; destructuring throws if it
        // has fewer than three.
        val (hongYi, own, csj) = adsOf(ADName.homeVideoListBanner)
        val title = TextView(activity)
        val action = TextView(activity)
        val hongYiListener = RecordingListener()
        AdAllHelper.requestAd(activity, hongYi, FrameLayout(activity), null, hongYiListener, types, title, action, ImageView(activity))
        assertTrue(waitFor { hongYiListener.calls == listOf("loaded", "rendered", "shown") })
        assertEquals("鸿易广告：今日推荐", title.text)

        val layout = PointFrameLayout(activity, Robolectric.buildAttributeSet().build())
        val listener = RecordingListener()
        AdAllHelper.requestAd(activity, own, layout, null, listener, types)
        assertEquals("看视频，领金币", (layout.getChildAt(0) as TextView).text)
        val now = SystemClock.uptimeMillis()
        // A single ACTION_UP at (1, 1) is what the layout is expected to report as a click on the
        // own ad.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(waitFor { adEvents("ad_zone_click").any { it.get("ad_id").asString == "self-1" } })
        // The own ad is second in the list, and its request event is expected to carry seq__id 2.
        assertTrue(adEvents("ad_zone_request").any { it.get("ad_id").asString == "self-1" && it.get("seq__id").asString == "2" })

        val csjLayout = FrameLayout(activity)
        val csjListener = RecordingListener()
        AdAllHelper.requestAd(activity, csj, csjLayout, null, csjListener, types, TextView(activity), TextView(activity))
        assertTrue(waitFor { csjListener.calls.containsAll(listOf("loaded", "rendered")) })
        assertEquals(1, csjLayout.childCount)
    }

    @Test
    fun legacyTypesAreRenamedAndUnsupportedTypesAreRefusedUnreported() {
        // The request is expected to rewrite this ad's type in place to c_flow, the only type
        // allowed here.
        val exitAd = adsOf(ADName.exit)[0]
        AdAllHelper.requestAd(activity, exitAd, FrameLayout(activity), null, RecordingListener(), arrayOf("c_flow"))
        assertEquals("c_flow", exitAd.adType)

        val splash = adsOf(ADName.splash)[0]
        val listener = RecordingListener()
        AdAllHelper.requestAd(activity, splash, FrameLayout(activity), null, listener, arrayOf("c_flow"))
        assertEquals(listOf("unsupported"), listener.calls)
        // Waiting for another ad's request event first lets earlier reports arrive, so the absence
        // check below can't pass merely because reports are slow.
        assertTrue(waitFor { adEvents("ad_zone_request").any { it.get("ad_id").asString == "csj-flow-2" } })
        assertTrue(adEvents("ad_zone_request").none { it.get("ad_id").asString == "gdt-splash-1" })
    }
}
